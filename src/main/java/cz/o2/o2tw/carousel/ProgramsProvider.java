/*
 * Contract for a source of program lists as LiveData resources, with separate favorites plus a
 * refresh trigger.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

public interface ProgramsProvider {
    LiveData<Resource<List<Program>>> getFavorites();

    LiveData<Resource<List<Program>>> getPrograms();

    void refresh();
}
