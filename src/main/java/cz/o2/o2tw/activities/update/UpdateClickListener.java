/*
 * Forwards each tap on the update button to LinkOpener.instance.openStoreListing, passing the
 * owning activity as the context; ForceUpdateActivity installs it in onStart and clears it in
 * onStop.
 */
package cz.o2.o2tw.activities.update;

import android.view.View;

import cz.o2.o2tw.utils.LinkOpener;

final class UpdateClickListener implements View.OnClickListener {
    final ForceUpdateActivity activity;

    UpdateClickListener(ForceUpdateActivity forceUpdateActivity) {
        this.activity = forceUpdateActivity;
    }

    @Override
    public final void onClick(View view) {
        LinkOpener.instance.openStoreListing(this.activity);
    }
}
