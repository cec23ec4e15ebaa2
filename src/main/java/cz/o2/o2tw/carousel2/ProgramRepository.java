/*
 * Reads, inserts and deletes stored programs through the program DAO of an AppDatabase. Instances
 * come from the nested Companion, a SingletonHolder given ProgramRepositoryConstructor as its
 * factory, and the static getInstance forwards to it. Each String or List parameter is checked
 * with Intrinsics, and a null value throws before the DAO is reached.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.database.AppDatabase;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.common.SingletonHolder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Thin wrapper over programDao for stored programs, obtained through Companion. Every method
 * calls the DAO directly on the caller's thread.
 */
public final class ProgramRepository {
    public static final Companion Companion = new Companion(null);
    private AppDatabase database;

    public static final class Companion extends SingletonHolder<ProgramRepository, AppDatabase> {
        private Companion() {
            super(ProgramRepositoryConstructor.INSTANCE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private ProgramRepository(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    public ProgramRepository(AppDatabase appDatabase, DefaultConstructorMarker marker) {
        this(appDatabase);
    }

    /**
     * This method looks up through the DAO's getCurrentProgram, while findProgram below uses
     * getNextProgram with the same arguments; that query is the only difference between the two.
     */
    public final Program getProgram(String channelKey, long time) {
        Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
        return this.database.programDao().getCurrentProgram(channelKey, time);
    }

    /**
     * Forwards the range to deleteProgramsBetween with no channel filter. deleteChannelPrograms
     * passes the same range plus a channel-key list.
     */
    public final void deleteProgramsBetween(long from, long to) {
        this.database.programDao().deleteProgramsBetween(from, to);
    }

    public final void deleteChannelPrograms(long from, long to, List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "channelKeys");
        this.database.programDao().deleteProgramsBetweenForChannels(from, to, list);
    }

    /**
     * The whole list goes to the DAO in one call.
     */
    public final void insertPrograms(List<Program> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        this.database.programDao().insertPrograms(list);
    }

    public final Program findProgram(String channelKey, long time) {
        Intrinsics.checkParameterIsNotNull(channelKey, "channelKey");
        return this.database.programDao().getNextProgram(channelKey, time);
    }

    // Kotlin callers reach the holder through this: there the nested class hides the field.
    public static ProgramRepository getInstance(AppDatabase database) {
        return Companion.getInstance(database);
    }
}
