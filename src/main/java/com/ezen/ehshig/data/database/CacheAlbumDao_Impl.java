/*
 * Implements CacheAlbumDao over a Room RoomDatabase. One insertion adapter and one shared delete
 * statement are built per instance in the constructor and reused for every call. Insert and delete
 * each run in a transaction that commits only once setTransactionSuccessful is reached. If a step
 * throws, endTransaction in the finally block rolls the work back, so a failed list insert leaves
 * no partial rows. getList binds its argument, reads every matching row from a cursor into a new
 * AlbumModel, and frees the cursor and query afterwards.
 */
package com.ezen.ehshig.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ezen.ehshig.model.album.AlbumModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheAlbumDao_Impl implements CacheAlbumDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAlbumModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCache;

  public CacheAlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumModel = new EntityInsertionAdapter<AlbumModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an incoming row overwrite any stored row whose key clashes, so
        // inserting the same albums twice leaves one copy of each.
        return "INSERT OR REPLACE INTO `cache_album`(`id`,`name`,`type`,`userid`,`photos`,`hdphotos`,`murl`,`isf`,`fnum`,`resume`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions follow the column order in createQuery. For example, isf is the eighth
      // column and goes to index 8, so a reordered column list needs matching indices here.
      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumModel value) {
        // A null field is bound as SQL NULL because bindString is never handed null; each of the
        // ten fields gets the same check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserid());
        }
        if (value.getPhotos() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotos());
        }
        if (value.getHdphotos() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHdphotos());
        }
        if (value.getMurl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMurl());
        }
        if (value.getIsf() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsf());
        }
        if (value.getFnum() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFnum());
        }
        if (value.getResume() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResume());
        }
      }
    };
    this.__preparedStmtOfDeleteCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_album";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<AlbumModel> modelList) {
    __db.beginTransaction();
    try {
      // All models in the list are written inside this single transaction, so either all of them
      // or none of them are stored.
      __insertionAdapterOfAlbumModel.insert(modelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCache() {
    // The shared statement is taken here and returned in the finally block, which lets later calls
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCache.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCache.release(_stmt);
    }
  }

  @Override
  public List<AlbumModel> getList(final String isf) {
    final String _sql = "SELECT * FROM cache_album WHERE isf=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null isf is bound as NULL. In SQL, isf=NULL matches nothing, so a null argument yields an
    // empty list.
    if (isf == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isf);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfPhotos = _cursor.getColumnIndexOrThrow("photos");
      final int _cursorIndexOfHdphotos = _cursor.getColumnIndexOrThrow("hdphotos");
      final int _cursorIndexOfMurl = _cursor.getColumnIndexOrThrow("murl");
      final int _cursorIndexOfIsf = _cursor.getColumnIndexOrThrow("isf");
      final int _cursorIndexOfFnum = _cursor.getColumnIndexOrThrow("fnum");
      final int _cursorIndexOfResume = _cursor.getColumnIndexOrThrow("resume");
      // The list is presized to the row count; no match gives an empty list, not null.
      final List<AlbumModel> _result = new ArrayList<AlbumModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumModel _item;
        _item = new AlbumModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final String _tmpPhotos;
        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
        _item.setPhotos(_tmpPhotos);
        final String _tmpHdphotos;
        _tmpHdphotos = _cursor.getString(_cursorIndexOfHdphotos);
        _item.setHdphotos(_tmpHdphotos);
        final String _tmpMurl;
        _tmpMurl = _cursor.getString(_cursorIndexOfMurl);
        _item.setMurl(_tmpMurl);
        final String _tmpIsf;
        _tmpIsf = _cursor.getString(_cursorIndexOfIsf);
        _item.setIsf(_tmpIsf);
        final String _tmpFnum;
        _tmpFnum = _cursor.getString(_cursorIndexOfFnum);
        _item.setFnum(_tmpFnum);
        final String _tmpResume;
        _tmpResume = _cursor.getString(_cursorIndexOfResume);
        _item.setResume(_tmpResume);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
