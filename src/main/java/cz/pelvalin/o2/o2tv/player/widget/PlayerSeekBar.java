/*
 * SeekBar that paints a flat rectangle as its track behind the default drawing. While pressed, it
 * also paints a label bubble above the progress position, joined to the bar by a vertical
 * indicator line. The bubble text comes from setCurrentPositionProgressText, and the bubble's x
 * position comes from getProgress over getMax. Track insets and colour are read from XML
 * attributes only by the constructors that receive an AttributeSet, so the one-argument
 * constructor keeps zero insets and the Paint default colour. ProgressMarker holds all paints and
 * geometry for the bubble.
 */
package cz.pelvalin.o2.o2tv.player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import cz.pelvalin.o2.o2tv.player.ColorRes2;
import cz.pelvalin.o2.o2tv.player.DimenRes2;
import cz.pelvalin.o2.o2tv.player.StyleableIds;

public class PlayerSeekBar extends SeekBar {

    public static final Companion Companion = new Companion();

    /**
     * Reused on every draw so onDraw does not allocate.
     */
    private final RectF lineBounds = new RectF();

    private float density = 1f; // Pixel density

    private final Paint linePaint = new Paint();

    /**
     * Index 0 is the top inset and index 1 the bottom inset of the track, in pixels; both are 0
     * unless set by attributes.
     */
    private float[] linePadding = new float[2];

    /**
     * Vertical distance from the view's bottom at which the marker's indicator line ends.
     */
    private final float progressMarkerPaddingBottom;

    private final ProgressMarker progressMarker;

    public PlayerSeekBar(Context context) {
        super(context);

        Resources resources = getResources();
        density = resources.getDisplayMetrics().density;
        progressMarkerPaddingBottom =
                getResources().getDimension(DimenRes2.seek_bar_padding_bottom);
        // The marker starts with empty text, white text on the current-position colour.
        progressMarker = new ProgressMarker(
                resources, ContextCompat.getColor(getContext(), ColorRes2.current_position_progress_marker), Color.WHITE, "");
    }

    public PlayerSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Resources resources = getResources();
        density = resources.getDisplayMetrics().density;
        progressMarkerPaddingBottom =
                getResources().getDimension(DimenRes2.seek_bar_padding_bottom);
        progressMarker = new ProgressMarker(
                resources, ContextCompat.getColor(getContext(), ColorRes2.current_position_progress_marker), Color.WHITE, "");

