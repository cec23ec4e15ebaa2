/*
 * Defines the SQLite schema for the app's Room database and the hooks that Room's open helper
 * calls around it. createAllTables creates nine tables, one unique index and the room_master_table
 * row, and dropAllTables removes those nine tables. validateMigration rebuilds the same schema as
 * TableInfo objects and compares each one with what is on disk after a migration. onCreate and
 * onOpen forward to the callback list held by the AppDatabase_Impl passed in, and onOpen also
 * hands it the open database. The SQL in createAllTables and the column descriptions in
 * validateMigration must change together, or validation throws.
 */
package cz.o2.o2tw.core.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Package-private delegate handed to a RoomOpenHelper, which calls these overrides when the
 * database file is created, opened or migrated.
 */
class SchemaDelegate extends RoomOpenHelper.Delegate {

    /**
     * Owning database object whose callback list is read in onCreate and onOpen and which receives
     * the open handle in onOpen.
     */
    final AppDatabase_Impl appDatabase;

    /**
     * The version is passed straight to the Room delegate base class; this class itself never
     * reads it again.
     */
    SchemaDelegate(AppDatabase_Impl appDatabase, int version) {
        super(version);
        this.appDatabase = appDatabase;
    }

    /**
     * Called for a fresh database file, before onCreate, so every table must exist by the time the
     * callbacks run.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by epgId alone, so a row for an existing epgId can only be replaced, not added;
        // pvrProgramId is the only nullable column here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`epgId` INTEGER NOT NULL, `channelKey` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `pvrProgramId` INTEGER, `npvr` INTEGER NOT NULL, `timeShift` INTEGER NOT NULL, `name` TEXT NOT NULL, `availableTo` INTEGER NOT NULL, `multi` INTEGER NOT NULL, PRIMARY KEY(`epgId`))");
        // Keyed by channelKey; the three icon URL columns are the only nullable ones and must stay
        // nullable to match validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`channelKey` TEXT NOT NULL, `name` TEXT NOT NULL, `weight` INTEGER NOT NULL, `npvr` INTEGER NOT NULL, `o2tv` INTEGER NOT NULL, `defaultGroup` INTEGER NOT NULL, `live` INTEGER NOT NULL, `npvrForStartedProgram` INTEGER NOT NULL, `npvrForEndedProgram` INTEGER NOT NULL, `storedMediaDuration` INTEGER NOT NULL, `epgStartOverlap` INTEGER NOT NULL, `epgEndOverlap` INTEGER NOT NULL, `keyForCache` TEXT NOT NULL, `iconColor_url` TEXT, `iconColorNegative_url` TEXT, `iconColorBlackWhite_url` TEXT, PRIMARY KEY(`channelKey`))");
        // Unlike the other tables, no column here is NOT NULL, including the INTEGER primary key,
        // and validateMigration expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_movies` (`entity_id` INTEGER, `watch_position` REAL, `play_time` REAL, PRIMARY KEY(`entity_id`))");
        // Composite key: the same channelKey may appear once per group_name, so a channel can sit
        // in several groups with its own channelNumber in each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_channel_items` (`group_name` TEXT NOT NULL, `channelKey` TEXT NOT NULL, `channelNumber` INTEGER NOT NULL, PRIMARY KEY(`group_name`, `channelKey`))");
        // Composite key on channelKey and date gives at most one updated flag per channel per
        // date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_update_info_items` (`channelKey` TEXT NOT NULL, `date` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`channelKey`, `date`))");
        // The primary key is the timestamp rather than the title, so two searches made at the same
        // timestamp collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_search_item` (`title` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`timestamp`))");
        // Together with the timestamp key, this unique index means a title can be stored only
        // once; validateMigration expects this index by this exact name.
        _db.execSQL("CREATE UNIQUE INDEX `index_last_search_item_title` ON `last_search_item` (`title`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_item` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `start_timestamp` INTEGER NOT NULL, `notification_time` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `channel_name` TEXT NOT NULL, `type_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_item` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only epg_id is NOT NULL; every other column may hold null, matching the false notNull
        // flags in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_tip_item` (`epg_id` INTEGER NOT NULL, `channel_key` TEXT, `start` INTEGER, `end` INTEGER, `npvr` INTEGER, `time_shift` INTEGER, `name` TEXT, `short_description` TEXT, `picture` TEXT, PRIMARY KEY(`epg_id`))");
        // room_master_table is not dropped by dropAllTables, so IF NOT EXISTS keeps this step from
        // failing when the tables are recreated later.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so repeated runs overwrite the
        // stored hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f9126eb4a841a0416fd9c974224c39fb\")");
    }

    /**
     * Drops the nine data tables but leaves room_master_table in place; the unique index on
     * last_search_item goes with its table under SQLite rules.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `programs`");
        _db.execSQL("DROP TABLE IF EXISTS `channels`");
        _db.execSQL("DROP TABLE IF EXISTS `purchased_movies`");
        _db.execSQL("DROP TABLE IF EXISTS `user_channel_items`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_update_info_items`");
        _db.execSQL("DROP TABLE IF EXISTS `last_search_item`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_item`");
        _db.execSQL("DROP TABLE IF EXISTS `message_item`");
        _db.execSQL("DROP TABLE IF EXISTS `program_tip_item`");
    }

    /**
     * Runs only for a newly created file, after createAllTables. A null callback list is skipped,
     * and each callback is called in list order.
     */
    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        if (appDatabase.getCallbacks() != null) {
            // The size is read once before the loop, so the loop bound does not change while the
            // callbacks run.
            for (int _i = 0, _size = appDatabase.getCallbacks().size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) appDatabase.getCallbacks().get(_i)).onCreate(_db);
            }
        }
    }

    /**
     * Stores the open handle on the database object first, so that step is done before any
     * callback's onOpen runs with the same handle.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        appDatabase.setOpenedDatabase(_db);
        if (appDatabase.getCallbacks() != null) {
            for (int _i = 0, _size = appDatabase.getCallbacks().size(); _i < _size; _i++) {
                ((RoomDatabase.Callback) appDatabase.getCallbacks().get(_i)).onOpen(_db);
            }
        }
    }

    /**
     * Run after migrations to confirm the on-disk schema equals the one createAllTables would
     * build. Tables are checked in a fixed order, and the first mismatch throws, so later tables
     * are not checked in that run.
     */
    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count; it affects only sizing, not the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(10);
        // The arguments are column name, SQL type, NOT NULL flag and primary key position, where 0
        // means not part of the key; epgId is 1 because it is the only key column.
        _columnsPrograms.put("epgId", new TableInfo.Column("epgId", "INTEGER", true, 1));
        _columnsPrograms.put("channelKey", new TableInfo.Column("channelKey", "TEXT", true, 0));
        _columnsPrograms.put("start", new TableInfo.Column("start", "INTEGER", true, 0));
        _columnsPrograms.put("end", new TableInfo.Column("end", "INTEGER", true, 0));
        _columnsPrograms.put("pvrProgramId", new TableInfo.Column("pvrProgramId", "INTEGER", false, 0));
        _columnsPrograms.put("npvr", new TableInfo.Column("npvr", "INTEGER", true, 0));
        _columnsPrograms.put("timeShift", new TableInfo.Column("timeShift", "INTEGER", true, 0));
        _columnsPrograms.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPrograms.put("availableTo", new TableInfo.Column("availableTo", "INTEGER", true, 0));
        _columnsPrograms.put("multi", new TableInfo.Column("multi", "INTEGER", true, 0));
        // Empty sets state that the table must have no foreign keys and no indices; an extra index
        // on disk would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        // Reads the live table's columns, foreign keys and indices from the open database so they
        // can be compared with the expected description.
        final TableInfo _existingPrograms = TableInfo.read(_db, "programs");
        // On a mismatch, the message prints both descriptions so the differing column, key or
        // index can be spotted in the log.
        if (!_infoPrograms.equals(_existingPrograms)) {
            throw new IllegalStateException("Migration didn't properly handle programs(cz.o2.o2tw.core.models.unity.Program).\n"
                    + " Expected:\n" + _infoPrograms + "\n"
                    + " Found:\n" + _existingPrograms);
        }
        // Sixteen entries, one per column in the channels CREATE statement; only the three icon
        // URL columns are marked nullable.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(16);
        _columnsChannels.put("channelKey", new TableInfo.Column("channelKey", "TEXT", true, 1));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsChannels.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        _columnsChannels.put("npvr", new TableInfo.Column("npvr", "INTEGER", true, 0));
        _columnsChannels.put("o2tv", new TableInfo.Column("o2tv", "INTEGER", true, 0));
        _columnsChannels.put("defaultGroup", new TableInfo.Column("defaultGroup", "INTEGER", true, 0));
        _columnsChannels.put("live", new TableInfo.Column("live", "INTEGER", true, 0));
        _columnsChannels.put("npvrForStartedProgram", new TableInfo.Column("npvrForStartedProgram", "INTEGER", true, 0));
        _columnsChannels.put("npvrForEndedProgram", new TableInfo.Column("npvrForEndedProgram", "INTEGER", true, 0));
        _columnsChannels.put("storedMediaDuration", new TableInfo.Column("storedMediaDuration", "INTEGER", true, 0));
        _columnsChannels.put("epgStartOverlap", new TableInfo.Column("epgStartOverlap", "INTEGER", true, 0));
        _columnsChannels.put("epgEndOverlap", new TableInfo.Column("epgEndOverlap", "INTEGER", true, 0));
        _columnsChannels.put("keyForCache", new TableInfo.Column("keyForCache", "TEXT", true, 0));
        _columnsChannels.put("iconColor_url", new TableInfo.Column("iconColor_url", "TEXT", false, 0));
        _columnsChannels.put("iconColorNegative_url", new TableInfo.Column("iconColorNegative_url", "TEXT", false, 0));
        _columnsChannels.put("iconColorBlackWhite_url", new TableInfo.Column("iconColorBlackWhite_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(_db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
            throw new IllegalStateException("Migration didn't properly handle channels(cz.o2.o2tw.core.models.unity.Channel).\n"
                    + " Expected:\n" + _infoChannels + "\n"
                    + " Found:\n" + _existingChannels);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchasedMovies = new HashMap<String, TableInfo.Column>(3);
        // notNull is false for the key column because the CREATE statement has no NOT NULL on
        // entity_id, even though it is the primary key.
        _columnsPurchasedMovies.put("entity_id", new TableInfo.Column("entity_id", "INTEGER", false, 1));
        _columnsPurchasedMovies.put("watch_position", new TableInfo.Column("watch_position", "REAL", false, 0));
        _columnsPurchasedMovies.put("play_time", new TableInfo.Column("play_time", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchasedMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchasedMovies = new TableInfo("purchased_movies", _columnsPurchasedMovies, _foreignKeysPurchasedMovies, _indicesPurchasedMovies);
        final TableInfo _existingPurchasedMovies = TableInfo.read(_db, "purchased_movies");
        if (!_infoPurchasedMovies.equals(_existingPurchasedMovies)) {
            throw new IllegalStateException("Migration didn't properly handle purchased_movies(cz.o2.o2tw.core.models.database.DbPurchasedMovie).\n"
                    + " Expected:\n" + _infoPurchasedMovies + "\n"
                    + " Found:\n" + _existingPurchasedMovies);
        }
        final HashMap<String, TableInfo.Column> _columnsUserChannelItems = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 follow the order in PRIMARY KEY(group_name, channelKey); swapping them
        // would no longer match the table on disk.
        _columnsUserChannelItems.put("group_name", new TableInfo.Column("group_name", "TEXT", true, 1));
        _columnsUserChannelItems.put("channelKey", new TableInfo.Column("channelKey", "TEXT", true, 2));
        _columnsUserChannelItems.put("channelNumber", new TableInfo.Column("channelNumber", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserChannelItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserChannelItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserChannelItems = new TableInfo("user_channel_items", _columnsUserChannelItems, _foreignKeysUserChannelItems, _indicesUserChannelItems);
        final TableInfo _existingUserChannelItems = TableInfo.read(_db, "user_channel_items");
        if (!_infoUserChannelItems.equals(_existingUserChannelItems)) {
            throw new IllegalStateException("Migration didn't properly handle user_channel_items(cz.o2.o2tw.core.models.database.DbUserChannelItem).\n"
                    + " Expected:\n" + _infoUserChannelItems + "\n"
                    + " Found:\n" + _existingUserChannelItems);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelUpdateInfoItems = new HashMap<String, TableInfo.Column>(3);
        // channelKey is key position 1 and date is position 2, matching PRIMARY KEY(channelKey,
        // date).
        _columnsChannelUpdateInfoItems.put("channelKey", new TableInfo.Column("channelKey", "TEXT", true, 1));
        _columnsChannelUpdateInfoItems.put("date", new TableInfo.Column("date", "INTEGER", true, 2));
        _columnsChannelUpdateInfoItems.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelUpdateInfoItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelUpdateInfoItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelUpdateInfoItems = new TableInfo("channel_update_info_items", _columnsChannelUpdateInfoItems, _foreignKeysChannelUpdateInfoItems, _indicesChannelUpdateInfoItems);
        final TableInfo _existingChannelUpdateInfoItems = TableInfo.read(_db, "channel_update_info_items");
        if (!_infoChannelUpdateInfoItems.equals(_existingChannelUpdateInfoItems)) {
            throw new IllegalStateException("Migration didn't properly handle channel_update_info_items(cz.o2.o2tw.core.models.database.DbChannelUpdateInfo).\n"
                    + " Expected:\n" + _infoChannelUpdateInfoItems + "\n"
                    + " Found:\n" + _existingChannelUpdateInfoItems);
        }
        final HashMap<String, TableInfo.Column> _columnsLastSearchItem = new HashMap<String, TableInfo.Column>(2);
        _columnsLastSearchItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        // timestamp has key position 1 while title has 0, because the title is kept unique by an
        // index, not by the primary key.
        _columnsLastSearchItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastSearchItem = new HashSet<TableInfo.ForeignKey>(0);
        // This is the only table that expects an index: a unique index on the single column title,
        // named as in createAllTables.
        final HashSet<TableInfo.Index> _indicesLastSearchItem = new HashSet<TableInfo.Index>(1);
        // The true argument marks the index unique; a non-unique index with the same name and
        // column would not match.
        _indicesLastSearchItem.add(new TableInfo.Index("index_last_search_item_title", true, Arrays.asList("title")));
        final TableInfo _infoLastSearchItem = new TableInfo("last_search_item", _columnsLastSearchItem, _foreignKeysLastSearchItem, _indicesLastSearchItem);
        final TableInfo _existingLastSearchItem = TableInfo.read(_db, "last_search_item");
        if (!_infoLastSearchItem.equals(_existingLastSearchItem)) {
            throw new IllegalStateException("Migration didn't properly handle last_search_item(cz.o2.o2tw.core.models.LastSearchItem).\n"
                    + " Expected:\n" + _infoLastSearchItem + "\n"
                    + " Found:\n" + _existingLastSearchItem);
        }
        // Seven columns, all NOT NULL, with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsNotificationItem = new HashMap<String, TableInfo.Column>(7);
        _columnsNotificationItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificationItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsNotificationItem.put("start_timestamp", new TableInfo.Column("start_timestamp", "INTEGER", true, 0));
        _columnsNotificationItem.put("notification_time", new TableInfo.Column("notification_time", "INTEGER", true, 0));
        _columnsNotificationItem.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsNotificationItem.put("channel_name", new TableInfo.Column("channel_name", "TEXT", true, 0));
        _columnsNotificationItem.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationItem = new TableInfo("notification_item", _columnsNotificationItem, _foreignKeysNotificationItem, _indicesNotificationItem);
        final TableInfo _existingNotificationItem = TableInfo.read(_db, "notification_item");
        if (!_infoNotificationItem.equals(_existingNotificationItem)) {
            throw new IllegalStateException("Migration didn't properly handle notification_item(cz.o2.o2tw.core.models.NotificationItem).\n"
                    + " Expected:\n" + _infoNotificationItem + "\n"
                    + " Found:\n" + _existingNotificationItem);
        }
        // Four columns, all NOT NULL, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsMessageItem = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessageItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsMessageItem.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsMessageItem.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageItem = new TableInfo("message_item", _columnsMessageItem, _foreignKeysMessageItem, _indicesMessageItem);
        final TableInfo _existingMessageItem = TableInfo.read(_db, "message_item");
        if (!_infoMessageItem.equals(_existingMessageItem)) {
            throw new IllegalStateException("Migration didn't properly handle message_item(cz.o2.o2tw.core.models.MessageItem).\n"
                    + " Expected:\n" + _infoMessageItem + "\n"
                    + " Found:\n" + _existingMessageItem);
        }
        // Nine columns in which only epg_id is NOT NULL, matching the CREATE statement for
        // program_tip_item.
        final HashMap<String, TableInfo.Column> _columnsProgramTipItem = new HashMap<String, TableInfo.Column>(9);
        _columnsProgramTipItem.put("epg_id", new TableInfo.Column("epg_id", "INTEGER", true, 1));
        _columnsProgramTipItem.put("channel_key", new TableInfo.Column("channel_key", "TEXT", false, 0));
        _columnsProgramTipItem.put("start", new TableInfo.Column("start", "INTEGER", false, 0));
        _columnsProgramTipItem.put("end", new TableInfo.Column("end", "INTEGER", false, 0));
        _columnsProgramTipItem.put("npvr", new TableInfo.Column("npvr", "INTEGER", false, 0));
        _columnsProgramTipItem.put("time_shift", new TableInfo.Column("time_shift", "INTEGER", false, 0));
        _columnsProgramTipItem.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProgramTipItem.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
        _columnsProgramTipItem.put("picture", new TableInfo.Column("picture", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramTipItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramTipItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramTipItem = new TableInfo("program_tip_item", _columnsProgramTipItem, _foreignKeysProgramTipItem, _indicesProgramTipItem);
        final TableInfo _existingProgramTipItem = TableInfo.read(_db, "program_tip_item");
        // Last check: reaching the end without throwing means all nine tables matched, and the
        // method returns normally.
        if (!_infoProgramTipItem.equals(_existingProgramTipItem)) {
            throw new IllegalStateException("Migration didn't properly handle program_tip_item(cz.o2.o2tw.core.models.langusta.ProgramTip).\n"
                    + " Expected:\n" + _infoProgramTipItem + "\n"
                    + " Found:\n" + _existingProgramTipItem);
        }
    }
}
