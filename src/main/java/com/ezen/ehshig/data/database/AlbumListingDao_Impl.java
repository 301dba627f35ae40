/*
 * Implements AlbumListingDao over a RoomDatabase using prepared SQLite statements. One
 * EntityInsertAdapter, built in the constructor, binds the five entity fields to an INSERT OR
 * REPLACE statement and is reused for every insertAlbum call. findAlbums wraps its query in
 * invalidation-tracker LiveData, so the list is re-read whenever album_listing changes. Inserts
 * and deletes run through DBUtil.performBlocking, which holds up the calling thread until they
 * finish.
 */
package com.ezen.ehshig.data.database;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ezen.ehshig.model.album.AlbumListingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumListingDao_Impl implements AlbumListingDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and the binding logic together, so each insert only has to supply the
  // entity.
  private final EntityInsertAdapter<AlbumListingModel> __insertAdapterOfAlbumListingModel;

  public AlbumListingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlbumListingModel = new EntityInsertAdapter<AlbumListingModel>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `album_listing` (`id`,`name`,`photos`,`murl`,`time`) VALUES (?,?,?,?,?)";
      }

      // Bind indexes 1 to 5 must follow the column order in createQuery: id, name, photos, murl,
      // time.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final AlbumListingModel entity) {
        // Each nullable String is checked and bound as SQL NULL explicitly; only non-null values
        // go through bindText.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getPhotos() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPhotos());
        }
        if (entity.getMurl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMurl());
        }
        // time is a primitive long, so it needs no null branch and is always bound as a number.
        statement.bindLong(5, entity.getTime());
      }
    };
  }

  @Override
  public void insertAlbum(final AlbumListingModel album) {
    // The flags mean read-only false and in-transaction true, so the insert runs on a writable
    // connection inside a transaction, and the caller waits until it commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAlbumListingModel.insert(_connection, album);
      return null;
    });
  }

  @Override
  public LiveData<List<AlbumListingModel>> findAlbums() {
    final String _sql = "SELECT * FROM album_listing ORDER BY `time` DESC";
    // The table array tells the tracker which table to watch; each invalidation of album_listing
    // re-runs this lambda and pushes the fresh list to the LiveData's observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"album_listing"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because the query uses SELECT *, so column order in the
        // table does not matter; a missing column throws instead of reading the wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPhotos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photos");
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        // An empty table yields an empty list, never null.
        final List<AlbumListingModel> _result = new ArrayList<AlbumListingModel>();
        // step returns true once for each row and false when the rows run out, so this loop maps
        // every row in time-descending order.
        while (_stmt.step()) {
          final AlbumListingModel _item;
          _item = new AlbumListingModel();
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpPhotos;
          if (_stmt.isNull(_columnIndexOfPhotos)) {
            _tmpPhotos = null;
          } else {
            _tmpPhotos = _stmt.getText(_columnIndexOfPhotos);
          }
          _item.setPhotos(_tmpPhotos);
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _item.setMurl(_tmpMurl);
          final long _tmpTime;
          // time is read with getLong and no null check, which matches the primitive long field on
          // the model.
          _tmpTime = _stmt.getLong(_columnIndexOfTime);
          _item.setTime(_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even if a column lookup throws partway
        // through.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAlbum(final String id) {
    // The delete uses the same writable, transactional mode as the insert.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM album_listing WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and because the SQL comparison `id = NULL` never matches, such a
        // call deletes nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // None of these queries needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
