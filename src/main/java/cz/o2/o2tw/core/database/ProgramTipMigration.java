/*
 * Migration step that creates the program_tip_item table; AppDatabase registers it for versions 2
 * to 3.
 */
package cz.o2.o2tw.core.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

/**
 * Adds the program tip table to the schema.
 */
public final class ProgramTipMigration extends Migration {
    /**
     * Package-private, so only code in this package, such as AppDatabase, picks the version range.
     */
    ProgramTipMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // epg_id is the non-null primary key and every other column allows null. The statement has
        // no IF NOT EXISTS, so it fails on a database that already has the table.
        database.execSQL(
                "CREATE TABLE `program_tip_item` (" +
                        "`epg_id` INTEGER NOT NULL, " +
                        "`channel_key` TEXT, " +
                        "`start` INTEGER, " +
                        "`end` INTEGER, " +
                        "`npvr` INTEGER, " +
                        "`time_shift` INTEGER, " +
                        "`name` TEXT, " +
                        "`short_description` TEXT, " +
                        "`picture` TEXT, " +
                        "PRIMARY KEY(`epg_id`))");
    }
}
