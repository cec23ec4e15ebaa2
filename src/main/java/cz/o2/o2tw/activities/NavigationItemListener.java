package cz.o2.o2tw.activities;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import e.e.b.l;

/**
 * Routes bottom navigation taps to the activity by item id.
 */
final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final MainActivity mainActivity;

    NavigationItemListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        l.b(item, "it");
        MainActivity.selectNavigationItem(mainActivity, item.getItemId());
        // Returning true makes the tapped item show as selected.
        return true;
    }

}
