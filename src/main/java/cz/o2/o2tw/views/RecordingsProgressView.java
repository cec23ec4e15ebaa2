/*
 * Thin horizontal bar that draws a track and, over it, a filled part proportional to progress out
 * of max, both as round-capped lines. onLayout sets the stroke to half the view height and
 * rebuilds both paints with that width, keeping their colors. onDraw insets both lines by that
 * stroke so the round ends stay inside the view. setMax and setProgress keep progress within
 * 0..max and redraw.
 */
package cz.o2.o2tw.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cz.o2.o2tw.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class RecordingsProgressView extends View {
    public static final Companion Companion = new Companion(null);

    private int max = 100;
    private int progress;

    /**
     * Set to half the view height in onLayout; until the first layout it is 0.
     */
    private float strokeWidth = 0f;

    private Paint progressPaint = createPaint(Color.WHITE);
    /**
     * Track color; the progress line is drawn in white on top of it.
     */
    private Paint backgroundPaint = createPaint(ContextCompat.getColor(getContext(), R.color.white25));

    public RecordingsProgressView(Context context) {
        super(context);
    }

    public RecordingsProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordingsProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecordingsProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Paint createPaint(@ColorInt int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        return paint;
    }

    public final int getMax() {
        return max;
    }

    public final int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: width 200 and height 10 give a stroke of 5. Progress 50 of 100 yields (200 -
        // 10) * 50 / 100 = 95, so the filled line runs from x 5 to 100 and the track from 5 to
        // 195.
        float progressWidth = ((getWidth() - 2 * this.strokeWidth) * progress) / max;

        if (canvas != null) {
            float f = this.strokeWidth;
            // The track is drawn first, so the progress line drawn next covers it.
            canvas.drawLine(f, f, getWidth() - this.strokeWidth, strokeWidth, backgroundPaint);
        }

        if (canvas != null) {
            float f2 = this.strokeWidth;
            canvas.drawLine(f2, f2, f2 + progressWidth, f2, progressPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This value sets both the vertical position of the lines and their horizontal inset.
        strokeWidth = getHeight() / 2f;
        progressPaint = createPaint(progressPaint.getColor());
        backgroundPaint = createPaint(backgroundPaint.getColor());
    }

    public final void setMax(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be greater or equal than 0");
        }

        this.max = value;
        // Lowering max pulls progress down with it.
        this.progress = Math.min(progress, value);
        invalidate();
    }

    public final void setProgress(int progress) {
        // Clamped against the current max, so set max before progress. A later setMax clamps it
        // again.
        this.progress = RangesKt.coerceIn(progress, new IntRange(0, max));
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
