package com.ezen.ehshig.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class ConfigDatabase_Impl extends ConfigDatabase {
  private volatile ConfigDao _configDao;

  /**
   * Builds the SQLite open helper, wiring in a version-1 delegate that creates, drops and checks
   * the `config` table, plus the identity hashes Room compares with the hash stored in the
   * database file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `c` is NOT NULL and the primary key, which is why the DAO's insert replaces on a
        // matching `c` and its update matches on `c`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config` (`a` TEXT, `b` TEXT, `c` TEXT NOT NULL, `d` TEXT, `e` TEXT, `f` TEXT, `g` TEXT, `h` TEXT, `i` TEXT, `j` TEXT, PRIMARY KEY(`c`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c628f165a96b049317f9fa6589dcdbfa\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `config` is dropped; room_master_table is not touched here.
        _db.execSQL("DROP TABLE IF EXISTS `config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the opened database and starting the invalidation tracker come before user
        // callbacks, so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected `config` schema, all TEXT, with `c` as the only required column
        // and primary key position 1, then reads the real table and compares the two.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(10);
        _columnsConfig.put("a", new TableInfo.Column("a", "TEXT", false, 0));
        _columnsConfig.put("b", new TableInfo.Column("b", "TEXT", false, 0));
        _columnsConfig.put("c", new TableInfo.Column("c", "TEXT", true, 1));
        _columnsConfig.put("d", new TableInfo.Column("d", "TEXT", false, 0));
        _columnsConfig.put("e", new TableInfo.Column("e", "TEXT", false, 0));
        _columnsConfig.put("f", new TableInfo.Column("f", "TEXT", false, 0));
        _columnsConfig.put("g", new TableInfo.Column("g", "TEXT", false, 0));
        _columnsConfig.put("h", new TableInfo.Column("h", "TEXT", false, 0));
        _columnsConfig.put("i", new TableInfo.Column("i", "TEXT", false, 0));
        _columnsConfig.put("j", new TableInfo.Column("j", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "config");
        // Any difference in columns, types, nullability or key order stops opening with an
        // IllegalStateException that prints both schemas.
        if (! _infoConfig.equals(_existingConfig)) {
          throw new IllegalStateException("Migration didn't properly handle config(com.ezen.ehshig.model.ConfigModel).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
      }
    }, "c628f165a96b049317f9fa6589dcdbfa", "124baecac48966155f54bceeb5166a8d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "config");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, although the builder allows main-thread queries
    // elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint is forced, and VACUUM runs only when no
      // outer transaction is open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConfigDao getConfigDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside it stops two threads from each creating a DAO.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_ConfigDatabase_Impl(this);
        }
        return _configDao;
      }
    }
  }
}
