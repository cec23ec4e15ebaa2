/*
 * Concrete database behind AppDatabase. It builds the SQLite open helper from Room's
 * configuration, registers the nine tables for change tracking, empties them on request, and
 * lazily creates one DAO implementation per accessor. Each DAO receives this instance, so all of
 * them share the open helper and invalidation tracker set up here. getCallbacks and
 * setOpenedDatabase give package code access to inherited RoomDatabase state.
 */
package cz.o2.o2tw.core.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import cz.o2.o2tw.core.database.dao.ChannelDao;
import cz.o2.o2tw.core.database.dao.ChannelDaoImpl;
import cz.o2.o2tw.core.database.dao.ChannelUpdateInfoDao;
import cz.o2.o2tw.core.database.dao.ChannelUpdateInfoDaoImpl;
import cz.o2.o2tw.core.database.dao.LastSearchItemDao;
import cz.o2.o2tw.core.database.dao.LastSearchItemDaoImpl;
import cz.o2.o2tw.core.database.dao.MessageDao;
import cz.o2.o2tw.core.database.dao.MessageDaoImpl;
import cz.o2.o2tw.core.database.dao.NotificationDao;
import cz.o2.o2tw.core.database.dao.NotificationDaoImpl;
import cz.o2.o2tw.core.database.dao.ProgramDao;
import cz.o2.o2tw.core.database.dao.ProgramDaoImpl;
import cz.o2.o2tw.core.database.dao.PurchasedMovieDao;
import cz.o2.o2tw.core.database.dao.PurchasedMovieDaoImpl;
import cz.o2.o2tw.core.database.dao.UserChannelDaoImpl;
import cz.o2.o2tw.core.database.dao.UserChannelItemDao;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its accessor sees a fully
   * constructed object published by another thread.
   */
  private volatile ChannelDao _channelDao;

  private volatile ProgramDao _programDao;

  private volatile ChannelUpdateInfoDao _channelUpdateInfoDao;

  private volatile LastSearchItemDao _lastSearchItemDao;

  private volatile PurchasedMovieDao _purchasedMovieDao;

  private volatile UserChannelItemDao _userChannelItemDao;

  private volatile MessageDao _messageDao;

  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The open callback is a RoomOpenHelper wrapping a SchemaDelegate for version 3, the same
    // version as the annotation on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new SchemaDelegate(this, 3), "f9126eb4a841a0416fd9c974224c39fb", "c2abc319157553ff89a61f569fb9f198");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper, and configuration.name names the database file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified by these table names; the list holds the same nine tables that
    // clearAllTables empties.
    return new InvalidationTracker(this, "programs","channels","purchased_movies","user_channel_items","channel_update_info_items","last_search_item","notification_item","message_item","program_tip_item");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `programs`");
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `purchased_movies`");
      _db.execSQL("DELETE FROM `user_channel_items`");
      _db.execSQL("DELETE FROM `channel_update_info_items`");
      _db.execSQL("DELETE FROM `last_search_item`");
      _db.execSQL("DELETE FROM `notification_item`");
      _db.execSQL("DELETE FROM `message_item`");
      _db.execSQL("DELETE FROM `program_tip_item`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even after a failed delete. The WAL checkpoint moves logged pages into the main
      // file. VACUUM is tried only when no outer transaction is still open, because SQLite rejects
      // VACUUM inside a transaction, so inside a caller's transaction the space is not reclaimed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second check
    // under the lock stops two racing threads from creating two instances, so each accessor below
    // returns one DAO per database object.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public ProgramDao programDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDaoImpl(this);
        }
        return _programDao;
      }
    }
  }

  @Override
  public ChannelUpdateInfoDao channelUpdateInfoDao() {
    if (_channelUpdateInfoDao != null) {
      return _channelUpdateInfoDao;
    } else {
      synchronized(this) {
        if(_channelUpdateInfoDao == null) {
          _channelUpdateInfoDao = new ChannelUpdateInfoDaoImpl(this);
        }
        return _channelUpdateInfoDao;
      }
    }
  }

  @Override
  public LastSearchItemDao lastSearchItemDao() {
    if (_lastSearchItemDao != null) {
      return _lastSearchItemDao;
    } else {
      synchronized(this) {
        if(_lastSearchItemDao == null) {
          _lastSearchItemDao = new LastSearchItemDaoImpl(this);
        }
        return _lastSearchItemDao;
      }
    }
  }

  @Override
  public PurchasedMovieDao purchasedMovieDao() {
    if (_purchasedMovieDao != null) {
      return _purchasedMovieDao;
    } else {
      synchronized(this) {
        if(_purchasedMovieDao == null) {
          _purchasedMovieDao = new PurchasedMovieDaoImpl(this);
        }
        return _purchasedMovieDao;
      }
    }
  }

  @Override
  public UserChannelItemDao userChannelItemDao() {
    if (_userChannelItemDao != null) {
      return _userChannelItemDao;
    } else {
      synchronized(this) {
        if(_userChannelItemDao == null) {
          // The implementation class here is UserChannelDaoImpl, whose name differs from its
          // interface.
          _userChannelItemDao = new UserChannelDaoImpl(this);
        }
        return _userChannelItemDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  // SchemaDelegate sits outside this class, so it reaches RoomDatabase's protected members here.
  java.util.List<android.arch.persistence.room.RoomDatabase.Callback> getCallbacks() {
    return mCallbacks;
  }

  void setOpenedDatabase(SupportSQLiteDatabase _db) {
    // Stores the opened database first, then starts invalidation tracking on it, so the tables
    // registered in createInvalidationTracker are watched on this connection.
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
  }
}
