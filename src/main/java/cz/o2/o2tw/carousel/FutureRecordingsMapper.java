/*
 * LiveData mapping that keeps only recordings whose start time lies after the current time, in
 * their original order. It rebuilds the resource around the filtered list through Resource's
 * copyWith.
 */
package cz.o2.o2tw.carousel;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.ArrayList;
import java.util.List;

final class FutureRecordingsMapper implements Function<Resource<List<PvrProgram>>, Resource<List<PvrProgram>>> {
    public static final FutureRecordingsMapper INSTANCE = new FutureRecordingsMapper();

    @Override
    public final Resource<List<PvrProgram>> apply(Resource<List<PvrProgram>> resource) {
        Resource.ResourceFactory resourceFactory = Resource.companion;
        List<PvrProgram> list = resource.getData();
        List arrayList;
        if (list != null) {
            arrayList = new ArrayList();
            for (PvrProgram pvrProgram : list) {
                // The clock is read again for each item. A recording starting exactly at the
                // current millisecond is dropped because the comparison is strict.
                if (pvrProgram.getStartTime() > System.currentTimeMillis()) {
                    arrayList.add(pvrProgram);
                }
            }
        } else {
            // Null data stays null instead of becoming an empty list.
            arrayList = null;
        }
        return Resource.ResourceFactory.copyWith$default(resourceFactory, resource, 0, arrayList, null, 10, null);
    }
}
