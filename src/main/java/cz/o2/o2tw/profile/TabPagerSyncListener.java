/*
 * Keeps the pager in step with the tab bar: selecting a tab moves the owning TwoTabsFragment's
 * pager to that tab's position. Reselecting or unselecting a tab does nothing.
 */
package cz.o2.o2tw.profile;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import cz.o2.o2tw.ResourceIds;

public final class TabPagerSyncListener implements TabLayout.OnTabSelectedListener {

    final TwoTabsFragment owner;

    TabPagerSyncListener(TwoTabsFragment twoTabsFragment) {
        this.owner = twoTabsFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager is looked up on each selection rather than kept, so it always refers to the
        // current view.
        final ViewPager viewPager = (ViewPager) this.owner.findPageView(ResourceIds.pager);
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
