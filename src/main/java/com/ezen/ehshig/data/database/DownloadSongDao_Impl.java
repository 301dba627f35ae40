/*
 * Stores, removes and reads song rows in the SQLite table song_list for the DownloadSongDao
 * interface, using the Room library's statement adapters and connection helpers. The constructor
 * builds three adapters that share the database handle: two insert adapters that differ only in
 * their conflict clause, and a delete adapter keyed on the ids column. Writes run through
 * DBUtil.performBlocking on a writable connection inside a transaction, and one-shot reads run
 * read-only without one. getAll and songCountLive instead pass their query to the invalidation
 * tracker, so observers re-query whenever song_list changes. Every method that reads whole rows
 * maps the same seventeen columns by name onto a new SongModel.
 */
package com.ezen.ehshig.data.database;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.ezen.ehshig.model.song.SongModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadSongDao_Impl implements DownloadSongDao {
  // The database shared by every method. No method keeps a connection: each call borrows one
  // through performBlocking or the invalidation tracker and gives it back when its block returns.
  private final RoomDatabase __db;

  // Used only by insertSong. With OR REPLACE, a row that breaks a uniqueness constraint of
  // song_list causes the conflicting row to be deleted, and the new row is inserted in its place
  // instead of the insert failing.
  private final EntityInsertAdapter<SongModel> __insertAdapterOfSongModel;

  // Used only by insertSongList. With OR ABORT, a constraint conflict makes the statement fail
  // with an exception instead of overwriting the existing row.
  private final EntityInsertAdapter<SongModel> __insertAdapterOfSongModelAbort;

  // Used by both delete overloads. It matches rows on the ids column alone, so every other field
  // of the SongModel passed in is ignored.
  private final EntityDeleteOrUpdateAdapter<SongModel> __deleteAdapterOfSongModel;

  // Only stores the database and builds the adapters. No SQL runs here; each adapter's statement
  // is used only when a DAO method calls it.
  public DownloadSongDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSongModel = new EntityInsertAdapter<SongModel>() {
      @Override
      protected String createQuery() {
        // The seventeen placeholders are filled by position 1 to 17 in bind(), in exactly this
        // column order. Adding, removing or reordering a column here needs the same change in
        // bind(), in the ABORT adapter's query and bind(), and in every row reader below. `order`
        // is back-quoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `song_list` (`ids`,`id`,`name`,`is_vip`,`name_zn`,`sn`,`sn_zn`,`path`,`size`,`time`,`order`,`murl`,`kbps`,`kbpsstr`,`traceinfo`,`sceneid`,`isrecommend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final SongModel entity) {
        // Each nullable wrapper field is checked before binding. Passing a null Integer or Long to
        // bindLong would unbox it and throw a NullPointerException. With the check, a SongModel
        // whose ids is null is written with SQL NULL in position 1.
        if (entity.getIds() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIds());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getIsVip() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getIsVip());
        }
        if (entity.getNameZn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getNameZn());
        }
        if (entity.getSn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSn());
        }
        if (entity.getSnZn() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSnZn());
        }
        if (entity.getPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPath());
        }
        if (entity.getSize() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSize());
        }
        if (entity.getTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTime());
        }
        // order is bound with no null check. The value from getOrder is therefore always bound as
        // a number, and the read side restores it into a primitive int.
        statement.bindLong(11, entity.getOrder());
        if (entity.getMurl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getMurl());
        }
        if (entity.getKbps() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getKbps());
        }
        if (entity.getKbpsstr() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getKbpsstr());
        }
        if (entity.getTraceinfo() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getTraceinfo());
        }
        if (entity.getSceneid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSceneid());
        }
        // isrecommend, like order, is bound with no null check. Position 17 is the last
        // placeholder and matches the final column in the query above.
        statement.bindLong(17, entity.getIsrecommend());
      }
    };
    // Binding is the same as in the REPLACE adapter, and only the conflict clause in createQuery
    // differs. Any change to one bind body has to be repeated in the other, or the two insert
    // paths will store different data.
    this.__insertAdapterOfSongModelAbort = new EntityInsertAdapter<SongModel>() {
      @Override
      protected String createQuery() {
        // Because insertSongList runs this inside a transaction, a conflict on one element throws
        // out of the block. The whole transaction is then rolled back, so elements inserted
        // earlier from the same list are not kept either.
        return "INSERT OR ABORT INTO `song_list` (`ids`,`id`,`name`,`is_vip`,`name_zn`,`sn`,`sn_zn`,`path`,`size`,`time`,`order`,`murl`,`kbps`,`kbpsstr`,`traceinfo`,`sceneid`,`isrecommend`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final SongModel entity) {
        if (entity.getIds() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIds());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getIsVip() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getIsVip());
        }
        if (entity.getNameZn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getNameZn());
        }
        if (entity.getSn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSn());
        }
        if (entity.getSnZn() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSnZn());
        }
        if (entity.getPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getPath());
        }
        if (entity.getSize() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSize());
        }
        if (entity.getTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getTime());
        }
        statement.bindLong(11, entity.getOrder());
        if (entity.getMurl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getMurl());
        }
        if (entity.getKbps() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getKbps());
        }
        if (entity.getKbpsstr() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getKbpsstr());
        }
        if (entity.getTraceinfo() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getTraceinfo());
        }
        if (entity.getSceneid() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getSceneid());
        }
        statement.bindLong(17, entity.getIsrecommend());
      }
    };
    // The single placeholder of the DELETE is bound from the entity's ids value.
    this.__deleteAdapterOfSongModel = new EntityDeleteOrUpdateAdapter<SongModel>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `song_list` WHERE `ids` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final SongModel entity) {
        // A null ids binds NULL, and `ids = NULL` is never true in SQL. A SongModel that was never
        // saved, or whose ids is null, therefore deletes nothing and raises no error.
        if (entity.getIds() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getIds());
        }
      }
    };
  }

  // Returns the rowid SQLite assigns to the inserted row, as reported by insertAndReturnId. Under
  // REPLACE, a conflicting existing row is removed first, so the id returned belongs to the newly
  // written row.
  @Override
  public Long insertSong(final SongModel songModels) {
    // The flags ask for a writable connection (false for read-only) and a transaction (true). The
    // call blocks the calling thread until the insert has committed.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfSongModel.insertAndReturnId(_connection, songModels);
    });
  }

  // Inserts the elements in list order through the ABORT adapter within one transaction. Either
  // every element is stored, or, at the first conflict, the exception propagates and none are.
  @Override
  public void insertSongList(final List<SongModel> songModels) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSongModelAbort.insert(_connection, songModels);
      return null;
    });
  }

  // Removes one row per element, matched by its ids, all within one transaction. Elements whose
  // ids match no row are skipped silently, and because the method returns void, callers learn
  // nothing about how many rows were removed.
  @Override
  public void delete(final List<SongModel> songModels) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSongModel.handleMultiple(_connection, songModels);
      return null;
    });
  }

  // The single-entity form of the delete above: one row matched by the entity's ids, in its own
  // transaction.
  @Override
  public void delete(final SongModel songModel) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSongModel.handle(_connection, songModel);
      return null;
    });
  }

  // Returns a LiveData that runs the query while it is observed. It runs the query again after the
  // invalidation tracker records a write to song_list, such as an insertSong or deleteByIds call
  // through this DAO. A fresh list is built on every run, so observers receive a new list rather
  // than one changed in place.
  @Override
  public LiveData<List<SongModel>> getAll() {
    // ORDER BY ids DESC puts the largest ids first. SQLite sorts NULL below every number, so any
    // rows whose ids is NULL come last.
    final String _sql = "SELECT * FROM song_list ORDER BY ids DESC";
    // The table-name array is what the tracker watches for changes. A query that also read another
    // table would need that table listed here to refresh. The false flag runs the query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"song_list"}, false, (_connection) -> {
      // A new statement is prepared on each run and closed in the finally block, so an exception
      // thrown while mapping rows still releases it.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name instead of assumed, because SELECT * returns
        // columns in the table's defined order. If any of these columns is missing from the
        // result, the lookup throws instead of reading the wrong slot.
        final int _columnIndexOfIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ids");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_vip");
        final int _columnIndexOfNameZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_zn");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfSnZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn_zn");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfKbps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbps");
        final int _columnIndexOfKbpsstr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbpsstr");
        final int _columnIndexOfTraceinfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "traceinfo");
        final int _columnIndexOfSceneid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneid");
        final int _columnIndexOfIsrecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isrecommend");
        // An empty table produces an empty list, never null.
        final List<SongModel> _result = new ArrayList<SongModel>();
        // step() moves to the next row and returns false after the last one, which ends the loop.
        while (_stmt.step()) {
          final SongModel _item;
          _item = new SongModel();
          final Integer _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            // Integer columns are read as 64-bit values and narrowed to int by the cast. A stored
            // value outside the int range wraps: 4294967297 (2^32 + 1) becomes 1.
            _tmpIds = (int) (_stmt.getLong(_columnIndexOfIds));
          }
          _item.setIds(_tmpIds);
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
          final Integer _tmpIsVip;
          if (_stmt.isNull(_columnIndexOfIsVip)) {
            _tmpIsVip = null;
          } else {
            _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          }
          _item.setIsVip(_tmpIsVip);
          final String _tmpNameZn;
          if (_stmt.isNull(_columnIndexOfNameZn)) {
            _tmpNameZn = null;
          } else {
            _tmpNameZn = _stmt.getText(_columnIndexOfNameZn);
          }
          _item.setNameZn(_tmpNameZn);
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          _item.setSn(_tmpSn);
          final String _tmpSnZn;
          if (_stmt.isNull(_columnIndexOfSnZn)) {
            _tmpSnZn = null;
          } else {
            _tmpSnZn = _stmt.getText(_columnIndexOfSnZn);
          }
          _item.setSnZn(_tmpSnZn);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          // size is kept as a Long, so unlike ids, is_vip, order and isrecommend it is not
          // narrowed.
          _item.setSize(_tmpSize);
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          _item.setTime(_tmpTime);
          final int _tmpOrder;
          // order is read without an isNull check. SQLite returns 0 when a NULL column is read as
          // an integer, so a NULL order arrives as 0 and is not reported.
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _item.setMurl(_tmpMurl);
          final String _tmpKbps;
          if (_stmt.isNull(_columnIndexOfKbps)) {
            _tmpKbps = null;
          } else {
            _tmpKbps = _stmt.getText(_columnIndexOfKbps);
          }
          _item.setKbps(_tmpKbps);
          final String _tmpKbpsstr;
          if (_stmt.isNull(_columnIndexOfKbpsstr)) {
            _tmpKbpsstr = null;
          } else {
            _tmpKbpsstr = _stmt.getText(_columnIndexOfKbpsstr);
          }
          _item.setKbpsstr(_tmpKbpsstr);
          final String _tmpTraceinfo;
          if (_stmt.isNull(_columnIndexOfTraceinfo)) {
            _tmpTraceinfo = null;
          } else {
            _tmpTraceinfo = _stmt.getText(_columnIndexOfTraceinfo);
          }
          _item.setTraceinfo(_tmpTraceinfo);
          final String _tmpSceneid;
          if (_stmt.isNull(_columnIndexOfSceneid)) {
            _tmpSceneid = null;
          } else {
            _tmpSceneid = _stmt.getText(_columnIndexOfSceneid);
          }
          _item.setSceneid(_tmpSceneid);
          final int _tmpIsrecommend;
          // isrecommend has the same handling as order: no NULL check, so a NULL value reads as 0,
          // and the value is narrowed to int.
          _tmpIsrecommend = (int) (_stmt.getLong(_columnIndexOfIsrecommend));
          _item.setIsrecommend(_tmpIsrecommend);
          // Rows are appended in the order step() yields them, which keeps the ids DESC order of
          // the query.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the row whose id column equals tag, or null when there is none.
  @Override
  public SongModel getSong(final String tag) {
    // The query has no ORDER BY. If several rows share the same id, which one is returned is not
    // fixed.
    final String _sql = "SELECT * FROM song_list WHERE id=?";
    // The flags ask for a read-only connection (true) and no transaction (false). The call blocks
    // the calling thread until the row is mapped.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tag binds NULL, and `id=NULL` matches no row, so the method returns null for a
        // null tag.
        if (tag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tag);
        }
        final int _columnIndexOfIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ids");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_vip");
        final int _columnIndexOfNameZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_zn");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfSnZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn_zn");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfKbps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbps");
        final int _columnIndexOfKbpsstr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbpsstr");
        final int _columnIndexOfTraceinfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "traceinfo");
        final int _columnIndexOfSceneid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneid");
        final int _columnIndexOfIsrecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isrecommend");
        final SongModel _result;
        // Only one step is taken. Any further rows with the same id are never read.
        if (_stmt.step()) {
          _result = new SongModel();
          final Integer _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            _tmpIds = (int) (_stmt.getLong(_columnIndexOfIds));
          }
          _result.setIds(_tmpIds);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final Integer _tmpIsVip;
          if (_stmt.isNull(_columnIndexOfIsVip)) {
            _tmpIsVip = null;
          } else {
            _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          }
          _result.setIsVip(_tmpIsVip);
          final String _tmpNameZn;
          if (_stmt.isNull(_columnIndexOfNameZn)) {
            _tmpNameZn = null;
          } else {
            _tmpNameZn = _stmt.getText(_columnIndexOfNameZn);
          }
          _result.setNameZn(_tmpNameZn);
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          _result.setSn(_tmpSn);
          final String _tmpSnZn;
          if (_stmt.isNull(_columnIndexOfSnZn)) {
            _tmpSnZn = null;
          } else {
            _tmpSnZn = _stmt.getText(_columnIndexOfSnZn);
          }
          _result.setSnZn(_tmpSnZn);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.setPath(_tmpPath);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _result.setSize(_tmpSize);
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          _result.setTime(_tmpTime);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _result.setOrder(_tmpOrder);
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _result.setMurl(_tmpMurl);
          final String _tmpKbps;
          if (_stmt.isNull(_columnIndexOfKbps)) {
            _tmpKbps = null;
          } else {
            _tmpKbps = _stmt.getText(_columnIndexOfKbps);
          }
          _result.setKbps(_tmpKbps);
          final String _tmpKbpsstr;
          if (_stmt.isNull(_columnIndexOfKbpsstr)) {
            _tmpKbpsstr = null;
          } else {
            _tmpKbpsstr = _stmt.getText(_columnIndexOfKbpsstr);
          }
          _result.setKbpsstr(_tmpKbpsstr);
          final String _tmpTraceinfo;
          if (_stmt.isNull(_columnIndexOfTraceinfo)) {
            _tmpTraceinfo = null;
          } else {
            _tmpTraceinfo = _stmt.getText(_columnIndexOfTraceinfo);
          }
          _result.setTraceinfo(_tmpTraceinfo);
          final String _tmpSceneid;
          if (_stmt.isNull(_columnIndexOfSceneid)) {
            _tmpSceneid = null;
          } else {
            _tmpSceneid = _stmt.getText(_columnIndexOfSceneid);
          }
          _result.setSceneid(_tmpSceneid);
          final int _tmpIsrecommend;
          _tmpIsrecommend = (int) (_stmt.getLong(_columnIndexOfIsrecommend));
          _result.setIsrecommend(_tmpIsrecommend);
        } else {
          // Null here means no matching row, so callers must check for null before using the
          // result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // COUNT(*) always yields exactly one row, so the null branches below are not reached in
  // practice. An empty table gives 0, not null.
  @Override
  public Long songCount() {
    final String _sql = "SELECT COUNT(*) FROM song_list";
    // The flags ask for a read-only connection (true) and no transaction (false), the same as the
    // other one-shot reads.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // The observable form of songCount. It holds the row count and recomputes it after the
  // invalidation tracker records a change to song_list.
  @Override
  public LiveData<Integer> songCountLive() {
    final String _sql = "SELECT COUNT(*) FROM song_list";
    return __db.getInvalidationTracker().createLiveData(new String[] {"song_list"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is narrowed from long to int. A count above Integer.MAX_VALUE would wrap:
            // 2147483648 becomes -2147483648.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same query and row mapping as getAll, but runs once, blocks the caller, and returns
  // the list directly instead of through LiveData. getAllSong further down does the same.
  @Override
  public List<SongModel> getAllSync() {
    final String _sql = "SELECT * FROM song_list ORDER BY ids DESC";
    // A read-only connection without a transaction; the list reflects the table at the moment the
    // query runs.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ids");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_vip");
        final int _columnIndexOfNameZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_zn");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfSnZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn_zn");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfKbps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbps");
        final int _columnIndexOfKbpsstr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbpsstr");
        final int _columnIndexOfTraceinfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "traceinfo");
        final int _columnIndexOfSceneid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneid");
        final int _columnIndexOfIsrecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isrecommend");
        final List<SongModel> _result = new ArrayList<SongModel>();
        while (_stmt.step()) {
          final SongModel _item;
          _item = new SongModel();
          final Integer _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            _tmpIds = (int) (_stmt.getLong(_columnIndexOfIds));
          }
          _item.setIds(_tmpIds);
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
          final Integer _tmpIsVip;
          if (_stmt.isNull(_columnIndexOfIsVip)) {
            _tmpIsVip = null;
          } else {
            _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          }
          _item.setIsVip(_tmpIsVip);
          final String _tmpNameZn;
          if (_stmt.isNull(_columnIndexOfNameZn)) {
            _tmpNameZn = null;
          } else {
            _tmpNameZn = _stmt.getText(_columnIndexOfNameZn);
          }
          _item.setNameZn(_tmpNameZn);
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          _item.setSn(_tmpSn);
          final String _tmpSnZn;
          if (_stmt.isNull(_columnIndexOfSnZn)) {
            _tmpSnZn = null;
          } else {
            _tmpSnZn = _stmt.getText(_columnIndexOfSnZn);
          }
          _item.setSnZn(_tmpSnZn);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item.setSize(_tmpSize);
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          _item.setTime(_tmpTime);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _item.setMurl(_tmpMurl);
          final String _tmpKbps;
          if (_stmt.isNull(_columnIndexOfKbps)) {
            _tmpKbps = null;
          } else {
            _tmpKbps = _stmt.getText(_columnIndexOfKbps);
          }
          _item.setKbps(_tmpKbps);
          final String _tmpKbpsstr;
          if (_stmt.isNull(_columnIndexOfKbpsstr)) {
            _tmpKbpsstr = null;
          } else {
            _tmpKbpsstr = _stmt.getText(_columnIndexOfKbpsstr);
          }
          _item.setKbpsstr(_tmpKbpsstr);
          final String _tmpTraceinfo;
          if (_stmt.isNull(_columnIndexOfTraceinfo)) {
            _tmpTraceinfo = null;
          } else {
            _tmpTraceinfo = _stmt.getText(_columnIndexOfTraceinfo);
          }
          _item.setTraceinfo(_tmpTraceinfo);
          final String _tmpSceneid;
          if (_stmt.isNull(_columnIndexOfSceneid)) {
            _tmpSceneid = null;
          } else {
            _tmpSceneid = _stmt.getText(_columnIndexOfSceneid);
          }
          _item.setSceneid(_tmpSceneid);
          final int _tmpIsrecommend;
          _tmpIsrecommend = (int) (_stmt.getLong(_columnIndexOfIsrecommend));
          _item.setIsrecommend(_tmpIsrecommend);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Builds the IN list with one placeholder per element, so each id is bound as a value and never
  // pasted into the SQL text. For example, ["a","b","c"] gives `WHERE id IN (?,?,?)`, with a, b
  // and c bound to positions 1, 2 and 3.
  @Override
  public List<SongModel> getSongsForIds(final List<String> regions) {
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT * FROM song_list WHERE id IN (");
    // A null list still gets one placeholder, which is bound to NULL below. The SQL stays valid
    // and matches no row.
    final int _inputSize = regions == null ? 1 : regions.size();
    // The SQL text is built outside the block, once per call, because its length depends on the
    // size of the list.
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (regions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // _argIndex walks the 1-based placeholders in list order. A null element binds NULL and
          // matches nothing, while the other elements still match their rows.
          for (String _item : regions) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        final int _columnIndexOfIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ids");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_vip");
        final int _columnIndexOfNameZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_zn");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfSnZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn_zn");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfKbps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbps");
        final int _columnIndexOfKbpsstr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbpsstr");
        final int _columnIndexOfTraceinfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "traceinfo");
        final int _columnIndexOfSceneid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneid");
        final int _columnIndexOfIsrecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isrecommend");
        final List<SongModel> _result = new ArrayList<SongModel>();
        // Results come back in whatever order SQLite returns them, not in the order of the ids
        // passed in. An id repeated in the input does not repeat its row, because IN only tests
        // membership, and ids with no row are simply absent.
        while (_stmt.step()) {
          final SongModel _item_1;
          _item_1 = new SongModel();
          final Integer _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            _tmpIds = (int) (_stmt.getLong(_columnIndexOfIds));
          }
          _item_1.setIds(_tmpIds);
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          _item_1.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item_1.setName(_tmpName);
          final Integer _tmpIsVip;
          if (_stmt.isNull(_columnIndexOfIsVip)) {
            _tmpIsVip = null;
          } else {
            _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          }
          _item_1.setIsVip(_tmpIsVip);
          final String _tmpNameZn;
          if (_stmt.isNull(_columnIndexOfNameZn)) {
            _tmpNameZn = null;
          } else {
            _tmpNameZn = _stmt.getText(_columnIndexOfNameZn);
          }
          _item_1.setNameZn(_tmpNameZn);
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          _item_1.setSn(_tmpSn);
          final String _tmpSnZn;
          if (_stmt.isNull(_columnIndexOfSnZn)) {
            _tmpSnZn = null;
          } else {
            _tmpSnZn = _stmt.getText(_columnIndexOfSnZn);
          }
          _item_1.setSnZn(_tmpSnZn);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item_1.setPath(_tmpPath);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item_1.setSize(_tmpSize);
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          _item_1.setTime(_tmpTime);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item_1.setOrder(_tmpOrder);
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _item_1.setMurl(_tmpMurl);
          final String _tmpKbps;
          if (_stmt.isNull(_columnIndexOfKbps)) {
            _tmpKbps = null;
          } else {
            _tmpKbps = _stmt.getText(_columnIndexOfKbps);
          }
          _item_1.setKbps(_tmpKbps);
          final String _tmpKbpsstr;
          if (_stmt.isNull(_columnIndexOfKbpsstr)) {
            _tmpKbpsstr = null;
          } else {
            _tmpKbpsstr = _stmt.getText(_columnIndexOfKbpsstr);
          }
          _item_1.setKbpsstr(_tmpKbpsstr);
          final String _tmpTraceinfo;
          if (_stmt.isNull(_columnIndexOfTraceinfo)) {
            _tmpTraceinfo = null;
          } else {
            _tmpTraceinfo = _stmt.getText(_columnIndexOfTraceinfo);
          }
          _item_1.setTraceinfo(_tmpTraceinfo);
          final String _tmpSceneid;
          if (_stmt.isNull(_columnIndexOfSceneid)) {
            _tmpSceneid = null;
          } else {
            _tmpSceneid = _stmt.getText(_columnIndexOfSceneid);
          }
          _item_1.setSceneid(_tmpSceneid);
          final int _tmpIsrecommend;
          _tmpIsrecommend = (int) (_stmt.getLong(_columnIndexOfIsrecommend));
          _item_1.setIsrecommend(_tmpIsrecommend);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the stored path of the row whose id column equals the argument. The parameter named
  // ids is compared with the id column, not with the ids column.
  @Override
  public String getPath(final String ids) {
    // Only path is selected, so it is read at result index 0 below.
    final String _sql = "SELECT path FROM song_list WHERE id=?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (ids == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, ids);
        }
        final String _result;
        // Only the first matching row is read. As in getSong, there is no ORDER BY, so which row
        // is chosen among several with the same id is not fixed.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = _stmt.getText(0);
          }
        } else {
          // Null is returned both when no row matches and when the matching row's path is NULL, so
          // a caller cannot tell these two cases apart.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Identical in query, ordering and mapping to getAllSync. It returns a new list on each call,
  // empty when the table has no rows.
  @Override
  public List<SongModel> getAllSong() {
    final String _sql = "SELECT * FROM song_list ORDER BY ids DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ids");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_vip");
        final int _columnIndexOfNameZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name_zn");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfSnZn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn_zn");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfKbps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbps");
        final int _columnIndexOfKbpsstr = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kbpsstr");
        final int _columnIndexOfTraceinfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "traceinfo");
        final int _columnIndexOfSceneid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneid");
        final int _columnIndexOfIsrecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isrecommend");
        final List<SongModel> _result = new ArrayList<SongModel>();
        while (_stmt.step()) {
          final SongModel _item;
          _item = new SongModel();
          final Integer _tmpIds;
          if (_stmt.isNull(_columnIndexOfIds)) {
            _tmpIds = null;
          } else {
            _tmpIds = (int) (_stmt.getLong(_columnIndexOfIds));
          }
          _item.setIds(_tmpIds);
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
          final Integer _tmpIsVip;
          if (_stmt.isNull(_columnIndexOfIsVip)) {
            _tmpIsVip = null;
          } else {
            _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          }
          _item.setIsVip(_tmpIsVip);
          final String _tmpNameZn;
          if (_stmt.isNull(_columnIndexOfNameZn)) {
            _tmpNameZn = null;
          } else {
            _tmpNameZn = _stmt.getText(_columnIndexOfNameZn);
          }
          _item.setNameZn(_tmpNameZn);
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          _item.setSn(_tmpSn);
          final String _tmpSnZn;
          if (_stmt.isNull(_columnIndexOfSnZn)) {
            _tmpSnZn = null;
          } else {
            _tmpSnZn = _stmt.getText(_columnIndexOfSnZn);
          }
          _item.setSnZn(_tmpSnZn);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item.setSize(_tmpSize);
          final Long _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getLong(_columnIndexOfTime);
          }
          _item.setTime(_tmpTime);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item.setOrder(_tmpOrder);
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _item.setMurl(_tmpMurl);
          final String _tmpKbps;
          if (_stmt.isNull(_columnIndexOfKbps)) {
            _tmpKbps = null;
          } else {
            _tmpKbps = _stmt.getText(_columnIndexOfKbps);
          }
          _item.setKbps(_tmpKbps);
          final String _tmpKbpsstr;
          if (_stmt.isNull(_columnIndexOfKbpsstr)) {
            _tmpKbpsstr = null;
          } else {
            _tmpKbpsstr = _stmt.getText(_columnIndexOfKbpsstr);
          }
          _item.setKbpsstr(_tmpKbpsstr);
          final String _tmpTraceinfo;
          if (_stmt.isNull(_columnIndexOfTraceinfo)) {
            _tmpTraceinfo = null;
          } else {
            _tmpTraceinfo = _stmt.getText(_columnIndexOfTraceinfo);
          }
          _item.setTraceinfo(_tmpTraceinfo);
          final String _tmpSceneid;
          if (_stmt.isNull(_columnIndexOfSceneid)) {
            _tmpSceneid = null;
          } else {
            _tmpSceneid = _stmt.getText(_columnIndexOfSceneid);
          }
          _item.setSceneid(_tmpSceneid);
          final int _tmpIsrecommend;
          _tmpIsrecommend = (int) (_stmt.getLong(_columnIndexOfIsrecommend));
          _item.setIsrecommend(_tmpIsrecommend);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row whose id column equals songId, in one writable transaction. More than one
  // row is removed if several share that id. A null songId binds NULL and deletes nothing.
  @Override
  public void deleteWithSongId(final String songId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Here the SQL is prepared inside the block, on the connection that performBlocking provides
      // for the transaction.
      final String _sql = "DELETE FROM song_list WHERE id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (songId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, songId);
        }
        // A single step runs the whole DELETE, since it returns no rows. The number of rows
        // affected is not read.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets path on every row whose id equals songId. If no row matches, nothing changes and no error
  // is raised.
  @Override
  public void updatePath(final String songId, final String path) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE song_list SET path = ? WHERE id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder 1 is path and placeholder 2 is songId, the reverse of the parameter order,
        // because they follow the order of the SQL text. Swapping the two bindings would store the
        // song id as the path of the rows whose id equals the path.
        int _argIndex = 1;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 2;
        if (songId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, songId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same placeholder building as getSongsForIds, but inside the transaction block. For
  // example, ["x","y"] gives `DELETE FROM song_list WHERE id IN (?,?)` with x and y bound to
  // positions 1 and 2.
  @Override
  public void deleteByIds(final List<String> ids) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final StringBuilder _sb = new StringBuilder();
      _sb.append("DELETE FROM song_list WHERE id IN (");
      // A null list gets one placeholder bound to NULL, so the statement runs and deletes nothing.
      final int _inputSize = ids == null ? 1 : ids.size();
      StringUtil.appendPlaceholders(_sb, _inputSize);
      _sb.append(")");
      final String _sql = _sb.toString();
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (ids == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Each element fills the next placeholder in list order. A null element binds NULL and
          // removes nothing, while the other elements still delete their rows.
          for (String _item : ids) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // One step executes the entire multi-row delete inside the transaction, which commits when
        // the block returns.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // The list is empty because every column maps straight onto a String, Integer, Long or int field
  // of SongModel, so this DAO needs no type converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
