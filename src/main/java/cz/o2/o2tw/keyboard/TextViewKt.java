/*
 * TextView helpers: setTextAndIcon builds a label with TextFormatter from text, an optional
 * drawable and the view's current text colour, and isTextVisible reports whether the view is
 * VISIBLE with non-blank text.
 */
package cz.o2.o2tw.keyboard;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.TextView;

import cz.o2.o2tw.utils.TextFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextViewKt {
    public static final void setTextAndIcon(TextView textView, String text, @DrawableRes Integer imageRes,
            boolean skipIfNoImage) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$setTextAndIcon");

        TextFormatter formatter = TextFormatter.instance;
        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The icon label uses the colour the view has now, so the text colour must be set before
        // this call for the icon to match it.
        textView.setText(formatter.buildIconLabel(context, text, imageRes, textView.getCurrentTextColor(), skipIfNoImage));
    }

    // Kotlin default-argument bridge: each mask bit selects the default of one parameter
    public static void setTextAndIcon$default(TextView textView, String text, Integer imageRes, boolean skipIfNoImage,
            int mask, Object marker) {
        // Bit 1 makes text null, bit 2 makes imageRes null, and bit 4 makes skipIfNoImage false.
        setTextAndIcon(textView, (mask & 1) != 0 ? null : text, (mask & 2) != 0 ? null : imageRes,
                (mask & 4) != 0 ? false : skipIfNoImage);
    }

    public static final boolean isTextVisible(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "$this$isTextVisible");

        // Text made only of whitespace counts as not visible, as does an INVISIBLE or GONE view;
        // parent visibility is not checked.
        return ViewVisibilityKt.isVisible(textView) && !StringsKt.isBlank((CharSequence) textView.getText());
    }
}
