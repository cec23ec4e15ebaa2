/*
 * Text input that draws a fixed prefix before the typed text without putting the prefix into the
 * editable content. Setting the prefix or its padding marks the measured width as stale with -1.
 * The next onDraw measures prefix plus padding with the current paint, widens the left padding by
 * that width and draws the prefix at the original padding edge. getInputText joins the prefix back
 * onto the typed text.
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import cz.o2.o2tw.Styleables;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrefixEditText extends TextInputEditText {

    public static final Companion Companion = new Companion(null);
    private String prefix;
    /**
     * -1 means the prefix has not been measured since the last change; otherwise this is the x
     * position where the prefix is drawn.
     */
    private float prefixWidth = -1;
    private String prefixPadding = " ";
    /**
     * Left padding this view has added on top of the caller's padding. It is subtracted again on
     * each measurement so that repeated measurements do not stack.
     */
    private int addedPadding = 0;

    public PrefixEditText(Context context) {
        super(context);
        applyAttributes(null);
    }

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    // Shifts the start of the text past the prefix, which is drawn separately in onDraw.
    private void updatePaddingForPrefix() {
        String prefix = this.prefix;
        if (prefix == null || prefixWidth != -1.0f) {
            return;
        }
        String prefixedText = prefix + prefixPadding;
        float[] widths = new float[prefixedText.length()];
        getPaint().getTextWidths(prefixedText, widths);
        float charsWidth = ArraysKt.sum(widths);
        // Example: the caller's padding is 10 and prefix plus padding measure 40 px. prefixWidth
        // becomes 10, the new padding 50 and addedPadding 40. If the prefix later measures 30, 50
        // - 40 gives 10 again, the padding becomes 40 and addedPadding becomes 30.
        prefixWidth = getTotalPaddingLeft() - addedPadding;
        int newLeftPadding = (int) (charsWidth + prefixWidth);
        addedPadding += newLeftPadding - getPaddingLeft();
        org.jetbrains.anko.CustomViewPropertiesKt.setLeftPadding(this, newLeftPadding);
    }

    private void applyAttributes(AttributeSet attrs) {
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.PrefixEditText, 0, 0);

            String foundPrefix = a.getString(0);
            // When the attribute is missing the current prefix is kept, and it is still null
            // during construction.
            setPrefix(foundPrefix == null ? prefix : foundPrefix);
            a.recycle();
        }
    }

    public final Editable getInputText() {
        String prefix = this.prefix;
        if (prefix == null) {
            // Without a prefix, the view's own editable is returned rather than a new builder.
            Editable text = getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            return text;
        } else {
            return new SpannableStringBuilder(prefix + getText());
        }
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getPrefixPadding() {
        return prefixPadding;
    }

    @Override protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);

        updatePaddingForPrefix();

        String prefix = this.prefix;
        if (prefix != null) {
            canvas.drawText(prefix + prefixPadding, prefixWidth, getLineBounds(0, null), getPaint());
        }
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
        prefixWidth = -1;

        invalidate();
    }

    public final void setPrefixPadding(String prefixPadding) {
        this.prefixPadding = prefixPadding;
        prefixWidth = -1;

        invalidate();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
