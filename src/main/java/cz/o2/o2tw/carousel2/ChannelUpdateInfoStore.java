package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.database.DbChannelUpdateInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Thin wrapper over the channel DAO for channel update infos and their timestamps.
 */
public final class ChannelUpdateInfoStore {

    private AppDatabase database;

    private ChannelUpdateInfoStore(AppDatabase database) {
        this.database = database;
    }

    /**
     * The marker is ignored and may be null. It only delegates to the private constructor.
     */
    public ChannelUpdateInfoStore(AppDatabase database, DefaultConstructorMarker marker) {
        this(database);
    }

    public final List<DbChannelUpdateInfo> getAllUpdateInfos()
    {
        return database.channelDao().getAll();
    }

    /**
     * Sets the timestamp of the row for channelId through the DAO.
     */
    public final void updateTimestamps(long channelId, long timestamp)
    {
        database.channelDao().updateTimestamp(channelId, timestamp);
    }

    public final void saveUpdateInfos(List<DbChannelUpdateInfo> items)
    {
        database.channelDao().insertAll(items);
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
     * Shared access point. Instances are created through ChannelUpdateInfoStoreConstructor by the
     * singleton holder.
     */
    public static final ChannelUpdateInfoStore.UpdateInfoFactory factory =
            new ChannelUpdateInfoStore.UpdateInfoFactory((DefaultConstructorMarker) null);
}
