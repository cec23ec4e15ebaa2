/*
 * Room data-access interface for the programs table, covering bulk writes, time-window reads per
 * channel, current and next program lookups, and selection of recorded or given-epgId rows. Times
 * are compared as longs against the start and end columns.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.List;

@Dao
public interface ProgramDao {
    /**
     * A row whose key already exists is replaced rather than causing the insert to fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPrograms(List<Program> programs);

    @Update
    void updatePrograms(List<Program> programs);

    @Update
    void updateProgram(Program program);

    /**
     * Matches programs that start within the inclusive range, even if they end after it. LIKE lets
     * a pattern with % or _ match several channel keys.
     */
    @Query("SELECT * FROM programs WHERE start >= :start AND "
            + "      start <= :end AND "
            + "      channelKey LIKE :channelKey ORDER BY start")
    LiveData<List<Program>> getProgramsLiveData(String channelKey, long start, long end);

    @Query("SELECT * FROM programs WHERE start >= :start AND "
            + "      end <= :end AND "
            + "      channelKey IN (:channelKeys)"
            + "ORDER BY start")
    List<Program> getProgramsByChannels(List<String> channelKeys, long start, long end);

    /**
     * Keeps only rows lying fully inside [start, end] and deletes everything else, across all
     * channels.
     */
    @Query("DELETE FROM programs WHERE start < :start OR "
            + "      end > :end")
    void deleteProgramsBetween(long start, long end);

    /**
     * This is the inverse of the delete above: it removes only rows fully inside the window, and
     * only for the listed channels.
     */
    @Query("DELETE FROM programs WHERE start >= :start AND "
            + "      end <= :end AND "
            + "      channelKey IN (:channelKeys)")
    void deleteProgramsBetweenForChannels(long start, long end, List<String> channelKeys);

    /**
     * If overlapping rows exist, the one with the earliest start wins.
     */
    @Query("SELECT * FROM programs WHERE start <= :currentTimeMs AND "
            + "      end >= :currentTimeMs AND "
            + "      channelKey = :channelKey ORDER BY start LIMIT 1")
    Program getCurrentProgram(String channelKey, long currentTimeMs);


    @Query("SELECT * FROM programs WHERE start >= :endTimeOfCurrentMS AND "
            + "      channelKey = :channelKey ORDER BY start ASC LIMIT 1")
    Program getNextProgram(String channelKey, long endTimeOfCurrentMS);

    @Query("SELECT * FROM programs WHERE pvrProgramId NOT NULL ORDER BY start")
    List<Program> getPvrPrograms();

    /**
     * Returns the union of recorded programs and those with the given epgIds; an empty ids list
     * leaves only the recorded ones.
     */
    @Query("SELECT * FROM programs WHERE pvrProgramId NOT NULL OR epgId IN (:ids) ORDER BY start")
    List<Program> getPvrOrEpgIdPrograms(List<Long> ids);

    @Query("SELECT * FROM programs WHERE epgId = :epgId LIMIT 1")
    Program getProgramByEpgId(long epgId);
}
