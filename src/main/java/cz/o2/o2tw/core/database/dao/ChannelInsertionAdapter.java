/*
 * Binds a Channel's fields to an INSERT OR REPLACE into the channels table and flattens the nested
 * image object into three URL columns. Room reuses the compiled statement and calls bind once for
 * each entity. The column order in createQuery and the parameter indices in bind must stay in
 * step.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.unity.Channel;
import cz.o2.o2tw.core.models.unity.ImageUrl;

class ChannelInsertionAdapter extends EntityInsertionAdapter<Channel> {
    final ChannelDaoImpl dao;

    ChannelInsertionAdapter(ChannelDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    @Override
    public String createQuery() {
        // The statement has sixteen columns, so bind must fill positions 1 to 16. OR REPLACE
        // deletes any row that clashes on a unique constraint before it inserts the new one.
        return "INSERT OR REPLACE INTO `channels`(`channelKey`,`name`,`weight`,`npvr`,`o2tv`,`defaultGroup`,`live`,`npvrForStartedProgram`,`npvrForEndedProgram`,`storedMediaDuration`,`epgStartOverlap`,`epgEndOverlap`,`keyForCache`,`iconColor_url`,`iconColorNegative_url`,`iconColorBlackWhite_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Channel value) {
        if (value.getChannelKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getChannelKey());
        }
        if (value.getName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getName());
        }
        // Numeric fields are bound directly with bindLong, with no null check.
        stmt.bindLong(3, value.getWeight());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 or 0, and ChannelLiveData reads
        // any nonzero value back as true.
        _tmp = value.getNpvr() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getO2tv() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDefaultGroup() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getLive() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getNpvrForStartedProgram() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getNpvrForEndedProgram() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        stmt.bindLong(10, value.getStoredMediaDuration());
        stmt.bindLong(11, value.getEpgStartOverlap());
        stmt.bindLong(12, value.getEpgEndOverlap());
        if (value.getKeyForCache() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getKeyForCache());
        }
        // The three icon URLs come from the optional Images object. A missing Images, a missing
        // icon, or an icon with a null URL all store NULL in that icon's column. For example, an
        // Images with only a colored icon whose URL is set fills column 14 and binds NULL to
        // columns 15 and 16.
        final Channel.Images _tmpImages = value.getImages();
        if (_tmpImages != null) {
            final ImageUrl _tmpIcon;
            _tmpIcon = _tmpImages.getColoredIcon();
            if (_tmpIcon != null) {
                if (_tmpIcon.getUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmpIcon.getUrl());
                }
            } else {
                stmt.bindNull(14);
            }
            final ImageUrl _tmpGreyIcon;
            _tmpGreyIcon = _tmpImages.getNegativeColoredIcon();
            if (_tmpGreyIcon != null) {
                if (_tmpGreyIcon.getUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmpGreyIcon.getUrl());
                }
            } else {
                stmt.bindNull(15);
            }
            final ImageUrl _tmpImBwIcon;
            _tmpImBwIcon = _tmpImages.getBlackWhiteIcon();
            if (_tmpImBwIcon != null) {
                if (_tmpImBwIcon.getUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmpImBwIcon.getUrl());
                }
            } else {
                stmt.bindNull(16);
            }
        } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
        }
    }
}