        readAttributes(attributeSet);
    }

    public PlayerSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        Resources resources = getResources();
        density = resources.getDisplayMetrics().density;
        progressMarkerPaddingBottom =
                getResources().getDimension(DimenRes2.seek_bar_padding_bottom);
        progressMarker = new ProgressMarker(
                resources, ContextCompat.getColor(getContext(), ColorRes2.current_position_progress_marker), Color.WHITE, "");

        readAttributes(attributeSet);
    }

    @TargetApi(21)
    public PlayerSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);

        Resources resources = getResources();
        density = resources.getDisplayMetrics().density;
        progressMarkerPaddingBottom =
                getResources().getDimension(DimenRes2.seek_bar_padding_bottom);
        progressMarker = new ProgressMarker(
                resources, ContextCompat.getColor(getContext(), ColorRes2.current_position_progress_marker), Color.WHITE, "");

        readAttributes(attributeSet);
    }

    /**
     * Custom player progress line, inset by the configured top and bottom padding
     *
     * @param canvas Canvas of this view
     */
    private void drawLine(@NonNull Canvas canvas) {
        // Example: width 400, horizontal padding 16, height 48 and insets 20/20 give the rect (16,
        // 20, 384, 28); the view's vertical padding is ignored.
        lineBounds.set(getPaddingLeft(), linePadding[0], getWidth() - getPaddingRight(), getHeight() - linePadding[1]);

        canvas.drawRect(lineBounds, linePaint);
    }

    /**
     * Read the attributes of the view used in xml
     * @param attrs Attribute set
     */
    private void readAttributes(AttributeSet attrs) {
        // With default style attribute and resource both 0, values come only from the XML
        // attributes and the theme, and absent ones fall back to the defaults below; the typed
        // array must be recycled after reading.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.PlayerSeekBar, 0, 0);

        linePadding[0] = typedArray.getDimension(StyleableIds.PlayerSeekBar_linePaddingTop, 0f);
        linePadding[1] = typedArray.getDimension(StyleableIds.PlayerSeekBar_linePaddingBottom, 0f);
        linePaint.setColor(typedArray.getColor(StyleableIds.PlayerSeekBar_lineColor, Color.WHITE));

        typedArray.recycle();
    }

    /**
     * Draw the current position bubble + time label
     *
     * @param canvas Current canvas
     */
    private void drawProgressMarker(Canvas canvas) {
        // These 2 px are taken off the track width before scaling.
        float adaptiveOffset = 2f;

        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - adaptiveOffset);

        // On API 19 the range is widened by the thumb width and the result is shifted back by half
        // of it (integer division). Example: track 300, thumb 20 and scale 0.5 give offset 318 and
        // posX 159, then 149.
        if (Build.VERSION.SDK_INT == 19)
            offset += getThumb().getIntrinsicWidth();

        // posX is relative to the left padding because onDraw translates the canvas by it.
        float posX = offset * getCurrentPositionProgressScale();

        if (Build.VERSION.SDK_INT == 19)
            posX -= getThumb().getIntrinsicWidth() / 2;

        // The indicator line ends progressMarkerPaddingBottom above the view's bottom.
        progressMarker.draw(canvas, posX, getHeight() - progressMarkerPaddingBottom);
    }

    /**
     * Calculate a current position horizontal offset based on actual progress from
     * SeekBar.getProgress() and SeekBar.getMax()
     *
     * @return progress as a fraction of the maximum, or 0 when the maximum is not positive
     */
    private float getCurrentPositionProgressScale() {
        // Example: progress 30 of max 120 gives 0.25; a max of 0 returns 0 instead of dividing by
        // zero.
        return getMax() > 0 ? getProgress() / (float)getMax() : 0f;
    }

    protected final float getMProgressMarkerPaddingBottom() {
        return progressMarkerPaddingBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a null canvas the custom track and marker are skipped, but super.onDraw still runs.
        if (canvas != null) {
            // Drawn before super.onDraw so the default progress and thumb paint over it.
            drawLine(canvas);

            // The marker is visible only while the bar is pressed.
            if (isPressed()) {
                // Save and restore confine the translation to the marker, so super.onDraw draws
                // unshifted.
                int restoreCount = canvas.save();

                canvas.translate(getPaddingLeft(), 0);
                drawProgressMarker(canvas);
                canvas.restoreToCount(restoreCount);
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Invalidates so a pressed bar redraws its bubble with the new text.
     */
    public final void setCurrentPositionProgressText(@NonNull String string) {
        progressMarker.setText(string);
        invalidate();
    }

    /**
     * Label bubble drawn at the top of the canvas, with centred text and a line from the bubble's
     * bottom edge down to a given y.
     */
    protected static final class ProgressMarker {
        public static final Companion Companion = new Companion();

        private final RectF bubbleBounds = new RectF();

        private final Paint bubblePaint;

        private final Paint linePaint;

        private final TextPaint textPaint;

        private final float cornerRadius;

        private final float horizontalPadding;

        private final float verticalPadding;

        /**
         * Opacity from 0 to 1, applied to the bubble and line paints; the text paint keeps full
         * opacity.
         */
        private float alpha = 1.f;

        @NonNull
        private String text;

        public ProgressMarker(@NonNull Resources resources, int backgroundColor, int textColor, @NonNull String text) {
            this.text = text;

            float density = resources.getDisplayMetrics().density;

            // Sizes scale with density: at density 2 the horizontal padding and text size are 28
            // px, the vertical padding 8 px and the corner radius 6 px.
            horizontalPadding = 14 * density;
            verticalPadding = 4 * density;

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // The text size reuses the horizontal padding value.
            textPaint.setTextSize(horizontalPadding);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            this.textPaint = textPaint;

            cornerRadius = 3 * density;

            Paint progressPaint = new Paint();
            progressPaint.setColor(backgroundColor);
            progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            this.bubblePaint = progressPaint;

            Paint linePaint = new Paint();
            linePaint.setColor(backgroundColor);
            // The 4 px indicator line width is not scaled by density.
            linePaint.setStrokeWidth(4);

            this.linePaint = linePaint;

            alpha = 1.f;
        }

        public final void setAlpha(float value) {
            // Clamp to the range 0..1
            alpha = value < 0f ? 0f : (value > 1f ? 1f : value);
            // Example: 0.5 gives paint alpha 127; 1.5 is clamped to 1 and gives 255.
            bubblePaint.setAlpha((int)(alpha * 255));
            linePaint.setAlpha((int)(alpha * 255));
        }

        public final void draw(@NonNull Canvas canvas, float x, float y) {
            // Text is measured on every draw, so a text change needs no other recalculation.
            float textWidth = textPaint.measureText(text);
            float textHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;

            float bubbleX = x - textWidth / 2f;

            // Example: text width 60, x 100 and padding 28 give left 42 and right 158; the top is
            // 0 and the height is the text height plus twice the vertical padding.
            bubbleBounds.set(bubbleX - horizontalPadding, 0f, textWidth / 2f + x + horizontalPadding, textHeight + 2 * verticalPadding);

            // Draw label bubble
            canvas.drawRoundRect(bubbleBounds, cornerRadius, cornerRadius, bubblePaint);

            // Draw position indicator
            canvas.drawLine(x, bubbleBounds.bottom, x, y, linePaint);

            // Draw time legend
            canvas.drawText(text, bubbleX, verticalPadding / 2f + textHeight, textPaint);
        }

        /**
         * Does not invalidate; PlayerSeekBar.setCurrentPositionProgressText does that after
         * calling it.
         */
        public final void setText(@NonNull String text) {
            this.text = text;
        }

        public static final class Companion {
            private Companion() {

            }
        }
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
