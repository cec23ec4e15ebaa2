/*
 * Fills a bar from the left edge in proportion to progress over max, white unless setProgressColor
 * changes it. The rectangle is recomputed on layout and by setMax and setProgress, and onDraw only
 * paints it.
 */
package cz.o2.o2tw.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public final class CarouselProgressView extends View {
    public static final Companion Companion = new Companion();

    private int max = 100;
    private int progress;

    private final Paint progressPaint = new Paint();
    private final Rect progressRect = new Rect();

    public CarouselProgressView(Context context) {
        super(context);
        progressPaint.setColor(Color.WHITE);
    }

    public CarouselProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.WHITE);
    }

    public CarouselProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(Color.WHITE);
    }

    @TargetApi(21)
    public CarouselProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        progressPaint.setColor(Color.WHITE);
    }

    private void updateProgressRect() {
        // Example: width 200, progress 25, max 100 gives a 50px-wide rectangle; max 0 gives an
        // empty one.
        progressRect.set(0, 0, max > 0 ? (int) ((float) getWidth() * ((float) progress / (float) max)) : 0, getHeight());
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) canvas.drawRect(progressRect, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateProgressRect();
    }

    public void setMax(int max) {
        // Zero is accepted and draws an empty bar; a negative value throws.
        if (max < 0) {
            throw new IllegalArgumentException("Value must be greater or equal than 0");
        } else {
            this.max = max;
            updateProgressRect();
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamped to [0, max] using the current max, so max should be set first; e.g. with max
        // 100, 150 becomes 100 and -5 becomes 0.
        this.progress = progress < 0 ? 0 : (progress > max ? max : progress);
        updateProgressRect();
        invalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        // No redraw is requested here, so the new color shows on the next draw.
        progressPaint.setColor(color);
    }


    public static final class Companion {
        private Companion() {
        }

    }
}
