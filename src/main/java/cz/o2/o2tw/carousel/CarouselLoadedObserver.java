/*
 * Reacts to each change of an observed Integer by having ProgramController update its current
 * channels; the value itself is ignored.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

final class CarouselLoadedObserver implements Observer {
    final ProgramController controller;

    CarouselLoadedObserver(ProgramController programController) {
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
