/*
 * Writes a changed Program back to its existing programs row, matched by epgId. The bind method
 * fills the ten SET placeholders from the Program's fields and then fills the WHERE placeholder.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.unity.Program;

@SuppressWarnings("unchecked")
class ProgramDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Program> {
  final ProgramDaoImpl daoImpl;

  ProgramDeletionOrUpdateAdapter(ProgramDaoImpl daoImpl, RoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    // ABORT makes a constraint violation fail this statement instead of replacing or ignoring
    // rows.
    return "UPDATE OR ABORT `programs` SET `epgId` = ?,`channelKey` = ?,`start` = ?,`end` = ?,`pvrProgramId` = ?,`npvr` = ?,`timeShift` = ?,`name` = ?,`availableTo` = ?,`multi` = ? WHERE `epgId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Program value) {
    // Nullable fields such as channelKey, pvrProgramId and name bind SQL NULL when absent.
    stmt.bindLong(1, value.getEpgId());
    if (value.getChannelKey() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getChannelKey());
    }
    stmt.bindLong(3, value.getStart());
    stmt.bindLong(4, value.getEnd());
    if (value.getPvrProgramId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getPvrProgramId());
    }
    final int _tmp;
    // Booleans are stored as integers, with true as 1 and false as 0.
    _tmp = value.getNpvr() ? 1 : 0;
    stmt.bindLong(6, _tmp);
    final int _tmp_1;
    _tmp_1 = value.getTimeShift() ? 1 : 0;
    stmt.bindLong(7, _tmp_1);
    if (value.getName() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getName());
    }
    stmt.bindLong(9, value.getAvailableTo());
    final int _tmp_2;
    _tmp_2 = value.getMulti() ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
    // Placeholder 11 is the WHERE key. Because it reuses the same epgId as placeholder 1, an
    // update never changes a row's key.
    stmt.bindLong(11, value.getEpgId());
  }
}
