package cz.o2.o2tw.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

/**
 * This recycler view handles task of differentiating between intentional vertical scrolling and nested carousel
 * touch events and delivers the touch events to view, that was started scrolling / swiping first.
 */

public final class CarouselItemsRecyclerView extends CustomRecyclerView {

    public CarouselItemsRecyclerView(Context context) {
        super(context);
    }

    public CarouselItemsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselItemsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean shouldIntercept(float dx, float dy) {
        // Intercepts only a mainly horizontal drag past the touch slop. With a slop of 8, dx=20,
        // dy=3 is taken; dx=3, dy=20 and a perfect diagonal stay with children.
        boolean xMoved = dx > dy;
        boolean thresholdExceeded = dx > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return xMoved && thresholdExceeded;
    }
}
