/*
 * Routes a bottom navigation tap to the activity by passing the item's id to selectNavigationItem.
 */
package cz.o2.o2tw.activities;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    final MainActivity mainActivity;

    NavigationItemListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Android never passes a null item here, so this check guards only against direct calls.
        Intrinsics.checkParameterIsNotNull(item, "it");
        MainActivity.selectNavigationItem(mainActivity, item.getItemId());
        // Returning true marks the tapped item as selected in the bottom navigation.
        return true;
    }

}
