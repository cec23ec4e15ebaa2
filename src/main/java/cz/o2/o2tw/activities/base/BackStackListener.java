/*
 * Keeps the action bar's up arrow in step with the fragment back stack of a
 * BackStackFragmentActivity.
 */
package cz.o2.o2tw.activities.base;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

final class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    final BackStackFragmentActivity activity;

    BackStackListener(BackStackFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        ActionBar supportActionBar = this.activity.getSupportActionBar();
        // Screens without an action bar are skipped.
        if (supportActionBar != null) {
            boolean z = true;
            // Example: with 2 entries the arrow is on; with 0 entries the default
            // alwaysShowHomeAsUp returns false and the arrow is hidden.
            if (this.activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                z = this.activity.alwaysShowHomeAsUp();
            }
            supportActionBar.setDisplayHomeAsUpEnabled(z);
        }
    }

}
