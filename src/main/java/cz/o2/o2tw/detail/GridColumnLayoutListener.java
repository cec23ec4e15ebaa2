/*
 * Global-layout listener that sizes the detail screen's button grid once the parent view has a
 * measured width, then unregisters itself. It reads a minimum button width from resources and
 * derives the column count from it. It applies that count to the grid and passes the fragment's
 * button list back through setButtons. Removing itself at the end of every call limits this work
 * to the first layout pass after the listener is added.
 */
package cz.o2.o2tw.detail;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewTreeObserver;

import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GridColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final ViewTreeObserver observer;
    final DetailFragment fragment;
    final View parentView;

    public GridColumnLayoutListener(View view, ViewTreeObserver observer, DetailFragment fragment, View parentView) {
        this.view = view;
        this.observer = observer;
        this.fragment = fragment;
        this.parentView = parentView;
    }

    @Override
    public void onGlobalLayout() {
        View view = this.view;
        int minWidth = this.fragment.getResources().getDimensionPixelSize(R.dimen.detail_button_min_width);
        // Integer division rounds down: a 1080 px parent with a 300 px minimum gives 3 columns. A
        // width below the minimum still gives 1.
        int numColumns = Math.max(1, this.parentView.getWidth() / minWidth);
        GridLayout buttons_grid = (GridLayout) parentView.findViewById(ResourceIds.buttons_grid);
        Intrinsics.checkExpressionValueIsNotNull(buttons_grid, "view.buttons_grid");
        buttons_grid.setColumnCount(numColumns);
        DetailFragment detailFragment = this.fragment;
        List buttons = DetailFragment.getButtons(detailFragment);
        // A null list from the fragment becomes an empty list, so setButtons always receives a
        // non-null value.
        if (buttons == null) {
            buttons = CollectionsKt.emptyList();
        }
        detailFragment.setButtons(buttons);

        ViewTreeObserver vto = this.observer;
        Intrinsics.checkExpressionValueIsNotNull(vto, "vto");

        // A ViewTreeObserver that is no longer alive throws when a listener is removed from it. In
        // that case the view's current observer is fetched and used for the removal instead.
        if (vto.isAlive()) {
            vto = this.observer;
        } else {
            vto = this.view.getViewTreeObserver();
        }
        vto.removeOnGlobalLayoutListener(this);
    }
}
