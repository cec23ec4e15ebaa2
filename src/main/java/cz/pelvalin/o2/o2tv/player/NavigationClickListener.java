package cz.pelvalin.o2.o2tv.player;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation button: goes back as the system back button does.
 */
final class NavigationClickListener implements View.OnClickListener {
    final PlayerFragment owner;

    NavigationClickListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
