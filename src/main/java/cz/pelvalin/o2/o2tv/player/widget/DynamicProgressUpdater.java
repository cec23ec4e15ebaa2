/*
 * Runnable that runs one progress tick on the given dynamic control view each time it is executed.
 */
package cz.pelvalin.o2.o2tv.player.widget;

final class DynamicProgressUpdater implements Runnable {

    @Override
    public final void run() {

        DynamicPlayerControlView.onProgressTick(this.view);
    }

    DynamicProgressUpdater(DynamicPlayerControlView view) {

        this.view = view;
    }

    final DynamicPlayerControlView view;
}
