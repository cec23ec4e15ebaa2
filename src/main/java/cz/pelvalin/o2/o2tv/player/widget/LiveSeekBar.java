/*
 * Seek bar that, before its own track, draws a vertical line at the start-over limit and a live
 * label at the secondary progress. Both positions are fractions of max, scaled to the padded
 * width, so the secondary progress acts as the live position. The label text comes from the
 * liveText styleable attribute, read by the constructors that receive an AttributeSet.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cz.pelvalin.o2.o2tv.player.StyleableIds;

public final class LiveSeekBar extends PlayerSeekBar {
    public static final Companion Companion = new Companion();
    private final Paint paint = new Paint();
    private final ProgressMarker liveLabel;
    /**
     * Start-over limit in progress units; until set, it is Integer.MAX_VALUE.
     */
    private int maxStartOverProgress = Integer.MAX_VALUE;

    /**
     * Example: width 1000 with 20 padding each side leaves 958; with max 7200 and secondary
     * progress 3600, the label sits at x 479.
     */
    private void drawLiveMarker(Canvas canvas) {
        float width = ((float) getWidth() - (float) getPaddingLeft()) - (float) getPaddingRight();
        width -= 2;
        float x = getLiveProgressScale() * width;
        float maxX = getMaxProgressWithStartOverScale() * width;
        // The line spans from twice the marker's bottom padding plus 4 px above the bottom edge
        // down to that edge.
        canvas.drawLine(maxX, (float) getHeight() - (getMProgressMarkerPaddingBottom() * 2) - 4, maxX, (float) getHeight(), paint);
        // The label is fully opaque only while progress is within 1 of the live position,
        // otherwise at 0.8 alpha.
        liveLabel.setAlpha(Math.abs(getProgress() - getSecondaryProgress()) < 2 ? 1 : 0.8f);
        liveLabel.draw(canvas, x, getHeight() - getMProgressMarkerPaddingBottom());
    }

    /**
     * A max of 0 or less yields 0, so no division by zero happens and the marker sits at the left
     * edge.
     */
    private float getLiveProgressScale() {
        return getMax() > 0 ? ((float) getSecondaryProgress()) / getMax() : 0;
    }

    private float getMaxProgressWithStartOverScale() {
        return getMax() > 0 ? ((float) maxStartOverProgress) / getMax() : 0;
    }

    public final int getMaxProgressWithStartOver() {
        return maxStartOverProgress;
    }

    /**
     * The canvas is shifted by the left padding so markers line up with the track, then restored;
     * markers are drawn first, so the superclass draws on top of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            int count = canvas.save();
            canvas.translate(getPaddingLeft(), 0f);
            drawLiveMarker(canvas);
            canvas.restoreToCount(count);
        }
        super.onDraw(canvas);
    }

    public final void setMaxProgressWithStartOver(int progress) {
        this.maxStartOverProgress = progress;
    }

    public static final class Companion {
        private Companion() {
        }


    }

    public LiveSeekBar(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
        Resources resources = getResources();
        liveLabel = new ProgressMarker(resources, Color.WHITE, Color.BLACK, "");
    }

    public LiveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
        Resources resources = getResources();
        liveLabel = new ProgressMarker(resources, Color.WHITE, Color.BLACK, "");
        readAttributes2(attrs);
    }

    public LiveSeekBar(Context context, AttributeSet attrsSet, int defStyle) {
        super(context, attrsSet, defStyle);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
        Resources resources = getResources();
        liveLabel = new ProgressMarker(resources, Color.WHITE, Color.BLACK, "");
        readAttributes2(attrsSet);
    }

    public LiveSeekBar(Context context, AttributeSet attrsSet, int defStyleAttr, int
                       defStyleRes) {
        super(context, attrsSet, defStyleAttr, defStyleRes);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
        Resources resources = getResources();
        liveLabel = new ProgressMarker(resources, Color.WHITE, Color.BLACK, "");
        readAttributes2(attrsSet);
    }

    private void readAttributes2(AttributeSet attrs) {
        Context context = getContext();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.LiveSeekBar, 0, 0);
        // A missing attribute returns 0, giving an empty label; the TypedArray is recycled once
        // the text is read.
        int liveTextResId = a.getResourceId(StyleableIds.LiveSeekBar_liveText, 0);

        liveLabel.setText(liveTextResId > 0 ? getResources().getString(liveTextResId) : "");


        a.recycle();
    }
}
