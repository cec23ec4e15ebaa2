/*
 * Stores and reads the user's channel rows in the app database through its DAO: it saves a list,
 * reads the rows once or as LiveData, or deletes them all. Instances come from the Companion
 * holder, whose factory is ProgramRepositoryConstructor2, and getInstance is the way in. The save,
 * plain read and clear methods run their DAO calls on the calling thread.
 */
package cz.o2.o2tw.carousel2;

import android.arch.lifecycle.LiveData;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.common.SingletonHolder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserChannelRepository {

    /***********************************************
     * Singleton
     **********************************************/

    private UserChannelRepository(AppDatabase db) {
        this.database = db;
    }

    /**
     * This marker constructor is public only so the factory object can build instances while the
     * one-argument constructor stays private.
     */
    public UserChannelRepository(AppDatabase db, DefaultConstructorMarker marker) {
        this(db);
    }

    public final void saveChannels(List<DbUserChannelItem> items) {
        this.database.userChannelItemDao().insertUserChannelItems(items);
    }

    public final List<DbUserChannelItem> getChannels() {
        return (this.database.userChannelItemDao().getAllUserChannelItems());
    }

    public final LiveData<List<DbUserChannelItem>> getChannelsLiveData() {
        // This returns the DAO's LiveData unchanged, for callers that observe the rows instead of
        // reading them once.
        return (this.database.userChannelItemDao().getAllUserChannelItemsLiveData());
    }

    public final void clearChannels() {
        this.database.userChannelItemDao().deleteAllUserChannelItems();
    }

    private AppDatabase database;
    public static final Companion Companion = new Companion(null);

    // Kotlin callers reach the holder through this: there the nested class hides the field.
    public static UserChannelRepository getInstance(AppDatabase database) {
        return Companion.getInstance(database);
    }

    public static final class Companion extends SingletonHolder<UserChannelRepository, AppDatabase> {

        private Companion() {
            // The holder receives the factory object ProgramRepositoryConstructor2 rather than a
            // repository instance.
            super(ProgramRepositoryConstructor2.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
