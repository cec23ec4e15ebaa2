/*
 * Runnable that advances the manager's elapsed time and stall counter by one per run while
 * playing, reposting itself every 1000 ms on the manager's handler.
 */
package cz.pelvalin.o2.o2tv.player.control;

import android.util.Log;

public final class ElapsedTicker implements Runnable {

    final CrossWatchManager2 manager;

    ElapsedTicker(CrossWatchManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (CrossWatchManager2.isPlaying(this.manager)) {
            CrossWatchManager2.setElapsedTime(this.manager, CrossWatchManager2.getElapsedTime(this.manager) + 1);
            CrossWatchManager2.getStallCount(this.manager).incrementAndGet();

            if (CrossWatchManager2.getCurrentStream(this.manager) != null) {
                // repeat the tick until the player stops playing
                CrossWatchManager2.getHandler(this.manager).postDelayed(this, 1000);
            } else {
                // With no stream set the ticker is not reposted, so counting stops until the next
                // ready-to-play state change.
                Log.e("CrossWatchManager", "No Stream was defined");
            }
        }
    }
}
