/*
 * Stores and reads the songs of a play list in the song_data_list table through Room, with each
 * song tagged by a group id. The constructor builds one insert adapter that binds a
 * PlayingSongModel's fourteen fields to a prepared INSERT, and insertSongs passes whole lists to
 * it. getAll, deleteSongs and deleteSong each prepare their own SQL instead. Every method runs
 * through DBUtil.performBlocking on the shared RoomDatabase, so the caller waits until the work
 * ends. Writes run inside a transaction, and the read runs read-only without one.
 */
package com.ezen.ehshig.data.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ezen.ehshig.model.song.PlayingSongModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayListDao_Impl implements PlayListDao {
  // The database that every method runs against. It is supplied once in the constructor and never
  // replaced.
  private final RoomDatabase __db;

  // Built once and reused by every insertSongs call. It holds both the INSERT text and the rule
  // for binding one model to it.
  private final EntityInsertAdapter<PlayingSongModel> __insertAdapterOfPlayingSongModel;

  public PlayListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPlayingSongModel = new EntityInsertAdapter<PlayingSongModel>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          final PlayingSongModel entity) {
        // Bind indexes 1 to 14 must follow the column order listed in createQuery. Moving one
        // field shifts every later value into the wrong column. ids is bound with no null check
        // because getIds yields a primitive int, and getAll reads it back the same way.
        statement.bindLong(1, entity.getIds());
        // Each nullable field is bound as SQL NULL when it is null, and as text or a long
        // otherwise. The Integer fields (groupid, isrecommend, server_position) are unboxed into
        // bindLong only after this check.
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
        if (entity.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPath());
        }
        if (entity.getSn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSn());
        }
        // getAll and both delete methods filter on groupid. A row stored with NULL here is never
        // matched by them, because groupid = ? is never true for NULL.
        if (entity.getGroupid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getGroupid());
        }
        if (entity.getMurl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getMurl());
        }
        if (entity.getTraceinfo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTraceinfo());
        }
        if (entity.getSceneid() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSceneid());
        }
        if (entity.getIsrecommend() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getIsrecommend());
        }
        if (entity.getRequestId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getRequestId());
        }
        if (entity.getDeliveryId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDeliveryId());
        }
        if (entity.getServerPosition() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getServerPosition());
        }
        if (entity.getSchemaVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSchemaVersion());
        }
      }

      @NonNull
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an ids of 0 into NULL, so an unsaved model with ids 0 does not store
        // the literal 0. OR ABORT makes a constraint conflict fail the statement with an error
        // instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `song_data_list` (`ids`,`id`,`name`,`path`,`sn`,`groupid`,`murl`,`traceinfo`,`sceneid`,`isrecommend`,`request_id`,`delivery_id`,`server_position`,`schema_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insertSongs(final List<PlayingSongModel> models) {
    // This is a write transaction. The adapter inserts the models in list order with the same
    // statement. If any row aborts, the error leaves the block and the whole list is rolled back:
    // with three songs where the second fails, none are stored. An empty list inserts nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPlayingSongModel.insert(_connection, models);
      return null;
    });
  }

  @Override
  public List<PlayingSongModel> getAll(final int groupID) {
    // Only rows of the requested group are returned, sorted by ids from lowest to highest.
    final String _sql = "SELECT * FROM song_data_list WHERE groupid = ? ORDER BY ids ASC";
    // The read runs on a read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupID);
        // Column positions are looked up by name once, before the loop, and reused for every row.
        // getColumnIndexOrThrow fails at once if the table lacks one of these columns.
        final int _columnIndexOfIds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ids");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
        final int _columnIndexOfGroupid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupid");
        final int _columnIndexOfMurl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "murl");
        final int _columnIndexOfTraceinfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "traceinfo");
        final int _columnIndexOfSceneid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sceneid");
        final int _columnIndexOfIsrecommend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isrecommend");
        final int _columnIndexOfRequestId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request_id");
        final int _columnIndexOfDeliveryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_id");
        final int _columnIndexOfServerPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_position");
        final int _columnIndexOfSchemaVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "schema_version");
        final List<PlayingSongModel> _result = new ArrayList<PlayingSongModel>();
        // Each step moves to the next row. When the group has no rows, the loop never runs and the
        // method returns an empty list, not null.
        while (_stmt.step()) {
          final PlayingSongModel _item;
          _item = new PlayingSongModel();
          final int _tmpIds;
          // The column is read as a long and narrowed to int to match setIds.
          _tmpIds = (int) (_stmt.getLong(_columnIndexOfIds));
          _item.setIds(_tmpIds);
          final String _tmpId;
          // Each nullable column is checked with isNull before it is read, so a NULL column
          // reaches the model as null. The same pattern repeats for every column below.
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
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpSn;
          if (_stmt.isNull(_columnIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _stmt.getText(_columnIndexOfSn);
          }
          _item.setSn(_tmpSn);
          final Integer _tmpGroupid;
          // For the Integer fields, NULL stays null instead of becoming a number. Otherwise a
          // stored value is read as a long and narrowed to int.
          if (_stmt.isNull(_columnIndexOfGroupid)) {
            _tmpGroupid = null;
          } else {
            _tmpGroupid = (int) (_stmt.getLong(_columnIndexOfGroupid));
          }
          _item.setGroupid(_tmpGroupid);
          final String _tmpMurl;
          if (_stmt.isNull(_columnIndexOfMurl)) {
            _tmpMurl = null;
          } else {
            _tmpMurl = _stmt.getText(_columnIndexOfMurl);
          }
          _item.setMurl(_tmpMurl);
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
          final Integer _tmpIsrecommend;
          if (_stmt.isNull(_columnIndexOfIsrecommend)) {
            _tmpIsrecommend = null;
          } else {
            _tmpIsrecommend = (int) (_stmt.getLong(_columnIndexOfIsrecommend));
          }
          _item.setIsrecommend(_tmpIsrecommend);
          final String _tmpRequestId;
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _stmt.getText(_columnIndexOfRequestId);
          }
          _item.setRequestId(_tmpRequestId);
          final String _tmpDeliveryId;
          if (_stmt.isNull(_columnIndexOfDeliveryId)) {
            _tmpDeliveryId = null;
          } else {
            _tmpDeliveryId = _stmt.getText(_columnIndexOfDeliveryId);
          }
          _item.setDeliveryId(_tmpDeliveryId);
          final Integer _tmpServerPosition;
          if (_stmt.isNull(_columnIndexOfServerPosition)) {
            _tmpServerPosition = null;
          } else {
            _tmpServerPosition = (int) (_stmt.getLong(_columnIndexOfServerPosition));
          }
          _item.setServerPosition(_tmpServerPosition);
          final String _tmpSchemaVersion;
          if (_stmt.isNull(_columnIndexOfSchemaVersion)) {
            _tmpSchemaVersion = null;
          } else {
            _tmpSchemaVersion = _stmt.getText(_columnIndexOfSchemaVersion);
          }
          _item.setSchemaVersion(_tmpSchemaVersion);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteSongs(final int groupID) {
    // Removes every row of the group. A group with no rows simply leaves the table unchanged.
    final String _sql = "DELETE FROM song_data_list WHERE groupid =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupID);
        // A single step runs the DELETE. No count of removed rows is read, so the caller cannot
        // tell whether anything was deleted.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteSong(final int groupID, final String id) {
    // A row is deleted only when both its group and its id match.
    final String _sql = "DELETE FROM song_data_list WHERE groupid =? AND id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupID);
        _argIndex = 2;
        // A null id is bound as NULL. Because id = NULL is never true in SQL, a null id deletes
        // nothing, even if rows with a NULL id exist.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
