/*
 * Reacts to each new resource of PVR programs by having ProgramController update its current
 * channels. The resource's status and data are not read, and the Object bridge casts to Resource
 * before the call.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.Observer;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

final class ProgramsObserver implements Observer {
    final ProgramController controller;

    ProgramsObserver(ProgramController programController) {
        this.controller = programController;
    }

    public final void onChanged(Resource<List<PvrProgram>> resource) {
        ProgramController.runUpdateCurrentChannels(this.controller);
    }

    @Override
    public void onChanged(Object o) {
        onChanged((Resource) o);
    }
}
