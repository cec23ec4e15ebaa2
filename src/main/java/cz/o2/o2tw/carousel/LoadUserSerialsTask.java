/*
 * Background job that loads the user's serial programs in two blocking requests: it fetches the
 * content history, collects its content ids, requests the serials for those ids and posts the
 * result or an error to the view model's programs LiveData. It is started by ProgramsViewModel
 * through Anko's doAsync, so it runs off the main thread and must use postValue. If the history
 * request fails, the serials request is skipped and an error is posted.
 */
package cz.o2.o2tw.carousel;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.ContentHistory;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.nangu.requests.GetContentHistoryRequest;
import cz.o2.o2tw.core.rest.nangu.responses.GetContentHistoryResponse;
import cz.o2.o2tw.core.rest.unity.requests.GetUserSerialsRequest;
import cz.o2.o2tw.core.rest.unity.responses.ListResponse;
import cz.o2.o2tw.core.rest.unity.responses.ProgramListResponse;

import java.util.ArrayList;
import java.util.List;

final class LoadUserSerialsTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final ProgramsViewModel viewModel;

    LoadUserSerialsTask(ProgramsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void load(org.jetbrains.anko.AnkoAsyncContext<ProgramsViewModel> $receiver) {
        try {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            // Stays null; used as the success payload when the serials response has no body.
            List list = null;
            // execute() blocks the calling thread, which is why this must run inside doAsync.
            retrofit2.Response<GetContentHistoryResponse> execute = new GetContentHistoryRequest(0, 199).execute();
            boolean historyLoaded = execute.isSuccessful();
            if (historyLoaded) {
                GetContentHistoryResponse getContentHistoryResponse = execute.body();
                Iterable contentHistories;
                ArrayList<Long> contentIds;
                // A missing body or history list yields null ids instead of an empty list, and the
                // serials request is still sent with that null.
                if (getContentHistoryResponse != null && (contentHistories = getContentHistoryResponse.getContentHistories()) != null) {
                    // collectionSizeOrDefault presizes to the history's size, or to 10 if it is
                    // not a Collection.
                    contentIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(contentHistories, 10));
                    for (ContentHistory contentHistory : (Iterable<ContentHistory>) contentHistories) {
                        contentIds.add(contentHistory.getContentId());
                    }
                } else {
                    contentIds = null;
                }
                retrofit2.Response<ProgramListResponse> serialsResponse = new GetUserSerialsRequest(contentIds).execute();
                MutableLiveData<Resource<List<Program>>> programs = this.viewModel.getPrograms();
                boolean serialsLoaded = serialsResponse.isSuccessful();
                Resource resource;
                if (serialsLoaded) {
                    Resource.ResourceFactory factory = Resource.Companion;
                    ListResponse body = serialsResponse.body();
                    // A successful response with an empty body still counts as success, with null
                    // data.
                    resource = factory.success(body != null ? body.getResult() : list);
                } else {
                    if (serialsLoaded) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    resource = Resource.ResourceFactory.error$default(Resource.Companion, null, 1, null);
                }
                programs.postValue(resource);
            } else if (!historyLoaded) {
                this.viewModel.getPrograms().postValue(Resource.ResourceFactory.error$default(Resource.Companion, null, 1, null));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object obj) {
        load((org.jetbrains.anko.AnkoAsyncContext) obj);
        return kotlin.Unit.INSTANCE;
    }

    // Rethrows any exception of the blocking requests unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
