/*
 * Loads full details for a list of programs on a background thread and posts them to a LiveData.
 * It is run as the task given to Anko's doAsync by ProgramSubchannelsMapper. invoke calls
 * loadDetails, which makes one synchronous detail request per program. It then posts a copy of the
 * source resource carrying the fetched programs, or posts an error if any request throws.
 */
package cz.o2.o2tw.programguide;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.unity.requests.GetProgramDetailRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ProgramDetailsLoader extends Lambda<Unit> implements Function1<AnkoAsyncContext<EpgRecordingsViewModel>, Unit> {
    final List programs;
    final MutableLiveData liveResult;
    final Resource source;

    ProgramDetailsLoader(List list, MutableLiveData mutableLiveData, Resource resource) {
        super(1);
        this.programs = list;
        this.liveResult = mutableLiveData;
        this.source = resource;
    }

    /**
     * The receiver is only checked for null; the work uses the fields set at construction.
     */
    public final void loadDetails(AnkoAsyncContext<EpgRecordingsViewModel> $receiver) {
        try {
            Program data;
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            Iterable<Program> iterable = this.programs;
            Collection arrayList = new ArrayList();
            for (Program program : iterable) {
                // Requests run one after another in list order, and each blocks this thread. A
                // null body is skipped, so three programs with one empty reply post two details.
                data = (Program) new GetProgramDetailRequest(program.getEpgId()).execute().body();
                if (data != null) {
                    arrayList.add(data);
                }
            }
            MutableLiveData liveResult = this.liveResult;
            Resource.ResourceFactory companion = Resource.companion;
            Resource resource = this.source;
            Intrinsics.checkExpressionValueIsNotNull(resource, "it");
            // postValue is used because this runs off the main thread; the status and other fields
            // come from the source resource.
            liveResult.postValue(Resource.ResourceFactory.copyWith$default(companion, resource, 0, (List) arrayList, null, 10, null));
        } catch (Throwable thrown) {
            // A failed detail request ends the load with an error, so the observer stops waiting;
            // the failure is then rethrown unchanged.
            this.liveResult.postValue(Resource.companion.error(thrown.getMessage()));
            throw rethrow(thrown);
        }
    }

    /**
     * doAsync calls this entry point, which runs the whole load before returning.
     */
    public Unit invoke(AnkoAsyncContext<EpgRecordingsViewModel> receiver) {
        loadDetails(receiver);
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions from the synchronous request unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
