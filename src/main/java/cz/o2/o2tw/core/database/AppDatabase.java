/*
 * Declares the Room database behind the app's stored data: nine entity classes mapped to tables at
 * schema version 3, and one abstract accessor for each of the eight DAOs. Callers get an instance
 * through getInstance, which forwards to the Companion singleton holder. The holder is built
 * around AppDatabaseBuilder, whose invoke opens the database and registers the migration that
 * Companion.getMigration returns.
 */
package cz.o2.o2tw.core.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import cz.o2.o2tw.common.SingletonHolder;
import cz.o2.o2tw.core.database.dao.ChannelDao;
import cz.o2.o2tw.core.database.dao.ChannelUpdateInfoDao;
import cz.o2.o2tw.core.database.dao.LastSearchItemDao;
import cz.o2.o2tw.core.database.dao.MessageDao;
import cz.o2.o2tw.core.database.dao.NotificationDao;
import cz.o2.o2tw.core.database.dao.ProgramDao;
import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.database.dao.UserChannelItemDao;
import cz.o2.o2tw.core.models.LastSearchItem;
import cz.o2.o2tw.core.models.MessageItem;
import cz.o2.o2tw.core.models.NotificationItem;
import cz.o2.o2tw.core.models.database.DbChannelUpdateInfo;
import cz.o2.o2tw.core.models.database.DbPurchasedMovie;
import cz.o2.o2tw.core.models.database.DbUserChannelItem;
import cz.o2.o2tw.core.models.langusta.ProgramTip;
import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.Program;

/**
 * Raising the version needs a matching Migration added in AppDatabaseBuilder; the only step
 * registered goes from 2 to 3, adding program_tip_item.
 */
@Database(entities = {Program.class,
        Channel.class,
        DbPurchasedMovie.class,
        DbUserChannelItem.class,
        DbChannelUpdateInfo.class,
        LastSearchItem.class,
        NotificationItem.class,
        MessageItem.class,
        ProgramTip.class},
        version = 3,
        exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // This field is initialized before the migration field below. That works only because the
    // Companion constructor reads AppDatabaseBuilder.INSTANCE, not the migration; getMigration
    // reads the migration later, when the builder runs.
    public static final Companion Companion = new Companion();

    // Kotlin callers reach the holder through this: there the nested class hides the field.
    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public abstract ChannelDao channelDao();
    public abstract ChannelUpdateInfoDao channelUpdateInfoDao();
    public abstract LastSearchItemDao lastSearchItemDao();
    public abstract MessageDao messageDao();
    public abstract NotificationDao notificationDao();
    public abstract ProgramDao programDao();
    public abstract PurchasedMovieDao purchasedMovieDao();
    public abstract UserChannelItemDao userChannelItemDao();

    public static final class Companion extends SingletonHolder<AppDatabase, Context> {
        private Companion() {
            super(AppDatabaseBuilder.INSTANCE);
        }

        public final Migration getMigration() {
            return AppDatabase.migration;
        }
    }

    private static final Migration migration = new ProgramTipMigration(2,3);
}
