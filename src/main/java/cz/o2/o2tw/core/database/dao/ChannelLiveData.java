/*
 * Keeps a LiveData list of channels in step with the channels table. compute runs the stored query
 * and maps each cursor row to a Channel. On its first run it registers an invalidation observer,
 * so later table changes call invalidate and trigger another compute. ComputableLiveData calls
 * compute on its own executor and publishes the result to observers. This object owns the query
 * and releases it only when it is finalized.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ImageUrl;

import java.util.ArrayList;
import java.util.List;

class ChannelLiveData extends ComputableLiveData<List<Channel>> {
    /**
     * The observer is created lazily on the first compute and registered as a weak observer, so
     * this field is what keeps it reachable while this object lives.
     */
    private InvalidationTracker.Observer observer;

    /**
     * The query is shared by every recompute and released in finalize, so it must not be released
     * anywhere else while this object is alive.
     */
    final RoomSQLiteQuery query;
    final ChannelDaoImpl dao;

    ChannelLiveData(ChannelDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    protected List<Channel> compute() {
        // Registering here rather than in the constructor means the table is only observed once
        // the LiveData has computed for the first time.
        if (observer == null) {
            observer = new ChannelInvalidationObserver(this,"channels");
            dao.database.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor cursor = dao.database.query(query);
        try {
            // Column indexes are looked up by name on each compute, so a missing column throws
            // IllegalArgumentException before any row is read.
            final int column_channelKey = cursor.getColumnIndexOrThrow("channelKey");
            final int column_name = cursor.getColumnIndexOrThrow("name");
            final int column_weight = cursor.getColumnIndexOrThrow("weight");
            final int column_npvr = cursor.getColumnIndexOrThrow("npvr");
            final int column_o2tv = cursor.getColumnIndexOrThrow("o2tv");
            final int column_defaultGroup = cursor.getColumnIndexOrThrow("defaultGroup");
            final int column_live = cursor.getColumnIndexOrThrow("live");
            final int column_npvrForStartedProgram = cursor.getColumnIndexOrThrow("npvrForStartedProgram");
            final int column_npvrForEndedProgram = cursor.getColumnIndexOrThrow("npvrForEndedProgram");
            final int column_storedMediaDuration = cursor.getColumnIndexOrThrow("storedMediaDuration");
            final int column_epgStartOverlap = cursor.getColumnIndexOrThrow("epgStartOverlap");
            final int column_epgEndOverlap = cursor.getColumnIndexOrThrow("epgEndOverlap");
            final int column_keyForCache = cursor.getColumnIndexOrThrow("keyForCache");
            final int column_iconColor_url = cursor.getColumnIndexOrThrow("iconColor_url");
            final int column_iconColorNegative_url = cursor.getColumnIndexOrThrow("iconColorNegative_url");
            final int column_iconColorBlackWhite_url = cursor.getColumnIndexOrThrow("iconColorBlackWhite_url");
            // getCount sizes the list up front, and an empty table returns an empty list, not
            // null.
            final List<Channel> result = new ArrayList<Channel>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Channel.Images _tmpImages;
                // Images is rebuilt only when at least one icon column is non-null. With all three
                // NULL the channel gets a null Images, which mirrors how ChannelInsertionAdapter
                // writes a missing Images.
                if (!((cursor.isNull(column_iconColor_url)) && (cursor.isNull(column_iconColorNegative_url)) && (cursor.isNull(column_iconColorBlackWhite_url)))) {
                    _tmpImages = new Channel.Images();
                    final ImageUrl _tmpIcon_url;
                    // Each icon column maps separately. A NULL URL gives a null ImageUrl rather
                    // than an ImageUrl with a null URL, so an icon stored with a null URL comes
                    // back as no icon at all.
                    if (!((cursor.isNull(column_iconColor_url)))) {
                        _tmpIcon_url = new ImageUrl();
                        final String _tmpIcon_url_tmp;
                        _tmpIcon_url_tmp = cursor.getString(column_iconColor_url);
                        _tmpIcon_url.setUrl(_tmpIcon_url_tmp);
                    } else {
                        _tmpIcon_url = null;
                    }
                    _tmpImages.setColoredIcon(_tmpIcon_url);
                    final ImageUrl _tmpGreyIcon_url;
                    if (!((cursor.isNull(column_iconColorNegative_url)))) {
                        _tmpGreyIcon_url = new ImageUrl();
                        final String _tmpGreyIcon_url_tmp;
                        _tmpGreyIcon_url_tmp = cursor.getString(column_iconColorNegative_url);
                        _tmpGreyIcon_url.setUrl(_tmpGreyIcon_url_tmp);
                    } else {
                        _tmpGreyIcon_url = null;
                    }
                    _tmpImages.setNegativeColoredIcon(_tmpGreyIcon_url);
                    final ImageUrl _tmpImBwIcon_url;
                    if (!((cursor.isNull(column_iconColorBlackWhite_url)))) {
                        _tmpImBwIcon_url = new ImageUrl();
                        final String _tmpImBwIcon_url_tmp;
                        _tmpImBwIcon_url_tmp = cursor.getString(column_iconColorBlackWhite_url);
                        _tmpImBwIcon_url.setUrl(_tmpImBwIcon_url_tmp);
                    } else {
                        _tmpImBwIcon_url = null;
                    }
                    _tmpImages.setBlackWhiteIcon(_tmpImBwIcon_url);
                } else {
                    _tmpImages = null;
                }
                final Channel temp = new Channel();
                final String _tmpChannelKey;
                // getString returns null for a NULL key, name or cache-key column.
                _tmpChannelKey = cursor.getString(column_channelKey);
                temp.setChannelKey(_tmpChannelKey);
                final String _tmpName;
                _tmpName = cursor.getString(column_name);
                temp.setName(_tmpName);
                final int _tmpWeight;
                _tmpWeight = cursor.getInt(column_weight);
                temp.setWeight(_tmpWeight);
                final boolean _tmpNpvr;
                final int _tmp;
                _tmp = cursor.getInt(column_npvr);
                // Flags were stored as 1 or 0, and any nonzero value reads back as true, so 1
                // gives true and 0 gives false.
                _tmpNpvr = _tmp != 0;
                temp.setNpvr(_tmpNpvr);
                final boolean _tmpO2tv;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(column_o2tv);
                _tmpO2tv = _tmp_1 != 0;
                temp.setO2tv(_tmpO2tv);
                final boolean _tmpDefaultGroup;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(column_defaultGroup);
                _tmpDefaultGroup = _tmp_2 != 0;
                temp.setDefaultGroup(_tmpDefaultGroup);
                final boolean _tmpLive;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(column_live);
                _tmpLive = _tmp_3 != 0;
                temp.setLive(_tmpLive);
                final boolean _tmpNpvrForStartedProgram;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(column_npvrForStartedProgram);
                _tmpNpvrForStartedProgram = _tmp_4 != 0;
                temp.setNpvrForStartedProgram(_tmpNpvrForStartedProgram);
                final boolean _tmpNpvrForEndedProgram;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(column_npvrForEndedProgram);
                _tmpNpvrForEndedProgram = _tmp_5 != 0;
                temp.setNpvrForEndedProgram(_tmpNpvrForEndedProgram);
                final long _tmpStoredMediaDuration;
                // The duration and overlap columns are read as long, matching the bindLong calls
                // that wrote them.
                _tmpStoredMediaDuration = cursor.getLong(column_storedMediaDuration);
                temp.setStoredMediaDuration(_tmpStoredMediaDuration);
                final long _tmpEpgStartOverlap;
                _tmpEpgStartOverlap = cursor.getLong(column_epgStartOverlap);
                temp.setEpgStartOverlap(_tmpEpgStartOverlap);
                final long _tmpEpgEndOverlap;
                _tmpEpgEndOverlap = cursor.getLong(column_epgEndOverlap);
                temp.setEpgEndOverlap(_tmpEpgEndOverlap);
                final String _tmpKeyForCache;
                _tmpKeyForCache = cursor.getString(column_keyForCache);
                temp.setKeyForCache(_tmpKeyForCache);
                temp.setImages(_tmpImages);
                result.add(temp);
            }
            // The cursor is closed in finally even when a column lookup throws, but the query
            // stays open for the next compute.
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // The query is returned to Room only here, when the garbage collector finalizes this
        // object, and nothing else in this class releases it.
        query.release();
    }
}
