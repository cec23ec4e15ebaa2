/*
 * Triggers ProgramController.runUpdateCurrentChannels on every emitted Integer, whatever its
 * value. The Object bridge casts first, so other types throw ClassCastException.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

final class CarouselStateObserver implements Observer {
    final ProgramController controller;

    CarouselStateObserver(ProgramController programController) {
        this.controller = programController;
    }

    public final void onChanged(Integer num) {
        ProgramController.runUpdateCurrentChannels(this.controller);
    }

    @Override
    public void onChanged(Object o) {
        onChanged((Integer) o);
    }
}
