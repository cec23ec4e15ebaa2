/*
 * Turns a grouped TV search response into one flat program list on the given live data. It is used
 * by CarouselProgramsRepository's search path. setValue is used in both paths, so these callbacks
 * must run on the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.models.unity.SearchGroupItem;
import cz.o2.o2tw.core.models.unity.SearchGroupedSearch;
import cz.o2.o2tw.core.rest.request.ApiCallback;
import cz.o2.o2tw.core.rest.common.exceptions.ApiException;
import cz.o2.o2tw.core.rest.unity.responses.SearchTvListsResponse;
import cz.o2.o2tw.common.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupedProgramsCallback extends ApiCallback<SearchTvListsResponse> {
    final MutableLiveData<Resource<List<Program>>> liveData;


    GroupedProgramsCallback(MutableLiveData<Resource<List<Program>>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onError(ApiException apiException) {
        Intrinsics.checkParameterIsNotNull(apiException, "apiException");
        liveData.setValue(Resource.Companion.error(apiException.getMessage()));
    }

    @Override
    public void onSuccess(SearchTvListsResponse response) {
        // The list stays null when the response, its grouped search or its groups are missing.
        // That still gives a success with null data, which getPast and getUpcoming treat as not
        // loaded.
        List list = null;
        Iterable allGroupedItems;
        if (response != null) {
            SearchGroupedSearch groupedSearch = response.getGroupedSearch();
            if (groupedSearch != null && (allGroupedItems = groupedSearch.getGroups()) != null) {
                // Flattens the programs of all groups into one list
                list = new ArrayList();
                Iterator it = allGroupedItems.iterator();
                // Groups are appended in order, so groups of 3 and 2 programs give one list of 5,
                // with the first group's programs first.
                while (it.hasNext()) {
                    SearchGroupItem item = (SearchGroupItem) it.next();
                    CollectionsKt.addAll((Collection) list, (Iterable) item.getPrograms());
                }
            }
        }
        liveData.setValue(Resource.Companion.success(list));

    }
}
