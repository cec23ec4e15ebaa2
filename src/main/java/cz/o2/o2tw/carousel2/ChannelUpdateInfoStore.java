/*
 * Gives access to the stored channel update infos through an AppDatabase. Each method fetches the
 * channel update info DAO from the held database and forwards its arguments to it unchanged. The
 * static factory, a SingletonHolder set up with ChannelUpdateInfoStoreConstructor, builds a store
 * from an AppDatabase.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.database.DbChannelUpdateInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Thin wrapper over the channel update info DAO.
 */
public final class ChannelUpdateInfoStore {

    /**
     * The DAO is looked up again on every call and never cached.
     */
    private AppDatabase database;

    private ChannelUpdateInfoStore(AppDatabase database) {
        this.database = database;
    }

    /**
     * Public entry point for the constructor reference; the marker is ignored and may be null.
     */
    public ChannelUpdateInfoStore(AppDatabase database, DefaultConstructorMarker marker) {
        this(database);
    }

    public final List<DbChannelUpdateInfo> getAllUpdateInfos()
    {
        return database.channelUpdateInfoDao().getAllChannelUpdateInfo();
    }

    /**
     * Drops the update infos dated outside [start, end].
     */
    public final void updateTimestamps(long start, long end)
    {
        // Both bounds go to the DAO delete call as given; nothing is returned.
        database.channelUpdateInfoDao().deleteChannelUpdateInfoBetween(start, end);
    }

    public final void saveUpdateInfos(List<DbChannelUpdateInfo> items)
    {
        database.channelUpdateInfoDao().insertChannelUpdateInfo(items);
    }

    public static final class UpdateInfoFactory extends SingletonHolder<ChannelUpdateInfoStore,AppDatabase>
    {
        private UpdateInfoFactory()
        {
            super(ChannelUpdateInfoStoreConstructor.INSTANCE);
        }

        public UpdateInfoFactory(DefaultConstructorMarker marker)
        {
            this();
        }
    }
    /**
     * Created once, when the class is loaded.
     */
    public static final ChannelUpdateInfoStore.UpdateInfoFactory factory =
            new ChannelUpdateInfoStore.UpdateInfoFactory((DefaultConstructorMarker) null);
}
