/*
 * Implements PlayNumDao on the play_nums table through Room. Each row has an id and a num. The
 * constructor builds an insert adapter once, and the other methods prepare their SQL on each call.
 * Every method blocks through DBUtil.performBlocking on the shared RoomDatabase, with writes run
 * inside a transaction.
 */
package com.ezen.ehshig.data.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ezen.ehshig.model.song.PlayNumModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayNumDao_Impl implements PlayNumDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PlayNumModel> __insertAdapterOfPlayNumModel;

  public PlayNumDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPlayNumModel = new EntityInsertAdapter<PlayNumModel>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final PlayNumModel entity) {
        // Binding order must match the column list (id, num). nullif in the query turns an id of 0
        // into NULL, so a fresh model with id 0 does not store 0 as its id.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getNum());
      }

      @NonNull
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `play_nums` (`id`,`num`) VALUES (nullif(?, 0),?)";
      }
    };
  }

  @Override
  public long insert(final PlayNumModel model) {
    // Returns the id of the inserted row that insertAndReturnId reports. A conflict under OR ABORT
    // throws instead of returning.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfPlayNumModel.insertAndReturnId(_connection, model));
  }

  @Override
  public List<PlayNumModel> getAll() {
    final String _sql = "SELECT * FROM play_nums";
    // Reads every row with no filter or ORDER BY, so row order is whatever SQLite yields. An empty
    // table gives an empty list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num");
        final List<PlayNumModel> _result = new ArrayList<PlayNumModel>();
        while (_stmt.step()) {
          final PlayNumModel _item;
          _item = new PlayNumModel();
          final int _tmpId;
          // Both columns are read as long and narrowed to int. No null check is made, so the model
          // fields are plain ints.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final int _tmpNum;
          _tmpNum = (int) (_stmt.getLong(_columnIndexOfNum));
          _item.setNum(_tmpNum);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int update(final int num) {
    // With no WHERE clause, the update sets num on every row. For example, with three rows and num
    // 5, all three rows become 5.
    final String _sql = "UPDATE play_nums SET num=?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, num);
        _stmt.step();
        // Returns the number of rows the connection reports as changed by the UPDATE, which is 0
        // for an empty table.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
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
