/*
 * Builds the insert-or-replace statement for the programs table and binds one Program's ten fields
 * to it in column order.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import cz.o2.o2tw.core.models.unity.Program;

@SuppressWarnings("unchecked")
class ProgramInsertionAdapter extends EntityInsertionAdapter<Program> {
  final ProgramDaoImpl daoImpl;
  
  ProgramInsertionAdapter(ProgramDaoImpl daoImpl, RoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }
  
  @Override
  public String createQuery() {
    // If a row with the same key exists it is deleted and this row is inserted in its place.
    return "INSERT OR REPLACE INTO `programs`(`epgId`,`channelKey`,`start`,`end`,`pvrProgramId`,`npvr`,`timeShift`,`name`,`availableTo`,`multi`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  public void bind(SupportSQLiteStatement stmt, Program value) {
    // Placeholder positions follow the column list above, so adding a column means changing both.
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
    // Booleans go in as 1 or 0, and ProgramsLiveData reads them back by testing for nonzero.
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
  }
}
