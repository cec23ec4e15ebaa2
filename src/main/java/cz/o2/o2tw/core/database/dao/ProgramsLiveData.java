/*
 * LiveData that runs a prepared Room query and maps each cursor row to a Program. On its first
 * compute it registers an invalidation observer for the programs table. When that table changes,
 * the observer calls invalidate and ComputableLiveData reruns compute to publish a fresh list.
 * This instance owns the query and releases it when finalized.
 */
package cz.o2.o2tw.core.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import cz.o2.o2tw.core.models.unity.Program;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
class ProgramsLiveData
  extends ComputableLiveData<List<Program>> {
  final ProgramDaoImpl daoImpl;

  final RoomSQLiteQuery query;

  /**
   * Held strongly here because the tracker holds it weakly; dropping this field would let the
   * observer be collected and stop updates.
   */
  private InvalidationTracker.Observer observer;

  ProgramsLiveData(ProgramDaoImpl daoImpl, RoomSQLiteQuery query) {
    super();
    this.daoImpl = daoImpl;
    this.query = query;
  }

  @Override
  protected List<Program> compute() {
    // Registration happens once, on the first compute, so later recomputes do not add duplicate
    // observers.
    if (observer == null) {
      observer = new ProgramsInvalidationObserver(this, "programs");
      daoImpl.__db.getInvalidationTracker().addWeakObserver(observer);
    }
    final Cursor _cursor = daoImpl.__db.query(query);
    try {
      // Column indexes are resolved once per query rather than per row, and a missing column
      // throws immediately.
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
      // Presizing from getCount avoids regrowing the list while rows are added.
      final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Program _item;
        _item = new Program();
        _item.setEpgId(_cursor.getLong(_cursorIndexOfEpgId));
        _item.setChannelKey(_cursor.getString(_cursorIndexOfChannelKey));
        _item.setStart(_cursor.getLong(_cursorIndexOfStart));
        _item.setEnd(_cursor.getLong(_cursorIndexOfEnd));
        final Integer _tmpPvrProgramId;
        // The isNull check is needed because getInt on a NULL column returns 0, which would be
        // indistinguishable from a real id of 0.
        if (_cursor.isNull(_cursorIndexOfPvrProgramId)) {
          _tmpPvrProgramId = null;
        } else {
          _tmpPvrProgramId = _cursor.getInt(_cursorIndexOfPvrProgramId);
        }
        _item.setPvrProgramId(_tmpPvrProgramId);
        final boolean _tmpNpvr;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNpvr);
        // Any nonzero stored value maps to true, matching the 1/0 written by the adapters.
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
    }
  }

  @Override
  protected void finalize() {
    query.release();
  }
}
