package cz.o2.o2tw.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

/**
 * This recycler view handles task of differentiating between intentional vertical scrolling and nested carousel
 * touch events and delivers the touch events to view, that was started scrolling / swiping first.
 */

public final class CarouselCardsRecyclerView extends CustomRecyclerView {

    public CarouselCardsRecyclerView(Context context) {
        super(context);
    }

    public CarouselCardsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselCardsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean shouldIntercept(float dx, float dy) {
        boolean yMoved = dx < dy;
        boolean thresholdExceeded = dy > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return yMoved && thresholdExceeded;
    }
}
