/*
 * Gives a button a background tint from one colour: the pressed state uses a shade darkened in HSV
 * value, while the enabled and disabled states keep the original colour.
 */
package cz.o2.o2tw.keyboard;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonColorsKt {

    public static final void setColorButtonNormal(Button button, @ColorInt int color) {
        Intrinsics.checkParameterIsNotNull(button, "$this$setColorButtonNormal");
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // slightly darker shade for the pressed state
        hsv[2] *= 0.9f;
        final int color2 = Color.HSVToColor(hsv);

        // ColorStateList picks the first matching row, so pressed must come before enabled; a
        // negated attribute matches when that state is absent.
        int states[][] = {
            {android.R.attr.state_pressed},
            {android.R.attr.state_enabled},
            {-android.R.attr.state_enabled}
        };

        int colors[] = {
            color2,
            color,
            color,
        };
        ColorStateList myList = new ColorStateList(states, colors);
        ViewCompat.setBackgroundTintList(button, myList);
    }
}
