/*
 * Reusable SQL delete that removes every program row starting before the first bound time or
 * ending after the second, so only rows inside that window remain.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
class DeleteBetweenStatement extends SharedSQLiteStatement {
  final ProgramDaoImpl daoImpl;

  DeleteBetweenStatement(ProgramDaoImpl daoImpl, RoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM programs WHERE start < ? OR       end > ?";
  }
}
