/*
 * Wraps a ProgramGroupedLiveData built from the database's channel DAO and exposes its
 * channel-with-program LiveData. refresh asks that same repository to reload.
 */
package cz.o2.o2tw.programguide;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.carousel2.ProgramGroupedLiveData;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.ChannelWithProgram;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelsWithProgramViewModel {
    private final ProgramGroupedLiveData channelProgramRepository;
    private final LiveData<Resource<List<ChannelWithProgram>>> channelsWithProgram;


    /**
     * longValue goes unchanged to ProgramGroupedLiveData, together with the channel DAO.
     */
    public ChannelsWithProgramViewModel(AppDatabase appDatabase, long longValue) {
        Intrinsics.checkParameterIsNotNull(appDatabase, "appDatabase");
        this.channelProgramRepository = new ProgramGroupedLiveData(appDatabase.channelDao(), longValue);
        // The LiveData is taken once here, so each getChannelsWithProgram call returns the same
        // instance and refresh updates it in place rather than replacing it.
        this.channelsWithProgram = this.channelProgramRepository.getLiveData();
    }


    public final LiveData<Resource<List<ChannelWithProgram>>> getChannelsWithProgram() {
        return this.channelsWithProgram;
    }


    public final void refresh() {
        this.channelProgramRepository.refresh();
    }
}
