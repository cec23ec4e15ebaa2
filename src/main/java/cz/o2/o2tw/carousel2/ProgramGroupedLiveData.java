/*
 * Loads the programmes of one channel in grouped form. loadData posts a loading Resource, then
 * sends a GetProgramGroupedRequest built from the channel DAO and the channel id. Its
 * ProgramGroupedCallback later replaces the loading state with the result or the error.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.dao.ChannelDao;
import cz.o2.o2tw.core.rest.unity.requests.GetProgramGroupedRequest;
import cz.o2.o2tw.core.rest.request.ApiRequest;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.data.livedata.ListResource;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ProgramGroupedLiveData extends ListResource {
    private final ChannelDao channelDao;
    private final long channelId;
    @Override
    protected void loadData(@NotNull MutableLiveData liveData) {
        Intrinsics.checkParameterIsNotNull(liveData, "liveData");
        // postValue, so loadData may run off the main thread.
        liveData.postValue(Resource.Companion.loading());
        ApiRequest.executeWithCallback$default(new GetProgramGroupedRequest(this.channelDao, this.channelId), new ProgramGroupedCallback(liveData), false, 2, (Object) null);
    }

    public ProgramGroupedLiveData(@NotNull ChannelDao channelDao, long channelId) {
        super();
        // A null DAO throws here, before any field is set.
        Intrinsics.checkParameterIsNotNull(channelDao, "channelDao");
        this.channelDao = channelDao;
        this.channelId = channelId;
    }
}
