/*
 * Sends the user to the forced-update screen when the version check reports FORCE_UPDATE, and
 * closes the app's other activities.
 */
package cz.o2.o2tw.activities.base;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.activities.update.ForceUpdateActivity;
import cz.o2.o2tw.core.models.unity.UpdateType;
import cz.o2.o2tw.core.models.unity.VersionCheck;

final class VersionCheckObserver<T> implements Observer<VersionCheck> {


    final BaseActivity activity;

    VersionCheckObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(VersionCheck versionCheck) {
        // A null check result, or one without a status, leads to no action.
        UpdateType updateStatus = versionCheck != null ? versionCheck.getUpdateStatus() : null;
        if (updateStatus != null) {
            switch (updateStatus) {
                case FORCE_UPDATE:
                    // The update screen is started before finishAffinity, so it is not closed
                    // along with the activities of this affinity.
                    ForceUpdateActivity.Companion.start(this.activity);
                    this.activity.finishAffinity();
                    return;
                // Any status other than FORCE_UPDATE is ignored here.
                default:
                    return;
            }
        }
    }

}
