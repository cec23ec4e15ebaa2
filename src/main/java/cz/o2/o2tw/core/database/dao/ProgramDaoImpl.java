/*
 * Reads and writes rows of the programs table for the ProgramDao interface, copying each row's ten
 * columns onto a Program through its setters. Each read builds a RoomSQLiteQuery and binds its
 * arguments by 1-based position. It runs the query on the shared RoomDatabase and copies the
 * cursor rows, then closes the cursor and releases the query in a finally block. Most writes go
 * through adapters and a shared statement created once in the constructor, and every write runs
 * inside a database transaction. Methods that take a variable-length key list build their SQL at
 * call time, so the number of placeholders matches the list size.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import cz.o2.o2tw.core.models.unity.Program;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ProgramDao implementation over one RoomDatabase; each write helper it creates receives this
 * instance along with the database.
 */
public class ProgramDaoImpl implements ProgramDao {
    /**
     * Database that every query and transaction in this class runs against. Unlike the other
     * fields it is package-visible, so code in this package holding this DAO can read it.
     */
    final RoomDatabase __db;

    /**
     * Batch inserter used only by insertPrograms; it is built once so its compiled INSERT can be
     * reused across calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfProgram;

    /**
     * Adapter behind both updateProgram and updatePrograms, and the only write path in this class
     * for rows that already exist.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProgram;

    /**
     * Reusable two-argument statement for deleteProgramsBetween, acquired on each call and
     * released in that method's finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteProgramsBetween;

    /**
     * Creates the three write helpers up front and passes each one this DAO and the database. The
     * fields are final and set here, so they exist before any write method can run.
     */
    public ProgramDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProgram = new ProgramInsertionAdapter(this, __db);
        this.__deletionAdapterOfProgram = new ProgramDeletionOrUpdateAdapter(this, __db);
        this.__preparedStmtOfDeleteProgramsBetween = new DeleteBetweenStatement(this, __db);
    }

    /**
     * Returns an observable list of one channel's programs whose start lies in the inclusive range
     * from fromTimestamp to toTimestamp, ordered by start. Only start is tested, so a program that
     * began before the range and is still running is left out: with from = 1000, a program running
     * from 900 to 1100 is not listed. The channel is matched with LIKE rather than =, so the key
     * acts as a SQLite pattern where % and _ are wildcards and ASCII letters compare
     * case-insensitively.
     */
    @Override
    public LiveData<List<Program>> getProgramsLiveData(final String channelKey, final long fromTimestamp, final long toTimestamp) {
        final String _sql = "SELECT * FROM programs WHERE start >= ? AND       start <= ? AND       channelKey LIKE ? ORDER BY start";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, toTimestamp);
        _argIndex = 3;
        // A null key is bound as SQL NULL; LIKE NULL is never true, so the list then holds no
        // rows.
        if (channelKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelKey);
        }
        // Unlike the cursor-based methods below, this method neither runs the query nor releases
        // the statement. It hands the bound statement and this DAO to ProgramsLiveData and returns
        // that object's LiveData.
        return new ProgramsLiveData(this, _statement).getLiveData();
    }

    /**
     * Looks up one program by epgId and returns null when no row matches; LIMIT 1 keeps a single
     * row even if several rows share the id.
     */
    @Override
    public Program getProgramByEpgId(final long epgId) {
        final String _sql = "SELECT * FROM programs WHERE epgId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, epgId);
        // Runs on the calling thread; the finally block closes the cursor whether mapping succeeds
        // or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once, before any row is read.
            // getColumnIndexOrThrow raises IllegalArgumentException when a column is absent, so a
            // renamed column fails here instead of reading the wrong field.
            final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epgId");
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfPvrProgramId = _cursor.getColumnIndexOrThrow("pvrProgramId");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfTimeShift = _cursor.getColumnIndexOrThrow("timeShift");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvailableTo = _cursor.getColumnIndexOrThrow("availableTo");
            final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
            final Program _result;
            // moveToFirst is false on an empty result, and that is the only path to a null return.
            if(_cursor.moveToFirst()) {
                _result = new Program();
                final long _tmpEpgId;
                _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
                _result.setEpgId(_tmpEpgId);
                final String _tmpChannelKey;
                _tmpChannelKey = _cursor.getString(_cursorIndexOfChannelKey);
                _result.setChannelKey(_tmpChannelKey);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                _result.setStart(_tmpStart);
                final long _tmpEnd;
                _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                _result.setEnd(_tmpEnd);
                // isNull is checked first because getInt cannot express NULL; a null pvrProgramId
                // stays null on the Program and is what getPvrPrograms filters out.
                _result.setPvrProgramId(_cursor.isNull(_cursorIndexOfPvrProgramId) ? null : _cursor.getInt(_cursorIndexOfPvrProgramId));
                final boolean _tmpNpvr;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNpvr);
                // Booleans are stored as integers; any non-zero value maps to true, so 1 and 2
                // both read as true and only 0 reads as false.
                _tmpNpvr = _tmp != 0;
                _result.setNpvr(_tmpNpvr);
                final boolean _tmpTimeShift;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfTimeShift);
                _tmpTimeShift = _tmp_1 != 0;
                _result.setTimeShift(_tmpTimeShift);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final long _tmpAvailableTo;
                _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                _result.setAvailableTo(_tmpAvailableTo);
                final boolean _tmpMulti;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMulti);
                _tmpMulti = _tmp_2 != 0;
                _result.setMulti(_tmpMulti);
            } else {
                // Reached only when the query returned no row.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // release returns the RoomSQLiteQuery to Room's shared pool for later acquire calls,
            // so _statement must not be used after this point.
            _statement.release();
        }
    }

    /**
     * Returns the earliest program on the channel whose start is at or after afterTimestamp, or
     * null if there is none. The bound is inclusive: with afterTimestamp = 500, a program starting
     * exactly at 500 is returned ahead of one starting at 600. Unlike getProgramsLiveData, the
     * channel is compared with =, so the key must match exactly, and a null key matches no row.
     */
    @Override
    public Program getNextProgram(final String channelKey, final long afterTimestamp) {
        final String _sql = "SELECT * FROM programs WHERE start >= ? AND       channelKey = ? ORDER BY start ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, afterTimestamp);
        _argIndex = 2;
        if (channelKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelKey);
        }
        // The row mapping below is the same as in getProgramByEpgId, column for column; a schema
        // change has to be applied to every copy in this class.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epgId");
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfPvrProgramId = _cursor.getColumnIndexOrThrow("pvrProgramId");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfTimeShift = _cursor.getColumnIndexOrThrow("timeShift");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvailableTo = _cursor.getColumnIndexOrThrow("availableTo");
            final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
            final Program _result;
            if(_cursor.moveToFirst()) {
                _result = new Program();
                final long _tmpEpgId;
                _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
                _result.setEpgId(_tmpEpgId);
                final String _tmpChannelKey;
                _tmpChannelKey = _cursor.getString(_cursorIndexOfChannelKey);
                _result.setChannelKey(_tmpChannelKey);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                _result.setStart(_tmpStart);
                final long _tmpEnd;
                _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                _result.setEnd(_tmpEnd);
                _result.setPvrProgramId(_cursor.isNull(_cursorIndexOfPvrProgramId) ? null : _cursor.getInt(_cursorIndexOfPvrProgramId));
                final boolean _tmpNpvr;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNpvr);
                _tmpNpvr = _tmp != 0;
                _result.setNpvr(_tmpNpvr);
                final boolean _tmpTimeShift;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfTimeShift);
                _tmpTimeShift = _tmp_1 != 0;
                _result.setTimeShift(_tmpTimeShift);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final long _tmpAvailableTo;
                _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                _result.setAvailableTo(_tmpAvailableTo);
                final boolean _tmpMulti;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMulti);
                _tmpMulti = _tmp_2 != 0;
                _result.setMulti(_tmpMulti);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every program that has a pvrProgramId, earliest start first, with no channel or time
     * filter. NOT NULL here is SQLite's postfix form of IS NOT NULL.
     */
    @Override
    public List<Program> getPvrPrograms() {
        final String _sql = "SELECT * FROM programs WHERE pvrProgramId NOT NULL ORDER BY start";
        // Takes no arguments, but is still acquired from the pool and released in finally like the
        // other queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epgId");
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfPvrProgramId = _cursor.getColumnIndexOrThrow("pvrProgramId");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfTimeShift = _cursor.getColumnIndexOrThrow("timeShift");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvailableTo = _cursor.getColumnIndexOrThrow("availableTo");
            final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
            // The capacity is taken from the row count so the list need not grow while it fills;
            // an empty result gives an empty list, never null.
            final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
            // moveToNext starts before the first row, so this loop visits each row once, in the
            // query's start order.
            while(_cursor.moveToNext()) {
                final Program _item;
                _item = new Program();
                final long _tmpEpgId;
                _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
                _item.setEpgId(_tmpEpgId);
                final String _tmpChannelKey;
                _tmpChannelKey = _cursor.getString(_cursorIndexOfChannelKey);
                _item.setChannelKey(_tmpChannelKey);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                _item.setStart(_tmpStart);
                final long _tmpEnd;
                _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                _item.setEnd(_tmpEnd);
                final Integer _tmpPvrProgramId;
                // The WHERE clause excludes NULL pvrProgramId, so every row here takes the else
                // branch.
                if (_cursor.isNull(_cursorIndexOfPvrProgramId)) {
                    _tmpPvrProgramId = null;
                } else {
                    _tmpPvrProgramId = _cursor.getInt(_cursorIndexOfPvrProgramId);
                }
                _item.setPvrProgramId(_tmpPvrProgramId);
                final boolean _tmpNpvr;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNpvr);
                _tmpNpvr = _tmp != 0;
                _item.setNpvr(_tmpNpvr);
                final boolean _tmpTimeShift;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfTimeShift);
                _tmpTimeShift = _tmp_1 != 0;
                _item.setTimeShift(_tmpTimeShift);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final long _tmpAvailableTo;
                _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                _item.setAvailableTo(_tmpAvailableTo);
                final boolean _tmpMulti;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMulti);
                _tmpMulti = _tmp_2 != 0;
                _item.setMulti(_tmpMulti);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns programs on any of the given channels that lie wholly inside the window: start at or
     * after fromTimestamp and end at or before toTimestamp. With from = 1000 and to = 2000, a
     * program running from 1900 to 2100 is excluded because it ends late. Programs from all
     * channels are merged into one list ordered by start.
     */
    @Override
    public List<Program> getProgramsByChannels(final List<String> channelKeys,
            final long fromTimestamp, final long toTimestamp) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM programs WHERE start >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND       end <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND       channelKey IN (");
        // size() is read before anything is bound. A null list throws NullPointerException here,
        // and an empty list appends no placeholders, which leaves an empty IN list.
        final int _inputSize = channelKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("ORDER BY start");
        final String _sql = _stringBuilder.toString();
        // Two timestamp arguments plus one per key: three channels give 5 arguments, with the
        // timestamps at positions 1 and 2 and the keys at 3 to 5.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromTimestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, toTimestamp);
        _argIndex = 3;
        // Keys are bound in list order starting at position 3. A null key is bound as NULL and
        // matches no row; a duplicate key only repeats a value in the IN list and does not
        // duplicate results.
        for (String _item : channelKeys) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epgId");
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfPvrProgramId = _cursor.getColumnIndexOrThrow("pvrProgramId");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfTimeShift = _cursor.getColumnIndexOrThrow("timeShift");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvailableTo = _cursor.getColumnIndexOrThrow("availableTo");
            final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
            final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Program _item_1;
                _item_1 = new Program();
                final long _tmpEpgId;
                _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
                _item_1.setEpgId(_tmpEpgId);
                final String _tmpChannelKey;
                _tmpChannelKey = _cursor.getString(_cursorIndexOfChannelKey);
                _item_1.setChannelKey(_tmpChannelKey);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                _item_1.setStart(_tmpStart);
                final long _tmpEnd;
                _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                _item_1.setEnd(_tmpEnd);
                final Integer _tmpPvrProgramId;
                if (_cursor.isNull(_cursorIndexOfPvrProgramId)) {
                    _tmpPvrProgramId = null;
                } else {
                    _tmpPvrProgramId = _cursor.getInt(_cursorIndexOfPvrProgramId);
                }
                _item_1.setPvrProgramId(_tmpPvrProgramId);
                final boolean _tmpNpvr;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNpvr);
                _tmpNpvr = _tmp != 0;
                _item_1.setNpvr(_tmpNpvr);
                final boolean _tmpTimeShift;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfTimeShift);
                _tmpTimeShift = _tmp_1 != 0;
                _item_1.setTimeShift(_tmpTimeShift);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_1.setName(_tmpName);
                final long _tmpAvailableTo;
                _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                _item_1.setAvailableTo(_tmpAvailableTo);
                final boolean _tmpMulti;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMulti);
                _tmpMulti = _tmp_2 != 0;
                _item_1.setMulti(_tmpMulti);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one program through the deletion-or-update adapter inside a transaction. If handle
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
     */
    @Override
    public void updateProgram(final Program program) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfProgram.handle(program);
            // Must come after the write and before endTransaction; only then does endTransaction
            // commit rather than roll back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Batch form of updateProgram: handleMultiple processes the whole list in one transaction, so
     * a failure on any item also undoes the items before it.
     */
    @Override
    public void updatePrograms(final List<Program> programs) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfProgram.handleMultiple(programs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every row is kept or, if the adapter
     * throws part way, none are. How a row that conflicts with an existing one is treated depends
     * on the insertion adapter's own statement.
     */
    @Override
    public void insertPrograms(final List<Program> programs) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfProgram.insert(programs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes programs through the shared statement, binding start at position 1 and end at
     * position 2; which rows match is set by the query in DeleteBetweenStatement.
     */
    @Override
    public void deleteProgramsBetween(final long start, final long end) {
        // Acquired before the transaction opens and released only after it ends, so the same
        // compiled statement can serve the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgramsBetween.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, start);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, end);
            // The count of deleted rows returned by executeUpdateDelete is discarded, so callers
            // cannot tell whether anything matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Sits in finally after endTransaction, so the statement is returned even when the
            // delete throws.
            __preparedStmtOfDeleteProgramsBetween.release(_stmt);
        }
    }

    /**
     * Deletes the rows that getProgramsByChannels would return for the same arguments: start at or
     * after start, end at or before end, and a channel in channelKeys. The SQL is built on each
     * call because the number of placeholders follows the list size.
     */
    @Override
    public void deleteProgramsBetweenForChannels(final long start, final long end,
            final List<String> channelKeys) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM programs WHERE start >= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND       end <= ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND       channelKey IN (");
        // A null list throws here before any database work; an empty list produces an empty IN
        // list.
        final int _inputSize = channelKeys.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled on each call rather than shared, because its text changes
        // with the number of keys; the finally block closes it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, end);
        _argIndex = 3;
        // All arguments are bound before the transaction opens; only the delete itself runs inside
        // the transaction.
        for (String _item : channelKeys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Runs the delete in its own transaction, which commits only if executeUpdateDelete
        // returns normally.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // SupportSQLiteStatement is Closeable, so close is declared to throw IOException. The
            // exception is swallowed, so it cannot hide an earlier failure or surface after a
            // successful delete.
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns the program airing on the channel at timestamp: start at or before it and end at or
     * after it. Both bounds are inclusive, so two programs can match at a boundary, and ORDER BY
     * start with LIMIT 1 picks the earlier one. For example, A from 100 to 200 and B from 200 to
     * 300 at timestamp 200 returns A. Returns null when nothing covers that moment or when
     * channelKey is null.
     */
    @Override
    public Program getCurrentProgram(final String channelKey, final long timestamp) {
        final String _sql = "SELECT * FROM programs WHERE start <= ? AND       end >= ? AND       channelKey = ? ORDER BY start LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The same timestamp fills both placeholders: position 1 for the start test and position 2
        // for the end test.
        _statement.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, timestamp);
        _argIndex = 3;
        if (channelKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelKey);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epgId");
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfPvrProgramId = _cursor.getColumnIndexOrThrow("pvrProgramId");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfTimeShift = _cursor.getColumnIndexOrThrow("timeShift");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvailableTo = _cursor.getColumnIndexOrThrow("availableTo");
            final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
            final Program _result;
            // A single row is mapped exactly as in the other lookups; with no match the method
            // returns null rather than throwing.
            if(_cursor.moveToFirst()) {
                _result = new Program();
                final long _tmpEpgId;
                _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
                _result.setEpgId(_tmpEpgId);
                final String _tmpChannelKey;
                _tmpChannelKey = _cursor.getString(_cursorIndexOfChannelKey);
                _result.setChannelKey(_tmpChannelKey);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                _result.setStart(_tmpStart);
                final long _tmpEnd;
                _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                _result.setEnd(_tmpEnd);
                _result.setPvrProgramId(_cursor.isNull(_cursorIndexOfPvrProgramId) ? null : _cursor.getInt(_cursorIndexOfPvrProgramId));
                final boolean _tmpNpvr;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNpvr);
                _tmpNpvr = _tmp != 0;
                _result.setNpvr(_tmpNpvr);
                final boolean _tmpTimeShift;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfTimeShift);
                _tmpTimeShift = _tmp_1 != 0;
                _result.setTimeShift(_tmpTimeShift);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final long _tmpAvailableTo;
                _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                _result.setAvailableTo(_tmpAvailableTo);
                final boolean _tmpMulti;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMulti);
                _tmpMulti = _tmp_2 != 0;
                _result.setMulti(_tmpMulti);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every program that has a pvrProgramId plus any program whose epgId is in epgIds, as
     * one list ordered by start. A row that meets both conditions appears once, because the OR is
     * tested once per row.
     */
    @Override
    public List<Program> getPvrOrEpgIdPrograms(final List<Long> epgIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM programs WHERE pvrProgramId NOT NULL OR epgId IN (");
        final int _inputSize = epgIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" ORDER BY start");
        final String _sql = _stringBuilder.toString();
        // No fixed arguments come before the list, so the argument count equals the list size.
        // With an empty list, only the pvrProgramId condition can match.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound from position 1; a null id binds NULL and matches nothing.
        for (Long _item : epgIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfEpgId = _cursor.getColumnIndexOrThrow("epgId");
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
            final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
            final int _cursorIndexOfPvrProgramId = _cursor.getColumnIndexOrThrow("pvrProgramId");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfTimeShift = _cursor.getColumnIndexOrThrow("timeShift");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfAvailableTo = _cursor.getColumnIndexOrThrow("availableTo");
            final int _cursorIndexOfMulti = _cursor.getColumnIndexOrThrow("multi");
            final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Program _item_1;
                _item_1 = new Program();
                final long _tmpEpgId;
                _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
                _item_1.setEpgId(_tmpEpgId);
                final String _tmpChannelKey;
                _tmpChannelKey = _cursor.getString(_cursorIndexOfChannelKey);
                _item_1.setChannelKey(_tmpChannelKey);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                _item_1.setStart(_tmpStart);
                final long _tmpEnd;
                _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                _item_1.setEnd(_tmpEnd);
                final Integer _tmpPvrProgramId;
                if (_cursor.isNull(_cursorIndexOfPvrProgramId)) {
                    _tmpPvrProgramId = null;
                } else {
                    _tmpPvrProgramId = _cursor.getInt(_cursorIndexOfPvrProgramId);
                }
                _item_1.setPvrProgramId(_tmpPvrProgramId);
                final boolean _tmpNpvr;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNpvr);
                _tmpNpvr = _tmp != 0;
                _item_1.setNpvr(_tmpNpvr);
                final boolean _tmpTimeShift;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfTimeShift);
                _tmpTimeShift = _tmp_1 != 0;
                _item_1.setTimeShift(_tmpTimeShift);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item_1.setName(_tmpName);
                final long _tmpAvailableTo;
                _tmpAvailableTo = _cursor.getLong(_cursorIndexOfAvailableTo);
                _item_1.setAvailableTo(_tmpAvailableTo);
                final boolean _tmpMulti;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfMulti);
                _tmpMulti = _tmp_2 != 0;
                _item_1.setMulti(_tmpMulti);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
