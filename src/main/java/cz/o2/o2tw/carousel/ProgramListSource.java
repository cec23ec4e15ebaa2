/*
 * Contract for a supplier of program lists wrapped in a resource, as LiveData.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

public interface ProgramListSource {
    LiveData<Resource<List<Program>>> getPrograms();
}
