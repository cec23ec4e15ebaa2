/*
 * Runs on a background thread after a successful recordings call and reconciles stored programs
 * with the recordings returned. It maps recordings by EPG id, loads matching programs from the
 * program DAO, sets or clears each program's pvrProgramId to match, and saves only the programs
 * that changed. It then posts the recordings sorted by start time, plus a RecordingsInfo built
 * from the response, using postValue because this is not the main thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.nangu.RecordingsInfo;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.core.rest.nangu.responses.GetRecordingsResponse;
import cz.o2.o2tw.common.Resource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import org.jetbrains.anko.AnkoAsyncContext;

final class RecordingsSyncBlock extends Lambda implements Function1 {
    final RecordingsCallback callback;
    final GetRecordingsResponse response;

    RecordingsSyncBlock(RecordingsCallback recordingsCallback, GetRecordingsResponse getRecordingsResponse) {
        super(1);
        this.callback = recordingsCallback;
        this.response = getRecordingsResponse;
    }

    public final void syncRecordings(AnkoAsyncContext<RecordingsCallback> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        GetRecordingsResponse getRecordingsResponse = this.response;
        Iterable entities;
        Map map;
        // recordings keyed by their EPG id
        if (getRecordingsResponse != null && (entities = getRecordingsResponse.getEntities()) != null) {
            // Capacity is derived from the entity count (10 if entities is not a Collection) and
            // is never below 16. With duplicate EPG ids, the later recording replaces the earlier
            // one.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entities, 10)), 16);
            map = new LinkedHashMap<>(capacity);
            for (Object obj : entities) {
                map.put(((PvrProgram) obj).getEpgId(), obj);
            }
        } else {
            // With an empty map, every program the DAO returns gets its pvrProgramId cleared to
            // null.
            map = MapsKt.emptyMap();
        }
        Iterable programs = RecordingsLiveData.getDatabase(this.callback.repository).programDao().getPvrOrEpgIdPrograms(CollectionsKt.toList(map.keySet()));
        // stored programs whose recording id has changed
        List<Program> arrayList = new ArrayList<>();
        for (Object item : programs) {
            Program program = (Program) item;
            Integer pvrProgramId = null;
            if (map.containsKey(program.getEpgId())) {
                PvrProgram pvrProgram = (PvrProgram) map.get(program.getEpgId());
                if (pvrProgram != null) {
                    pvrProgramId = pvrProgram.getPvrProgramId();
                }
            }
            // areEqual treats two nulls as equal. For example, a program with EPG id 42 and no
            // recording id, matched by a recording with id 7, is set to 7 and queued. A program
            // whose EPG id is no longer in the map loses its id.
            if (!Intrinsics.areEqual(program.getPvrProgramId(), pvrProgramId)) {
                program.setPvrProgramId(pvrProgramId);
                arrayList.add(program);
            }
        }
        // An empty list is still passed when nothing changed.
        RecordingsLiveData.getDatabase(this.callback.repository).programDao().updatePrograms(arrayList);
        MutableLiveData liveData = this.callback.liveData;
        Resource.ResourceFactory resourceFactory = Resource.companion;
        Object sorted = null;
        GetRecordingsResponse getRecordingsResponse2 = this.response;
        if (getRecordingsResponse2 != null) {
            List entities2 = getRecordingsResponse2.getEntities();
            if (entities2 != null) {
                // Sorting is ascending by start time, so start times 300 and 100 come out as 100,
                // 300. No response leaves sorted null, so success with null is posted.
                sorted = CollectionsKt.sortedWith(entities2, (Comparator) new StartTimeComparator());
            }
        }
        liveData.postValue(resourceFactory.success(sorted));
        // A missing response gives zero for all three figures rather than an error.
        RecordingsLiveData.getInfo(this.callback.repository).postValue(Resource.companion.success(new RecordingsInfo(this.response != null ? this.response.getRecordingTimeUsed() : 0, this.response != null ? this.response.getRecordingTimeRemaining() : 0, this.response != null ? this.response.getPermanentRecordingTimeUsed() : 0)));
    }

    @Override
    public Object invoke(Object p1) {
        syncRecordings((AnkoAsyncContext) p1);
        return Unit.INSTANCE;
    }
}
