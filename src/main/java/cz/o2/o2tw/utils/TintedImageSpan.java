/*
 * ImageSpan that draws a tinted copy of its drawable, centred vertically on the font's line box.
 * Both getSize and draw go through getTintedDrawable. It builds the copy from the drawable's
 * constant state, applies the tint colour with a multiply filter, and caches the copy behind a
 * weak reference. Once the garbage collector has dropped the cached copy, the next call builds it
 * again.
 */
package cz.o2.o2tw.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * An {@link ImageSpan} that will proper tint it's' drawable with specified color.
 */
public final class TintedImageSpan extends ImageSpan {

    private final Context context;
    private final int tintColor;

    private WeakReference<Drawable> cachedDrawable;

    public TintedImageSpan(Context context, @ColorInt int tintColor, int drawableResourceId) {
        super(context, drawableResourceId);
        this.context = context;
        this.tintColor = tintColor;
    }

    private Drawable getTintedDrawable() {
        Drawable d = null;
        if (cachedDrawable != null) {
            d = cachedDrawable.get();
        }

        if (d == null) {
            Drawable drawable = getDrawable();
            // mutate() keeps the colour filter off other drawables loaded from the same resource.
            // The copy takes the original's bounds because draw and getSize both read them.
            d = drawable.getConstantState().newDrawable().mutate();
            d.setBounds(drawable.getBounds());
            // MULTIPLY scales each colour channel by the tint and keeps transparent pixels
            // transparent.
            d.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getTintedDrawable();

        canvas.save();

        int drawableHeight = drawable.getIntrinsicHeight();
        float fontAscent = paint.getFontMetrics().top; // it is negative
        float fontDescent = paint.getFontMetrics().bottom;
        // Example: bounds bottom 24, intrinsic height 24, font top -30 and bottom 8 give bottom -
        // 24 + (24 - 8 - 30) / 2 = bottom - 31. The drawable's centre then lands at bottom - 19,
        // halfway up the 38 pixel font box ending at bottom.
        float translateY = bottom - drawable.getBounds().bottom + (drawableHeight - fontDescent + fontAscent) / 2;

        canvas.translate(x, translateY);
        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is null when only the width is asked for. When given, it gets the paint's own
        // metrics, so the span reports the text's line metrics rather than the drawable's height.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }

        Drawable d = getTintedDrawable();
        // The width is the drawable's right bound, which equals its width when the bounds start at
        // 0.
        return d.getBounds().right;
    }
}
