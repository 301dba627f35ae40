/*
 * Concrete CacheDatabase that supplies what Room needs to open cachedb.db. Its open delegate
 * creates both tables and their indexes on first open, checks the live schema against the expected
 * layout on each open, and starts invalidation tracking once the database is open. The
 * invalidation tracker and clearAllTables both cover cache_album and album_song_cache. getSongDao
 * lazily builds one CacheAlbumSongDao_Impl bound to this database.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDatabase_Impl extends CacheDatabase {
  // volatile lets getSongDao's unlocked first check see a DAO that is fully constructed.
  private volatile CacheAlbumSongDao _cacheAlbumSongDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The 1 matches the @Database version. The first hash string is the same value that
    // createAllTables writes into room_master_table, so an existing file whose stored hash differs
    // from it is treated as having a different schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "0ba83797a2e7bb402fcc01052a65d251", "d0a8b37a8a97d2b42503d10eeeca394e") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Matches the 13 columns that onValidateSchema expects: id is the TEXT NOT NULL primary
        // key, and sectionIndex and sectionType are NOT NULL integers; this table has no DAO
        // exposed here.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cache_album` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `userid` TEXT, `photos` TEXT, `hdphotos` TEXT, `murl` TEXT, `isf` TEXT, `fnum` TEXT, `resume` TEXT, `sectionIndex` INTEGER NOT NULL, `sectionType` INTEGER NOT NULL, `sectionTitle` TEXT, PRIMARY KEY(`id`))");
        // This index on isf is non-unique, and validation expects it with exactly this name.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_cache_album_isf` ON `cache_album` (`isf`)");
        // murl is both NOT NULL and the primary key, which is why CacheAlbumSongDao's ABORT insert
        // fails when a murl is repeated or null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `album_song_cache` (`murl` TEXT NOT NULL, `ids` TEXT, `userid` TEXT, `photos` TEXT, PRIMARY KEY(`murl`))");
        // This unique index on murl is in addition to the primary key, and validation requires it
        // too, so dropping it would make the open fail.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_album_song_cache_murl` ON `album_song_cache` (`murl`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row even if this statement runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ba83797a2e7bb402fcc01052a65d251')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cache_album`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `album_song_cache`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Invalidation tracking has to be set up on every open, or observers of these tables would
      // stop getting change notifications.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration; this database defines no migrations of its own.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The map is sized for 13 columns. Each Column takes name, type, notNull, primary-key
        // position and default value; id is the only key column, at position 1.
        final Map<String, TableInfo.Column> _columnsCacheAlbum = new HashMap<String, TableInfo.Column>(13);
        _columnsCacheAlbum.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("hdphotos", new TableInfo.Column("hdphotos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("murl", new TableInfo.Column("murl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("isf", new TableInfo.Column("isf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("fnum", new TableInfo.Column("fnum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The true flag here requires sectionIndex to be NOT NULL, matching the CREATE TABLE
        // statement.
        _columnsCacheAlbum.put("sectionIndex", new TableInfo.Column("sectionIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("sectionType", new TableInfo.Column("sectionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheAlbum.put("sectionTitle", new TableInfo.Column("sectionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCacheAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCacheAlbum = new HashSet<TableInfo.Index>(1);
        // The false flag marks index_cache_album_isf as non-unique, with one ascending column,
        // isf.
        _indicesCacheAlbum.add(new TableInfo.Index("index_cache_album_isf", false, Arrays.asList("isf"), Arrays.asList("ASC")));
        final TableInfo _infoCacheAlbum = new TableInfo("cache_album", _columnsCacheAlbum, _foreignKeysCacheAlbum, _indicesCacheAlbum);
        // TableInfo.read takes the schema actually on disk, and equals compares table name,
        // columns, foreign keys and indices, so any drift such as a missing index fails the check.
        final TableInfo _existingCacheAlbum = TableInfo.read(connection, "cache_album");
        // A mismatch returns an invalid result carrying the expected and found layouts, and Room
        // fails the open with that text.
        if (!_infoCacheAlbum.equals(_existingCacheAlbum)) {
          return new RoomOpenDelegate.ValidationResult(false, "cache_album(com.ezen.ehshig.model.album.AlbumModel).\n"
                  + " Expected:\n" + _infoCacheAlbum + "\n"
                  + " Found:\n" + _existingCacheAlbum);
        }
        final Map<String, TableInfo.Column> _columnsAlbumSongCache = new HashMap<String, TableInfo.Column>(4);
        // murl is NOT NULL and at primary-key position 1; the other three columns are nullable.
        _columnsAlbumSongCache.put("murl", new TableInfo.Column("murl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumSongCache.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumSongCache.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumSongCache.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAlbumSongCache = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAlbumSongCache = new HashSet<TableInfo.Index>(1);
        // The true flag makes this index unique, matching the CREATE UNIQUE INDEX statement.
        _indicesAlbumSongCache.add(new TableInfo.Index("index_album_song_cache_murl", true, Arrays.asList("murl"), Arrays.asList("ASC")));
        final TableInfo _infoAlbumSongCache = new TableInfo("album_song_cache", _columnsAlbumSongCache, _foreignKeysAlbumSongCache, _indicesAlbumSongCache);
        final TableInfo _existingAlbumSongCache = TableInfo.read(connection, "album_song_cache");
        if (!_infoAlbumSongCache.equals(_existingAlbumSongCache)) {
          return new RoomOpenDelegate.ValidationResult(false, "album_song_cache(com.ezen.ehshig.model.album.AlbumSongCacheModel).\n"
                  + " Expected:\n" + _infoAlbumSongCache + "\n"
                  + " Found:\n" + _existingAlbumSongCache);
        }
        // This point is reached only after both tables have matched their expected layout.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches just the two named
    // tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_album","album_song_cache");
  }

  @Override
  public void clearAllTables() {
    // The false flag reflects that neither table has foreign keys, consistent with the empty
    // foreign-key sets used in validation.
    super.performClear(false, "cache_album","album_song_cache");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO class maps to the converters it needs; the song DAO needs none.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheAlbumSongDao.class, CacheAlbumSongDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs, so the set is empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are registered, so an open at a different version has no automatic path
    // here.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CacheAlbumSongDao getSongDao() {
    // Double-checked creation: once the field is set, no lock is taken, and inside
    // synchronized(this) the null check is repeated so that two racing callers still share one
    // DAO.
    if (_cacheAlbumSongDao != null) {
      return _cacheAlbumSongDao;
    } else {
      synchronized(this) {
        if(_cacheAlbumSongDao == null) {
          _cacheAlbumSongDao = new CacheAlbumSongDao_Impl(this);
        }
        return _cacheAlbumSongDao;
      }
    }
  }
}
