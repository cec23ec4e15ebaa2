/*
 * Exposes recordings as LiveData from a single RecordingsLiveData source. That source feeds two
 * mapped views: past recordings (already started, latest expiry first) and upcoming recordings
 * (not yet started). The source's recordings info is passed through as a third stream. refresh
 * reloads the source, whose values the mapped views follow. A broadcast receiver, active between
 * register and unregister, calls refresh when the recordings service reports success.
 */
package cz.o2.o2tw.carousel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.content.Context;

import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.carousel2.RecordingsLiveData;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.nangu.PvrProgram;
import cz.o2.o2tw.core.models.nangu.RecordingsInfo;
import cz.o2.o2tw.core.services.RecordingsService;

import java.util.List;

public final class RecordingsRepository {
    private final AppDatabase database;
    private final LiveData<Resource<RecordingsInfo>> recordingsInfo;
    private final LiveData<Resource<List<PvrProgram>>> pastRecordings;
    private final RecordingsLiveData repository;
    private final RecordingsSuccessReceiver serviceSuccessReceiver;
    private final LiveData<Resource<List<PvrProgram>>> upcomingRecordings;

    public RecordingsRepository(Application application) {
        this.database = AppDatabase.Companion.getInstance(application);
        this.repository = new RecordingsLiveData(this.database);
        // Transformations.map applies the mapper on the main thread to each new source value, and
        // only while the mapped LiveData has active observers.
        LiveData data = Transformations.map(this.repository.getLiveData(), PastRecordingsMapper.INSTANCE);
        this.pastRecordings = data;
        LiveData data1 = Transformations.map(this.repository.getLiveData(), FutureRecordingsMapper.INSTANCE);
        this.upcomingRecordings = data1;
        this.recordingsInfo = this.repository.getRecordingsInfo();
        // The receiver is created once here so unregister removes the same instance that register
        // added.
        this.serviceSuccessReceiver = new RecordingsSuccessReceiver(this);
    }

    public final LiveData<Resource<List<PvrProgram>>> getPastRecordings() {
        return this.pastRecordings;
    }

    public final LiveData<Resource<List<PvrProgram>>> getUpcomingRecordings() {
        return this.upcomingRecordings;
    }

    public final LiveData<Resource<RecordingsInfo>> getRecordingsInfo() {
        return this.recordingsInfo;
    }

    public final void refresh() {
        this.repository.refresh();
    }

    public final void register(Context context) {
        // register and unregister must be paired with the same Context, because Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        context.registerReceiver(this.serviceSuccessReceiver, RecordingsService.companion.createIntentFilter());
    }

    public final void unregister(Context context) {
        context.unregisterReceiver(this.serviceSuccessReceiver);
    }
}
