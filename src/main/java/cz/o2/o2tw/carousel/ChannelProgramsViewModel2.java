/*
 * Holds one channel's programs within a time window, plus the channel itself, as LiveData. The
 * programs query is built once in the constructor from the database DAO. The channel stays empty
 * until load() is called, which looks it up by key on a background thread and posts the result.
 */
package cz.o2.o2tw.carousel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

public final class ChannelProgramsViewModel2 {
    private final MutableLiveData<Channel> channel;
    private final String channelKey;
    private final AppDatabase database;
    private final LiveData<List<Program>> programs;

    /**
     * from and to bound the programs query and are fixed for this instance; another window needs a
     * new instance.
     */
    public ChannelProgramsViewModel2(Application application, String channelKey, long from, long to) {
        this.channelKey = channelKey;
        this.database = AppDatabase.Companion.getInstance(application);
        this.programs = this.database.programDao().getProgramsLiveData(this.channelKey, from, to);
        this.channel = new MutableLiveData();
    }

    public static final String getChannelKey(ChannelProgramsViewModel2 $this) {
        return $this.channelKey;
    }

    public static final AppDatabase getDatabase(ChannelProgramsViewModel2 $this) {
        return $this.database;
    }

    public final MutableLiveData<Channel> getChannel() {
        return this.channel;
    }

    public final LiveData<List<Program>> getPrograms() {
        return this.programs;
    }

    public final void load() {
        // Looks the channel up in the background
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new LoadChannelProgramsAction(this));
    }
}
