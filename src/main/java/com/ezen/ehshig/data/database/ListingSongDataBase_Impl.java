/*
 * Builds the Room-backed database that holds a single song_data_list table. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and checks the schema, and
 * createInvalidationTracker watches that same table so observers learn of writes. listingSongDao
 * hands out one lazily built DAO bound to this instance. The delegate's onOpen stores the
 * connection and starts invalidation tracking before the registered callbacks run, so those
 * callbacks see a ready database. clearAllTables empties the table and must be called off the main
 * thread.
 */
package com.ezen.ehshig.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class ListingSongDataBase_Impl extends ListingSongDataBase {
  /**
   * volatile so that the unlocked first read in listingSongDao sees a fully built DAO that another
   * thread assigned.
   */
  private volatile ListingSongDao _listingSongDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first string after the delegate equals the hash that createAllTables
    // writes into room_master_table, so an existing file can be matched against this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song_data_list` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `path` TEXT, `sn` TEXT, `murl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash at the fixed row id 42. INSERT OR REPLACE keeps a
        // single row even if this runs more than once.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"879629bf06711b56351fe040fa87dc13\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `song_data_list`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: ids is the only primary-key column (key position 1) and is non-null.
        // Every other column is nullable TEXT with key position 0.
        final HashMap<String, TableInfo.Column> _columnsSongDataList = new HashMap<String, TableInfo.Column>(6);
        _columnsSongDataList.put("ids", new TableInfo.Column("ids", "INTEGER", true, 1));
        _columnsSongDataList.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsSongDataList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSongDataList.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsSongDataList.put("sn", new TableInfo.Column("sn", "TEXT", false, 0));
        _columnsSongDataList.put("murl", new TableInfo.Column("murl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongDataList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongDataList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongDataList = new TableInfo("song_data_list", _columnsSongDataList, _foreignKeysSongDataList, _indicesSongDataList);
        // Reads the live table's columns, foreign keys and indices. Any difference, such as a
        // missing murl column, fails the open with both descriptions in the message.
        final TableInfo _existingSongDataList = TableInfo.read(_db, "song_data_list");
        if (! _infoSongDataList.equals(_existingSongDataList)) {
          throw new IllegalStateException("Migration didn't properly handle song_data_list(com.ezen.ehshig.model.song.SongDataModel).\n"
                  + " Expected:\n" + _infoSongDataList + "\n"
                  + " Found:\n" + _existingSongDataList);
        }
      }
    }, "879629bf06711b56351fe040fa87dc13", "c462f693d99a2f776393df5b505dc247");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "song_data_list");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the DELETE, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song_data_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint and VACUUM happen even if the delete throws. The FULL
      // checkpoint moves write-ahead-log content into the main file before it is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ListingSongDao listingSongDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second check
    // inside the lock stops two racing threads from each building one.
    if (_listingSongDao != null) {
      return _listingSongDao;
    } else {
      synchronized(this) {
        if(_listingSongDao == null) {
          _listingSongDao = new ListingSongDao_ListingSongDataBase_Impl(this);
        }
        return _listingSongDao;
      }
    }
  }
}
