/*
 * Runnable that refreshes the control view's progress display each time it is run;
 * PlaybackStateListener posts it.
 */
package cz.pelvalin.o2.o2tv.player.widget;

final class ProgressUpdateRunnable implements Runnable {
    final StaticPlayerControlView view;

    ProgressUpdateRunnable(StaticPlayerControlView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        StaticPlayerControlView.refreshProgress(this.view);
    }
}
