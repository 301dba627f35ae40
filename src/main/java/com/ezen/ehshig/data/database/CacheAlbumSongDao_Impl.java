/*
 * Implements CacheAlbumSongDao with prepared SQLite statements on the RoomDatabase. Inserts reuse
 * one EntityInsertAdapter that binds four fields to an INSERT OR ABORT statement. getList runs a
 * blocking read and maps each row into a new AlbumSongCacheModel. deleteCache runs a blocking
 * write that removes rows by murl.
 */
package com.ezen.ehshig.data.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ezen.ehshig.model.album.AlbumSongCacheModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheAlbumSongDao_Impl implements CacheAlbumSongDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<AlbumSongCacheModel> __insertAdapterOfAlbumSongCacheModel;

  public CacheAlbumSongDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With OR ABORT, inserting a murl that already exists fails with a constraint error instead of
    // overwriting the row, so the cached row for a murl must be deleted before it can be written
    // again.
    this.__insertAdapterOfAlbumSongCacheModel = new EntityInsertAdapter<AlbumSongCacheModel>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR ABORT INTO `album_song_cache` (`murl`,`ids`,`userid`,`photos`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final AlbumSongCacheModel entity) {
        // murl is declared NOT NULL in album_song_cache, so a model with a null murl gets NULL
        // bound here and the insert fails.
        if (entity.getMurl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getMurl());
        }
        if (entity.getIds() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIds());
        }
        if (entity.getUserid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUserid());
        }
        if (entity.getPhotos() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPhotos());
        }
      }
    };
  }

  @Override
  public void insert(final AlbumSongCacheModel albumSongCacheModel) {
    // The insert runs writable and inside a transaction, and it blocks the caller until it
    // completes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAlbumSongCacheModel.insert(_connection, albumSongCacheModel);
      return null;
    });
  }

  @Override
  public List<AlbumSongCacheModel> getList(final String murl) {
    final String _sql = "SELECT * FROM album_song_cache WHERE murl=?";
    // The flags mean read-only true and in-transaction false. Unlike findAlbums this returns a
    // plain List synchronously, so the caller's thread waits for the query and later table changes
    // do not refresh the result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (murl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, murl);
        }
        // Column indexes are resolved by name after the argument is bound; a missing column
        // throws.
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ids");
        final int _columnIndexOfUserid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userid");
        final int _columnIndexOfPhotos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photos");
        final List<AlbumSongCacheModel> _result = new ArrayList<AlbumSongCacheModel>();
        // murl is the primary key, so this loop adds at most one row; if nothing is cached for
        // that murl, the result is an empty list.
        while (_stmt.step()) {
          final AlbumSongCacheModel _item;
          _item = new AlbumSongCacheModel();
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _item.setMurl(_tmpMurl);
          final String _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            _tmpIds = _stmt.getText(_columnIndexOfIds);
          }
          _item.setIds(_tmpIds);
          final String _tmpUserid;
          if (_stmt.isNull(_columnIndexOfUserid)) {
            _tmpUserid = null;
          } else {
            _tmpUserid = _stmt.getText(_columnIndexOfUserid);
          }
          _item.setUserid(_tmpUserid);
          final String _tmpPhotos;
          if (_stmt.isNull(_columnIndexOfPhotos)) {
            _tmpPhotos = null;
          } else {
            _tmpPhotos = _stmt.getText(_columnIndexOfPhotos);
          }
          _item.setPhotos(_tmpPhotos);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The finally block closes the statement even if mapping a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteCache(final String murl) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE  FROM album_song_cache WHERE murl=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null murl binds NULL, which `murl=NULL` never matches, so nothing is deleted.
        if (murl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, murl);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // None of these queries uses a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
