/*
 * Handles a click by calling the pager adapter's onRefreshClicked callback with true, whatever
 * view was clicked.
 */
package cz.o2.o2tw.profile;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final TwoTabsFragment.DoubleListPagerAdapter holder;

    RefreshClickListener(TwoTabsFragment.DoubleListPagerAdapter doubleListPagerAdapter) {
        this.holder = doubleListPagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.holder.getOnRefreshClicked().invoke(true);
    }
}
