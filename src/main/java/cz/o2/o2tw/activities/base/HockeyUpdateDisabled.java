package cz.o2.o2tw.activities.base;

import net.hockeyapp.android.CrashManagerListener;

/**
 * Overrides onHandleAlertView() to return true in every case.
 */
public final class HockeyUpdateDisabled extends CrashManagerListener {

    HockeyUpdateDisabled() {
    }

    @Override
    public boolean onHandleAlertView() {
        return true;
    }

}
