/*
 * Picks, from a resource of PVR programs, the one whose EPG id matches the owning
 * EpgRecordingsViewModel's EPG id, and returns it inside a copy of the incoming resource. It is
 * used as a LiveData mapping function.
 */
package cz.o2.o2tw.programguide;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class PvrProgramMapper implements Function<Resource<? extends List<PvrProgram>>, Resource<PvrProgram>> {
    final EpgRecordingsViewModel viewModel;

    PvrProgramMapper(EpgRecordingsViewModel epgRecordingsViewModel) {
        this.viewModel = epgRecordingsViewModel;
    }

    public final Resource<PvrProgram> apply(Resource<? extends List<PvrProgram>> resource) {
        Iterable iterable;
        Resource.ResourceFactory companion = Resource.companion;
        // This check runs before the data is read, so a null resource is rejected before any
        // lookup.
        Intrinsics.checkExpressionValueIsNotNull(resource, "it");
        Iterable iterable2 = (List) resource.getData();
        PvrProgram pvrProgram = null;
        if (iterable2 != null) {
            iterable = iterable2;
            for (Object next : iterable) {
                PvrProgram pvrProgram2 = (PvrProgram) next;
                // The view model's EPG id is read again on each emission, so a changed id is
                // matched on the next value.
                if (pvrProgram2.getEpgId() == this.viewModel.getEpgId()) {
                    pvrProgram = pvrProgram2;
                    break;
                }
            }
        }
        // When nothing matches or the list is null, the copy carries null data.
        return Resource.ResourceFactory.copyWith$default(companion, resource, 0, pvrProgram, null, 10, null);
    }
}
