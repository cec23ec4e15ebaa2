/*
 * Maps any PVR program resource, whatever its status or data, to a success resource holding an
 * empty program list, so the input is always discarded; the shared INSTANCE keeps no state.
 */
package cz.o2.o2tw.programguide;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyProgramsMapper implements Function<Resource<? extends PvrProgram>, Resource<? extends List<? extends Program>>> {
    public static final EmptyProgramsMapper INSTANCE = new EmptyProgramsMapper();

    EmptyProgramsMapper() {
    }

    public final Resource<List<Program>> apply(Resource<? extends PvrProgram> resource) {
        return Resource.companion.success(CollectionsKt.emptyList());
    }
}
