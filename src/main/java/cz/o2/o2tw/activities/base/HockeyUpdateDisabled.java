package cz.o2.o2tw.activities.base;

import net.hockeyapp.android.m;

/**
 * Overrides p() to return true in every case.
 */
public final class HockeyUpdateDisabled extends m {

    HockeyUpdateDisabled() {
    }

    @Override
    public boolean p() {
        return true;
    }

}
