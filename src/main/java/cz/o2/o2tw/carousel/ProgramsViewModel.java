/*
 * Holds the user's serial programs as a Resource LiveData, starting a background
 * LoadUserSerialsTask as soon as it is constructed.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

public final class ProgramsViewModel implements ProgramListSource {
    /**
     * Has no value until the task posts success or an error.
     */
    private final MutableLiveData<Resource<List<Program>>> programs = new MutableLiveData<>();

    public ProgramsViewModel() {
        loadPrograms();
    }

    private final void loadPrograms() {
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new LoadUserSerialsTask(this));
    }

    @Override
    public MutableLiveData<Resource<List<Program>>> getPrograms() {
        return this.programs;
    }
}
