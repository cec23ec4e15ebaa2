/*
 * Function that the singleton holder calls with a Context to open the database file epg.db with
 * the 2 to 3 migration attached.
 */
package cz.o2.o2tw.core.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AppDatabaseBuilder extends Lambda<AppDatabase> implements Function1<Context, AppDatabase> {
    public static final AppDatabaseBuilder INSTANCE = new AppDatabaseBuilder();

    AppDatabaseBuilder() {
        // Arity 1 matches the single Context argument.
        super(1);
    }

    @Override
    public final AppDatabase invoke(Context context) {
        // The database keeps the application context rather than whichever context the caller
        // passed in.
        RoomDatabase roomDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "epg.db")
                .addMigrations(AppDatabase.Companion.getMigration())
                .build();
        return (AppDatabase)roomDatabase;
    }
}
