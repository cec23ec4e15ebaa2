/*
 * LiveData mapping that keeps only recordings whose start time is before now and orders them by
 * expiration time, latest expiry first. It then rebuilds the resource around that list with
 * Resource's copyWith.
 */
package cz.o2.o2tw.carousel;

import android.arch.core.util.Function;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.PvrProgram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class PastRecordingsMapper implements Function<Resource<List<PvrProgram>>, Resource<List<PvrProgram>>> {
    public static final PastRecordingsMapper INSTANCE = new PastRecordingsMapper();

    @Override
    public final Resource<List<PvrProgram>> apply(Resource<List<PvrProgram>> resource) {
        Resource.ResourceFactory resourceFactory = Resource.companion;
        Iterable iterable = resource.getData();
        List list;
        if (iterable != null) {
            Collection arrayList = new ArrayList();
            for (Object next : iterable) {
                // The comparison is strict, so a recording starting exactly now is excluded here
                // and also by FutureRecordingsMapper's strict check.
                if (((PvrProgram) next).getStartTime() < System.currentTimeMillis()) {
                    arrayList.add(next);
                }
            }
            list = CollectionsKt.sortedWith(arrayList, new ExpirationDescComparator());
        } else {
            // Null data stays null, while an empty list stays empty after filtering and sorting.
            list = null;
        }
        return Resource.ResourceFactory.copyWith$default(resourceFactory, resource, 0, list, null, 10, null);
    }
}
