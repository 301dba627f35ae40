/*
 * Supplies the concrete GuidePostDatabase. Its open delegate creates the `guide_post` table
 * together with Room's identity table, drops `guide_post` on request, and checks on open that the
 * stored table matches fourteen NOT NULL integer columns keyed by `id`. The invalidation tracker
 * watches only `guide_post`, and clearAllTables empties it. The converter and auto-migration hooks
 * return the map, set and list Room reads while setting up the database; here there are no
 * auto-migrations. guidePostDao creates one DAO per database instance on first use.
 */
package com.ezen.ehshig.data.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GuidePostDatabase_Impl extends GuidePostDatabase {
  // volatile makes a DAO published by one thread visible to others that read it outside the lock.
  private volatile GuidePostDao _guidePostDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 plus identity strings; the first matches the value written into
    // room_master_table below.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "74db59406a512e77ec5bc05bc69f4102", "a6351f4617e5d3ba37f7cbbd400eaf69") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every data column is INTEGER NOT NULL, and `id` is the primary key; IF NOT EXISTS leaves
        // an existing table untouched.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `guide_post` (`id` INTEGER NOT NULL, `a` INTEGER NOT NULL, `b` INTEGER NOT NULL, `c` INTEGER NOT NULL, `d` INTEGER NOT NULL, `e` INTEGER NOT NULL, `f` INTEGER NOT NULL, `g` INTEGER NOT NULL, `h` INTEGER NOT NULL, `i` INTEGER NOT NULL, `j` INTEGER NOT NULL, `k` INTEGER NOT NULL, `l` INTEGER NOT NULL, `m` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key keeps exactly one identity row, even when this runs
        // again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74db59406a512e77ec5bc05bc69f4102')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only `guide_post`; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `guide_post`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection so observers of `guide_post` are notified of
        // writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes Room's FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each Column gives the name, type, not-null flag and primary-key position: 1 for `id` and
        // 0 for the others.
        final Map<String, TableInfo.Column> _columnsGuidePost = new HashMap<String, TableInfo.Column>(14);
        _columnsGuidePost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("a", new TableInfo.Column("a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("b", new TableInfo.Column("b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("c", new TableInfo.Column("c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("d", new TableInfo.Column("d", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("e", new TableInfo.Column("e", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("f", new TableInfo.Column("f", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("g", new TableInfo.Column("g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("h", new TableInfo.Column("h", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("i", new TableInfo.Column("i", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("j", new TableInfo.Column("j", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("k", new TableInfo.Column("k", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("l", new TableInfo.Column("l", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidePost.put("m", new TableInfo.Column("m", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGuidePost = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGuidePost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuidePost = new TableInfo("guide_post", _columnsGuidePost, _foreignKeysGuidePost, _indicesGuidePost);
        // Reads the table's actual schema from the connection. Any difference from the expected
        // TableInfo returns a failed result whose message shows both layouts.
        final TableInfo _existingGuidePost = TableInfo.read(connection, "guide_post");
        if (!_infoGuidePost.equals(_existingGuidePost)) {
          return new RoomOpenDelegate.ValidationResult(false, "guide_post(com.ezen.ehshig.model.GuidePostModel).\n"
                  + " Expected:\n" + _infoGuidePost + "\n"
                  + " Found:\n" + _existingGuidePost);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only `guide_post` itself is tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "guide_post");
  }

  @Override
  public void clearAllTables() {
    // false states there are no foreign keys to handle while clearing; every row of `guide_post`
    // is deleted.
    super.performClear(false, "guide_post");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter list its implementation reports.
    _typeConvertersMap.put(GuidePostDao.class, GuidePostDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are required.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: the schema defines no auto-migrations.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public GuidePostDao guidePostDao() {
    // The fast path skips the lock once the DAO exists. The second check inside the lock stops two
    // racing threads from creating two instances.
    if (_guidePostDao != null) {
      return _guidePostDao;
    } else {
      synchronized(this) {
        if(_guidePostDao == null) {
          _guidePostDao = new GuidePostDao_Impl(this);
        }
        return _guidePostDao;
      }
    }
  }
}
