/*
 * Item decoration that gives every RecyclerView item the same left and right inset and leaves the
 * top and bottom offsets unchanged.
 */
package cz.o2.o2tw.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel inset on each side, so neighbouring items end up twice this apart; 8 gives a 16 pixel
     * gap.
     */
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //noinspection SuspiciousNameCombination
        outRect.left = outRect.right = spacing;
    }
}
