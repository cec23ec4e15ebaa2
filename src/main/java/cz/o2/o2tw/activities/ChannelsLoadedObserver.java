/*
 * Forwards each channels-loaded notification to the activity, ignoring the Boolean value itself.
 */
package cz.o2.o2tw.activities;

import android.arch.lifecycle.Observer;

final class ChannelsLoadedObserver<T> implements Observer<Boolean> {

    final MainActivity mainActivity;

    ChannelsLoadedObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(Boolean it) {
        // The callback passes nothing on, so the activity must read whatever state it needs
        // itself.
        MainActivity.onChannelsLoaded(mainActivity);
    }

}
