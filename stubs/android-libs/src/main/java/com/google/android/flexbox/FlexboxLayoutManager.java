// Stand-in for flexbox-layout (com.google.android.flexbox, support-library era): a RecyclerView
// layout manager that places items left to right, wraps them into rows, spaces each row by its
// justifyContent and scrolls vertically. Every direction is laid out as a row.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection = FlexDirection.ROW;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(int flexDirection) {
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutParams(context, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int newOffset = Math.max(0, Math.min(scrollOffset + dy, maxOffset));
        int consumed = newOffset - scrollOffset;
        if (consumed != 0) {
            scrollOffset = newOffset;
            fill(recycler, state);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Any position sends the list back to its top in this stub, whereas flexbox-layout's
        // scrollToPosition brings the given item into view.
        scrollOffset = 0;
        requestLayout();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.max(contentHeight, getHeight());
    }

    /** Measures every item, breaks them into rows, then lays out the ones in view and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        int left = getPaddingLeft();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();

        List<View> views = new ArrayList<>(itemCount);
        int[] xs = new int[itemCount];
        int[] ys = new int[itemCount];
        int[] widths = new int[itemCount];
        int[] heights = new int[itemCount];

        int rowTop = getPaddingTop();
        int rowStart = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int position = 0; position < itemCount; position++) {
            // Every position is fetched and bound on each layout and on each scroll step here,
            // whereas the library lays out only the items that reach the visible area.
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (position > rowStart && rowWidth + width > available) {
                placeRow(xs, widths, rowStart, position, left, available - rowWidth);
                rowTop += rowHeight;
                rowStart = position;
                rowWidth = 0;
                rowHeight = 0;
            }
            views.add(view);
            widths[position] = width;
            heights[position] = height;
            ys[position] = rowTop;
            rowWidth += width;
            rowHeight = Math.max(rowHeight, height);
        }
        if (itemCount > rowStart) {
            placeRow(xs, widths, rowStart, itemCount, left, available - rowWidth);
            rowTop += rowHeight;
        }
        contentHeight = rowTop + getPaddingBottom();

        boolean cull = getHeightMode() != View.MeasureSpec.UNSPECIFIED;
        scrollOffset = cull ? Math.max(0, Math.min(scrollOffset, contentHeight - getHeight())) : 0;
        for (int position = 0; position < itemCount; position++) {
            View view = views.get(position);
            int top = ys[position] - scrollOffset;
            if (cull && (top + heights[position] <= 0 || top >= getHeight())) {
                removeAndRecycleView(view, recycler);
            } else {
                layoutDecoratedWithMargins(view, xs[position], top, xs[position] + widths[position], top + heights[position]);
            }
        }
    }

    /** Sets the left edge of the items [from, to) of one row, spread by justifyContent over [free] pixels. */
    private void placeRow(int[] xs, int[] widths, int from, int to, int left, int free) {
        int count = to - from;
        float space = Math.max(0, free);
        float start;
        float between;
        switch (justifyContent) {
            case JustifyContent.FLEX_END:
                start = space;
                between = 0;
                break;
            case JustifyContent.CENTER:
                start = space / 2;
                between = 0;
                break;
            case JustifyContent.SPACE_BETWEEN:
                start = 0;
                between = count > 1 ? space / (count - 1) : 0;
                break;
            case JustifyContent.SPACE_AROUND:
                between = space / count;
                start = between / 2;
                break;
            case JustifyContent.SPACE_EVENLY:
                between = space / (count + 1);
                start = between;
                break;
            default:
                start = 0;
                between = 0;
                break;
        }
        float x = left + start;
        for (int i = from; i < to; i++) {
            xs[i] = Math.round(x);
            x += widths[i] + between;
        }
    }

    /** Layout parameters of an item laid out by a FlexboxLayoutManager. */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
