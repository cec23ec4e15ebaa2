package cz.o2.o2tw.activities.base;

import net.hockeyapp.android.UpdateManagerListener;

/**
 * Overrides onBuildExpired() to return true in every case.
 */
public final class HockeyUpdateDisabled extends UpdateManagerListener {

    HockeyUpdateDisabled() {
    }

    @Override
    public boolean onBuildExpired() {
        return true;
    }

}
