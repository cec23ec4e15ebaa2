/*
 * Rounded image view that can paint a red circular badge with white text in its top-right corner,
 * over the image. The circle's radius comes from the width of a fixed sample string rather than
 * from the current text, and its center is recomputed on each layout from the view width. The text
 * position is recomputed on layout and on every setBadgeText. The badge is drawn only after
 * setBadgeEnabled(true).
 */
package cz.o2.o2tw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import cz.o2.o2tw.R;

public final class CarouselCoverView extends RoundedImageView {

    public static final Companion Companion = new Companion();

    // config
    private float badgePadding;

    // badge props
    private float badgeWidth;
    private String badgeText = "";
    private final Paint badgePaint = new Paint();
    /**
     * Badge center in view pixels, set on layout; it stays at zero until the first layout.
     */
    private final float[] badgeCenter = new float[2]; // x,y

    // badge text props
    private final TextPaint textPaint = new TextPaint();
    private final float[] textBounds = new float[2]; // w,h
    private final float[] textPosition = new float[2]; // x,y

    private boolean badgeEnabled;

    public CarouselCoverView(Context context) {
        super(context);
        // Two dp in pixels, e.g. density 2 gives 4px; it is the gap from the view edge, the shadow
        // blur and twice the shadow's y-offset.
        badgePadding = getResources().getDisplayMetrics().density * 2;
        badgePaint.setColor(ContextCompat.getColor(getContext(), R.color.red100));
        badgePaint.setAntiAlias(true);
        badgePaint.setShadowLayer(badgePadding, 0, badgePadding / 2, Color.BLACK);

        // On many Android versions, hardware rendering ignores shadow layers on shapes such as
        // circles, so the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, badgePaint);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        applyBadgeDefaults();
    }

    public CarouselCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        badgePadding = getResources().getDisplayMetrics().density * 2;
        badgePaint.setColor(ContextCompat.getColor(getContext(), R.color.red100));
        badgePaint.setAntiAlias(true);
        badgePaint.setShadowLayer(badgePadding, 0, badgePadding / 2, Color.BLACK);

        setLayerType(LAYER_TYPE_SOFTWARE, badgePaint);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        applyBadgeDefaults();
    }

    public CarouselCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePadding = getResources().getDisplayMetrics().density * 2;
        badgePaint.setColor(ContextCompat.getColor(getContext(), R.color.red100));
        badgePaint.setAntiAlias(true);
        badgePaint.setShadowLayer(badgePadding, 0, badgePadding / 2, Color.BLACK);

        setLayerType(LAYER_TYPE_SOFTWARE, badgePaint);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        applyBadgeDefaults();
    }

    private void calculateBadgeBounds() {
        // Example: if the sample measures 30px and padding is 4px, the radius is 19px and the
        // center is (width-23, 23), leaving the circle 4px in from the top and right edges.
        badgeWidth = 0.5f * textPaint.measureText("999,-") + badgePadding;
        badgeCenter[0] = getWidth() - badgeWidth - badgePadding;
        badgeCenter[1] = badgeWidth + badgePadding;
    }

    /*
     * Centers the badge text on the badge circle
     */
    private void calculateTextPosition() {
        textBounds[0] = textPaint.measureText(badgeText);
        textBounds[1] = textPaint.descent() - textPaint.ascent();

        textPosition[0] = badgeCenter[0] - (textBounds[0] * 0.5f);
        // Pushing the baseline down by a quarter of the text height roughly centers the text
        // vertically, e.g. a 12px line puts the baseline 3px below the center.
        textPosition[1] = badgeCenter[1] + textBounds[1] * 0.25f;
    }

    private void applyBadgeDefaults() {
        int paddingSmall = getResources().getDimensionPixelSize(R.dimen.padding_4dp);
        setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
        setCornerRadius(getResources().getDimension(R.dimen.carousel_cover_view_radius));
        // Rounds the background too: the cover image is loaded as the background.
        mutateBackground(true);
    }

    public String getBadgeText() {
        return badgeText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // super draws the image first, so the badge lands on top; when disabled, only the image is
        // drawn.
        if (canvas == null || !badgeEnabled) return;

        // draw centered circle for badge
        canvas.drawCircle(badgeCenter[0], badgeCenter[1], badgeWidth, badgePaint);

        // draw text with calculated offset
        canvas.drawText(badgeText, textPosition[0], textPosition[1], textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The bounds depend on getWidth, which is only known after layout, and the text offset
        // depends on those bounds.
        super.onLayout(changed, left, top, right, bottom);
        calculateBadgeBounds();
        calculateTextPosition();
    }

    public void setBadgeEnabled(boolean badgeEnabled) {
        this.badgeEnabled = badgeEnabled;
        invalidate();
    }

    /**
     * Recomputes the text offset for the new text and invalidates.
     */
    public void setBadgeText(String text) {
        // Before the first layout the center is still zero; onLayout recomputes the position
        // later.
        this.badgeText = text;
        calculateTextPosition();
        invalidate();
    }


    public static final class Companion {
        private Companion() {
        }
    }
}
