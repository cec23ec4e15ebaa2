/*
 * Sets localized titles on the bottom navigation items each time the listener fires, so a language
 * change shows up in the menu.
 */
package cz.o2.o2tw.activities;

import android.view.Menu;
import android.view.MenuItem;

import cz.pelvalin.mobile.langusta.L;
import cz.pelvalin.mobile.langusta.Listener;
import cz.o2.o2tw.R;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.views.NoShiftBottomNavigationView;

final class MenuTitleListener implements Listener {

    final MainActivity mainActivity;

    MenuTitleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(String key, boolean success) {
        // If the navigation view is not in the layout, nothing is updated.
        NoShiftBottomNavigationView bottomNavigationView = (NoShiftBottomNavigationView) mainActivity.findViewById(ResourceIds.bottomNavigationView);
        MenuItem findItem;
        if (bottomNavigationView != null) {
            Menu menu = bottomNavigationView.getMenu();
            if (menu != null && (findItem = menu.findItem(R.id.action_home)) != null) {
                // Each of the five items is looked up separately, so a menu that lacks an item
                // simply keeps the titles of the others; key and success are not consulted.
                findItem.setTitle(L.getString("navigation.home.title"));
            }
            MenuItem findItem2;
            if (menu != null && (findItem2 = menu.findItem(R.id.action_recordings)) != null) {
                findItem2.setTitle(L.getString("navigation.recordings.title"));}
            if (menu != null && (findItem2 = menu.findItem(R.id.action_program)) != null) {
                findItem2.setTitle(L.getString("navigation.program.title"));}
            if (menu != null && (findItem2 = menu.findItem(R.id.action_video_library)) != null) {
                findItem2.setTitle(L.getString("navigation.video.title"));}
            // This condition is the same null check as the ones above, written in negated form.
            if (!(menu == null || (findItem2 = menu.findItem(R.id.action_search)) == null)) {
                findItem2.setTitle(L.getString("navigation.search.title"));}
        }

    }


}
