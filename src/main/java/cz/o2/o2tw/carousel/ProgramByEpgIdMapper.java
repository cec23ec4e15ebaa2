/*
 * Mapping function for RecordingViewModel. From a resource holding a list of PvrProgram items, it
 * picks the first one whose EPG id equals the view model's EPG id.
 */
package cz.o2.o2tw.carousel;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.Iterator;
import java.util.List;

final class ProgramByEpgIdMapper implements Function<Resource<? extends List<? extends PvrProgram>>, Resource<? extends PvrProgram>> {
    final RecordingViewModel owner;

    ProgramByEpgIdMapper(RecordingViewModel recordingViewModel) {
        this.owner = recordingViewModel;
    }

    public final Resource<PvrProgram> apply(Resource<? extends List<? extends PvrProgram>> it) {
        Resource.ResourceFactory resourceFactory = Resource.companion;
        // The input resource must not be null. A null list or no match leaves the data null.
        Iterable data = (List) it.getData();
        PvrProgram pvrProgram = null;
        if (data != null) {
            Iterator it2 = data.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                PvrProgram it3 = (PvrProgram) it2.next();
                // The EPG id is read from the owner for each element, so apply uses the value
                // current at call time.
                if (it3.getEpgId() == RecordingViewModel.getEpgId(this.owner)) {
                    pvrProgram = it3;
                    break;
                }
            }
        }
        // Same resource, with the recording of the wanted EPG id as its data
        return Resource.ResourceFactory.copyWith$default(resourceFactory, it, 0, pvrProgram, null, 10, null);
    }
}
