/*
 * Reads and writes Channel rows in the channels table using Room's low-level query API. Each read
 * method acquires a pooled RoomSQLiteQuery, binds its arguments, runs it on the shared
 * RoomDatabase and copies cursor rows into Channel objects, rebuilding the nested Channel.Images
 * from three URL columns. The cursor is closed and the query released in a finally block, so both
 * happen even if mapping throws. Inserts go through the insertion adapter inside a transaction.
 * getAllLiveData does not read the table here; it hands its query to ChannelLiveData and returns
 * that object's LiveData.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ImageUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChannelDao by mapping each column to a Channel setter by hand, so any change to the
 * channels table or to Channel must be mirrored in every read method below, which all repeat the
 * same column list.
 */
@SuppressWarnings({"unchecked", "deprecation", "ConstantConditions", "ArraysAsListWithZeroOrOneArgument"})
public class ChannelDaoImpl implements ChannelDao {

    // Package-private rather than private, so other classes in this package that hold this DAO can
    // reach it. Every query and transaction in this class runs on this one instance.
    final RoomDatabase database;

    // Writes lists of Channel rows; insertAll is the only method here that calls it.
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    // Both adapters get this DAO and the same database instance that the queries use.
    public ChannelDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ChannelInsertionAdapter(this, database);
        this.deletionAdapter = new ChannelDeletionAdapter(this, database);
    }

    // Returns the first channel whose key matches the pattern, or null when no row matches.
    @Override
    public Channel findChannel(String channelKey) {
        // LIKE, not '=': in SQLite it ignores ASCII case by default and treats '%' and '_' in the
        // bound key as wildcards, so "abc" also matches a stored "ABC".
        final String _sql = "SELECT * FROM channels WHERE channelKey LIKE ?";
        // The second argument is the number of '?' placeholders, here one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL; "channelKey LIKE NULL" is never true, so the query returns no
        // rows and the method returns null.
        if (channelKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelKey);
        }
        // The cursor holds database resources until the close in finally below.
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up once by name before reading any row;
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from
            // the result, for example after a schema change.
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfO2tv = _cursor.getColumnIndexOrThrow("o2tv");
            final int _cursorIndexOfDefaultGroup = _cursor.getColumnIndexOrThrow("defaultGroup");
            final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
            final int _cursorIndexOfNpvrForStartedProgram = _cursor.getColumnIndexOrThrow("npvrForStartedProgram");
            final int _cursorIndexOfNpvrForEndedProgram = _cursor.getColumnIndexOrThrow("npvrForEndedProgram");
            final int _cursorIndexOfStoredMediaDuration = _cursor.getColumnIndexOrThrow("storedMediaDuration");
            final int _cursorIndexOfEpgStartOverlap = _cursor.getColumnIndexOrThrow("epgStartOverlap");
            final int _cursorIndexOfEpgEndOverlap = _cursor.getColumnIndexOrThrow("epgEndOverlap");
            final int _cursorIndexOfKeyForCache = _cursor.getColumnIndexOrThrow("keyForCache");
            // These three columns hold the URLs that go into the embedded Channel.Images object.
            final int _cursorIndexOfImagesColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColor_url");
            final int _cursorIndexOfImagesNegativeColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColorNegative_url");
            final int _cursorIndexOfImagesBlackWhiteIconUrl = _cursor.getColumnIndexOrThrow("iconColorBlackWhite_url");
            final Channel _result;
            // Only the first row is read. With no ORDER BY, which row comes first is not defined
            // when the pattern matches more than one key.
            if (_cursor.moveToFirst()) {
                final Channel.Images _tmpImages;
                // Images stays null only when all three URL columns are NULL. If any one is set,
                // an Images object is created. For example, a colored URL "x" with the other two
                // NULL gives Images with a coloredIcon whose url is "x", and null for the other
                // two icons.
                if (!(_cursor.isNull(_cursorIndexOfImagesColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl))) {
                    final ImageUrl _tmpColoredIcon;
                    // Each icon gets its own ImageUrl only when its column is non-NULL; otherwise
                    // that slot stays null inside the Images object.
                    if (!_cursor.isNull(_cursorIndexOfImagesColoredIconUrl)) {
                        _tmpColoredIcon = new ImageUrl();
                        _tmpColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesColoredIconUrl));
                    } else {
                        _tmpColoredIcon = null;
                    }
                    final ImageUrl _tmpNegativeColoredIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl)) {
                        _tmpNegativeColoredIcon = new ImageUrl();
                        _tmpNegativeColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesNegativeColoredIconUrl));
                    } else {
                        _tmpNegativeColoredIcon = null;
                    }
                    final ImageUrl _tmpBlackWhiteIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl)) {
                        _tmpBlackWhiteIcon = new ImageUrl();
                        _tmpBlackWhiteIcon.setUrl(_cursor.getString(_cursorIndexOfImagesBlackWhiteIconUrl));
                    } else {
                        _tmpBlackWhiteIcon = null;
                    }
                    _tmpImages = new Channel.Images();
                    _tmpImages.setColoredIcon(_tmpColoredIcon);
                    _tmpImages.setNegativeColoredIcon(_tmpNegativeColoredIcon);
                    _tmpImages.setBlackWhiteIcon(_tmpBlackWhiteIcon);
                } else {
                    _tmpImages = null;
                }
                // The scalar fields are filled only after the images are built, because the Images
                // object is attached last by setImages.
                _result = new Channel();
                _result.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                // SQLite has no boolean type, so the flags are stored as integers and any non-zero
                // value reads as true; 0 reads as false and 2 reads as true.
                _result.setNpvr(_cursor.getInt(_cursorIndexOfNpvr) != 0);
                _result.setO2tv(_cursor.getInt(_cursorIndexOfO2tv) != 0);
                _result.setDefaultGroup(_cursor.getInt(_cursorIndexOfDefaultGroup) != 0);
                _result.setLive(_cursor.getInt(_cursorIndexOfLive) != 0);
                _result.setNpvrForStartedProgram(_cursor.getInt(_cursorIndexOfNpvrForStartedProgram) != 0);
                _result.setNpvrForEndedProgram(_cursor.getInt(_cursorIndexOfNpvrForEndedProgram) != 0);
                // The three duration and overlap columns are read as 64-bit longs; a NULL in a
                // column read by getInt or getLong usually comes back as 0 with the platform
                // cursor.
                _result.setStoredMediaDuration(_cursor.getLong(_cursorIndexOfStoredMediaDuration));
                _result.setEpgStartOverlap(_cursor.getLong(_cursorIndexOfEpgStartOverlap));
                _result.setEpgEndOverlap(_cursor.getLong(_cursorIndexOfEpgEndOverlap));
                _result.setKeyForCache(_cursor.getString(_cursorIndexOfKeyForCache));
                _result.setImages(_tmpImages);
            } else {
                _result = null;
            }
            // Returning from inside try still runs the finally block, so the cursor and the query
            // are freed on every path.
            return _result;
        } finally {
            // The cursor is closed before the query goes back to Room's pool; after release the
            // query object must not be reused by this method.
            _cursor.close();
            _statement.release();
        }
    }

    // Reads every row of the channels table into a new list of Channel objects, in whatever order
    // the database returns them.
    @Override
    public List<Channel> getAll() {
        final String _sql = "SELECT * FROM channels";
        // No placeholders, so the argument count is zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfO2tv = _cursor.getColumnIndexOrThrow("o2tv");
            final int _cursorIndexOfDefaultGroup = _cursor.getColumnIndexOrThrow("defaultGroup");
            final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
            final int _cursorIndexOfNpvrForStartedProgram = _cursor.getColumnIndexOrThrow("npvrForStartedProgram");
            final int _cursorIndexOfNpvrForEndedProgram = _cursor.getColumnIndexOrThrow("npvrForEndedProgram");
            final int _cursorIndexOfStoredMediaDuration = _cursor.getColumnIndexOrThrow("storedMediaDuration");
            final int _cursorIndexOfEpgStartOverlap = _cursor.getColumnIndexOrThrow("epgStartOverlap");
            final int _cursorIndexOfEpgEndOverlap = _cursor.getColumnIndexOrThrow("epgEndOverlap");
            final int _cursorIndexOfKeyForCache = _cursor.getColumnIndexOrThrow("keyForCache");
            final int _cursorIndexOfImagesColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColor_url");
            final int _cursorIndexOfImagesNegativeColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColorNegative_url");
            final int _cursorIndexOfImagesBlackWhiteIconUrl = _cursor.getColumnIndexOrThrow("iconColorBlackWhite_url");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and the loop ends when the rows run out.
            while (_cursor.moveToNext()) {
                final Channel _item;
                final Channel.Images _tmpImages;
                // The same all-three-NULL rule as in findChannel decides, row by row, whether this
                // channel gets an Images object.
                if (!(_cursor.isNull(_cursorIndexOfImagesColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl))) {
                    final ImageUrl _tmpColoredIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesColoredIconUrl)) {
                        _tmpColoredIcon = new ImageUrl();
                        _tmpColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesColoredIconUrl));
                    } else {
                        _tmpColoredIcon = null;
                    }
                    final ImageUrl _tmpNegativeColoredIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl)) {
                        _tmpNegativeColoredIcon = new ImageUrl();
                        _tmpNegativeColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesNegativeColoredIconUrl));
                    } else {
                        _tmpNegativeColoredIcon = null;
                    }
                    final ImageUrl _tmpBlackWhiteIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl)) {
                        _tmpBlackWhiteIcon = new ImageUrl();
                        _tmpBlackWhiteIcon.setUrl(_cursor.getString(_cursorIndexOfImagesBlackWhiteIconUrl));
                    } else {
                        _tmpBlackWhiteIcon = null;
                    }
                    _tmpImages = new Channel.Images();
                    _tmpImages.setColoredIcon(_tmpColoredIcon);
                    _tmpImages.setNegativeColoredIcon(_tmpNegativeColoredIcon);
                    _tmpImages.setBlackWhiteIcon(_tmpBlackWhiteIcon);
                } else {
                    _tmpImages = null;
                }
                _item = new Channel();
                _item.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item.setNpvr(_cursor.getInt(_cursorIndexOfNpvr) != 0);
                _item.setO2tv(_cursor.getInt(_cursorIndexOfO2tv) != 0);
                _item.setDefaultGroup(_cursor.getInt(_cursorIndexOfDefaultGroup) != 0);
                _item.setLive(_cursor.getInt(_cursorIndexOfLive) != 0);
                _item.setNpvrForStartedProgram(_cursor.getInt(_cursorIndexOfNpvrForStartedProgram) != 0);
                _item.setNpvrForEndedProgram(_cursor.getInt(_cursorIndexOfNpvrForEndedProgram) != 0);
                _item.setStoredMediaDuration(_cursor.getLong(_cursorIndexOfStoredMediaDuration));
                _item.setEpgStartOverlap(_cursor.getLong(_cursorIndexOfEpgStartOverlap));
                _item.setEpgEndOverlap(_cursor.getLong(_cursorIndexOfEpgEndOverlap));
                _item.setKeyForCache(_cursor.getString(_cursorIndexOfKeyForCache));
                _item.setImages(_tmpImages);
                // Each row becomes its own Channel object, and none is shared between rows.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Writes the whole list in one transaction, so either every channel is written or none is.
    @Override
    public void insertAll(List<Channel> channels) {
        database.beginTransaction();
        try {
            // The conflict handling for existing keys is set by the insertion adapter's SQL, not
            // here.
            insertionAdapter.insert(channels);
            // If insert throws, this line is skipped and the transaction is not marked as
            // successful.
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when the transaction was marked successful; otherwise it
            // rolls back and the exception keeps propagating to the caller.
            database.endTransaction();
        }
    }

    // Runs the same LIKE query as findChannel and builds the Channel the same way, so for a given
    // key both methods return an equivalent object or both return null.
    @Override
    public Channel findChannelByKey(String channelKey) {
        final String _sql = "SELECT * FROM channels WHERE channelKey LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in findChannel, a null key binds NULL and leads to a null result.
        if (channelKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelKey);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfO2tv = _cursor.getColumnIndexOrThrow("o2tv");
            final int _cursorIndexOfDefaultGroup = _cursor.getColumnIndexOrThrow("defaultGroup");
            final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
            final int _cursorIndexOfNpvrForStartedProgram = _cursor.getColumnIndexOrThrow("npvrForStartedProgram");
            final int _cursorIndexOfNpvrForEndedProgram = _cursor.getColumnIndexOrThrow("npvrForEndedProgram");
            final int _cursorIndexOfStoredMediaDuration = _cursor.getColumnIndexOrThrow("storedMediaDuration");
            final int _cursorIndexOfEpgStartOverlap = _cursor.getColumnIndexOrThrow("epgStartOverlap");
            final int _cursorIndexOfEpgEndOverlap = _cursor.getColumnIndexOrThrow("epgEndOverlap");
            final int _cursorIndexOfKeyForCache = _cursor.getColumnIndexOrThrow("keyForCache");
            final int _cursorIndexOfImagesColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColor_url");
            final int _cursorIndexOfImagesNegativeColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColorNegative_url");
            final int _cursorIndexOfImagesBlackWhiteIconUrl = _cursor.getColumnIndexOrThrow("iconColorBlackWhite_url");
            final Channel _result;
            // As in findChannel, only the first matching row is mapped.
            if (_cursor.moveToFirst()) {
                final Channel.Images _tmpImages;
                if (!(_cursor.isNull(_cursorIndexOfImagesColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl))) {
                    final ImageUrl _tmpColoredIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesColoredIconUrl)) {
                        _tmpColoredIcon = new ImageUrl();
                        _tmpColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesColoredIconUrl));
                    } else {
                        _tmpColoredIcon = null;
                    }
                    final ImageUrl _tmpNegativeColoredIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl)) {
                        _tmpNegativeColoredIcon = new ImageUrl();
                        _tmpNegativeColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesNegativeColoredIconUrl));
                    } else {
                        _tmpNegativeColoredIcon = null;
                    }
                    final ImageUrl _tmpBlackWhiteIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl)) {
                        _tmpBlackWhiteIcon = new ImageUrl();
                        _tmpBlackWhiteIcon.setUrl(_cursor.getString(_cursorIndexOfImagesBlackWhiteIconUrl));
                    } else {
                        _tmpBlackWhiteIcon = null;
                    }
                    _tmpImages = new Channel.Images();
                    _tmpImages.setColoredIcon(_tmpColoredIcon);
                    _tmpImages.setNegativeColoredIcon(_tmpNegativeColoredIcon);
                    _tmpImages.setBlackWhiteIcon(_tmpBlackWhiteIcon);
                } else {
                    _tmpImages = null;
                }
                _result = new Channel();
                _result.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _result.setNpvr(_cursor.getInt(_cursorIndexOfNpvr) != 0);
                _result.setO2tv(_cursor.getInt(_cursorIndexOfO2tv) != 0);
                _result.setDefaultGroup(_cursor.getInt(_cursorIndexOfDefaultGroup) != 0);
                _result.setLive(_cursor.getInt(_cursorIndexOfLive) != 0);
                _result.setNpvrForStartedProgram(_cursor.getInt(_cursorIndexOfNpvrForStartedProgram) != 0);
                _result.setNpvrForEndedProgram(_cursor.getInt(_cursorIndexOfNpvrForEndedProgram) != 0);
                _result.setStoredMediaDuration(_cursor.getLong(_cursorIndexOfStoredMediaDuration));
                _result.setEpgStartOverlap(_cursor.getLong(_cursorIndexOfEpgStartOverlap));
                _result.setEpgEndOverlap(_cursor.getLong(_cursorIndexOfEpgEndOverlap));
                _result.setKeyForCache(_cursor.getString(_cursorIndexOfKeyForCache));
                _result.setImages(_tmpImages);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the channels whose keys appear exactly in the given list, using one IN query sized
    // to the list.
    @Override
    public List<Channel> getByKeys(List<String> channelKeys) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM channels WHERE channelKey IN (");
        // A null list throws NullPointerException here, before any query runs.
        final int _inputSize = channelKeys.size();
        // Writes one '?' per key separated by commas; for ["a","b","c"] the SQL becomes "SELECT *
        // FROM channels WHERE channelKey IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders written above.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in list order to the positions 1 through n, matching the placeholders
        // from left to right.
        for(String _item: channelKeys) {
            if (_item == null) {
                // A null entry binds NULL, which never equals any key under IN, so it adds no row.
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfChannelKey = _cursor.getColumnIndexOrThrow("channelKey");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfNpvr = _cursor.getColumnIndexOrThrow("npvr");
            final int _cursorIndexOfO2tv = _cursor.getColumnIndexOrThrow("o2tv");
            final int _cursorIndexOfDefaultGroup = _cursor.getColumnIndexOrThrow("defaultGroup");
            final int _cursorIndexOfLive = _cursor.getColumnIndexOrThrow("live");
            final int _cursorIndexOfNpvrForStartedProgram = _cursor.getColumnIndexOrThrow("npvrForStartedProgram");
            final int _cursorIndexOfNpvrForEndedProgram = _cursor.getColumnIndexOrThrow("npvrForEndedProgram");
            final int _cursorIndexOfStoredMediaDuration = _cursor.getColumnIndexOrThrow("storedMediaDuration");
            final int _cursorIndexOfEpgStartOverlap = _cursor.getColumnIndexOrThrow("epgStartOverlap");
            final int _cursorIndexOfEpgEndOverlap = _cursor.getColumnIndexOrThrow("epgEndOverlap");
            final int _cursorIndexOfKeyForCache = _cursor.getColumnIndexOrThrow("keyForCache");
            final int _cursorIndexOfImagesColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColor_url");
            final int _cursorIndexOfImagesNegativeColoredIconUrl = _cursor.getColumnIndexOrThrow("iconColorNegative_url");
            final int _cursorIndexOfImagesBlackWhiteIconUrl = _cursor.getColumnIndexOrThrow("iconColorBlackWhite_url");
            // Rows come back in database order, not in list order. A key given twice still yields
            // one row, and keys with no stored channel are simply missing from the result.
            final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
            // Each matched row is mapped exactly as in getAll.
            while (_cursor.moveToNext()) {
                final Channel _item_1;
                final Channel.Images _tmpImages;
                if (!(_cursor.isNull(_cursorIndexOfImagesColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl) && _cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl))) {
                    final ImageUrl _tmpColoredIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesColoredIconUrl)) {
                        _tmpColoredIcon = new ImageUrl();
                        _tmpColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesColoredIconUrl));
                    } else {
                        _tmpColoredIcon = null;
                    }
                    final ImageUrl _tmpNegativeColoredIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesNegativeColoredIconUrl)) {
                        _tmpNegativeColoredIcon = new ImageUrl();
                        _tmpNegativeColoredIcon.setUrl(_cursor.getString(_cursorIndexOfImagesNegativeColoredIconUrl));
                    } else {
                        _tmpNegativeColoredIcon = null;
                    }
                    final ImageUrl _tmpBlackWhiteIcon;
                    if (!_cursor.isNull(_cursorIndexOfImagesBlackWhiteIconUrl)) {
                        _tmpBlackWhiteIcon = new ImageUrl();
                        _tmpBlackWhiteIcon.setUrl(_cursor.getString(_cursorIndexOfImagesBlackWhiteIconUrl));
                    } else {
                        _tmpBlackWhiteIcon = null;
                    }
                    _tmpImages = new Channel.Images();
                    _tmpImages.setColoredIcon(_tmpColoredIcon);
                    _tmpImages.setNegativeColoredIcon(_tmpNegativeColoredIcon);
                    _tmpImages.setBlackWhiteIcon(_tmpBlackWhiteIcon);
                } else {
                    _tmpImages = null;
                }
                _item_1 = new Channel();
                _item_1.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
                _item_1.setName(_cursor.getString(_cursorIndexOfName));
                _item_1.setWeight(_cursor.getInt(_cursorIndexOfWeight));
                _item_1.setNpvr(_cursor.getInt(_cursorIndexOfNpvr) != 0);
                _item_1.setO2tv(_cursor.getInt(_cursorIndexOfO2tv) != 0);
                _item_1.setDefaultGroup(_cursor.getInt(_cursorIndexOfDefaultGroup) != 0);
                _item_1.setLive(_cursor.getInt(_cursorIndexOfLive) != 0);
                _item_1.setNpvrForStartedProgram(_cursor.getInt(_cursorIndexOfNpvrForStartedProgram) != 0);
                _item_1.setNpvrForEndedProgram(_cursor.getInt(_cursorIndexOfNpvrForEndedProgram) != 0);
                _item_1.setStoredMediaDuration(_cursor.getLong(_cursorIndexOfStoredMediaDuration));
                _item_1.setEpgStartOverlap(_cursor.getLong(_cursorIndexOfEpgStartOverlap));
                _item_1.setEpgEndOverlap(_cursor.getLong(_cursorIndexOfEpgEndOverlap));
                _item_1.setKeyForCache(_cursor.getString(_cursorIndexOfKeyForCache));
                _item_1.setImages(_tmpImages);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns observable data for all channels instead of a one-time list.
    @Override
    public LiveData<List<Channel>> getAllLiveData() {
        final String _sql = "SELECT * FROM channels";
        // This query is not released here: it is handed, together with this DAO, to
        // ChannelLiveData, and the method returns that object's LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ChannelLiveData(this,_statement).getLiveData();
    }
}
