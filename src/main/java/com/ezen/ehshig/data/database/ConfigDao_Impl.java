/*
 * Implements ConfigDao over the `config` table, whose rows map to ConfigModel objects with ten
 * values `a` to `j`, each bound and read as text. The constructor builds two statement adapters
 * around the shared RoomDatabase, and insert and update run them. The other methods prepare their
 * own SQL on each call. Every write runs through DBUtil.performBlocking on a writable connection
 * inside a transaction, while the plain reads use a read-only connection without one. getAll
 * instead hands its query to the invalidation tracker, so the LiveData it returns reruns the query
 * whenever `config` changes.
 */
package com.ezen.ehshig.data.database;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.ezen.ehshig.model.ConfigModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // Database every operation below runs against; its invalidation tracker also drives the LiveData
  // returned by getAll.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insert; a new row that conflicts on a
  // unique key makes SQLite delete the old row and store the new one.
  private final EntityInsertAdapter<ConfigModel> __insertAdapterOfConfigModel;

  // Builds and binds the UPDATE statement used by update, which finds its target row by column
  // `c`.
  private final EntityDeleteOrUpdateAdapter<ConfigModel> __updateAdapterOfConfigModel;

  public ConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfConfigModel = new EntityInsertAdapter<ConfigModel>() {
      @Override
      protected @NonNull String createQuery() {
        return "INSERT OR REPLACE INTO `config` (`a`,`b`,`c`,`d`,`e`,`f`,`g`,`h`,`i`,`j`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ConfigModel entity) {
        // Placeholders are numbered from 1 in the column order of the SQL above. A null getter
        // result binds SQL NULL rather than text, and the same pattern repeats for all ten values.
        if (entity.getA() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getA());
        }
        if (entity.getB() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getB());
        }
        if (entity.getC() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getC());
        }
        if (entity.getD() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getD());
        }
        if (entity.getE() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getE());
        }
        if (entity.getF() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getF());
        }
        if (entity.getG() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getG());
        }
        if (entity.getH() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getH());
        }
        if (entity.getI() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getI());
        }
        if (entity.getJ() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getJ());
        }
      }
    };
    this.__updateAdapterOfConfigModel = new EntityDeleteOrUpdateAdapter<ConfigModel>() {
      @Override
      protected @NonNull String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes if it breaks a constraint,
        // and the error reaches the caller.
        return "UPDATE OR ABORT `config` SET `a` = ?,`b` = ?,`c` = ?,`d` = ?,`e` = ?,`f` = ?,`g` = ?,`h` = ?,`i` = ?,`j` = ? WHERE `c` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ConfigModel entity) {
        if (entity.getA() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getA());
        }
        if (entity.getB() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getB());
        }
        if (entity.getC() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getC());
        }
        if (entity.getD() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getD());
        }
        if (entity.getE() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getE());
        }
        if (entity.getF() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getF());
        }
        if (entity.getG() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getG());
        }
        if (entity.getH() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getH());
        }
        if (entity.getI() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getI());
        }
        if (entity.getJ() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getJ());
        }
        // Parameter 11 is the WHERE key and reuses getC. For an entity whose c is "k1", parameters
        // 3 and 11 are both "k1", so the row with that c has all ten columns rewritten. A null c
        // matches no row, because `c` = NULL is never true.
        if (entity.getC() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getC());
        }
      }
    };
  }

  @Override
  public long insert(final ConfigModel configModel) {
    // insertAndReturnId returns the rowid of the inserted row. The arguments false, true ask for a
    // writable connection inside a transaction, and the call blocks the calling thread until it
    // finishes.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfConfigModel.insertAndReturnId(_connection, configModel));
  }

  @Override
  public int update(final ConfigModel configModel) {
    // handle returns how many rows the UPDATE changed, so 0 means no row had the entity's `c`
    // value; no row is inserted in that case.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfConfigModel.handle(_connection, configModel));
  }

  @Override
  public LiveData<List<ConfigModel>> getAll() {
    final String _sql = "SELECT * FROM config";
    // The tracker reruns this block after each change to `config` and delivers a fresh list
    // through the LiveData. The false argument runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"config"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by name once, before stepping, so the mapping does not depend on
        // the column order of SELECT *, and a missing column throws before any row is read.
        final int _columnIndexOfA = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "a");
        final int _columnIndexOfB = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "b");
        final int _columnIndexOfC = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c");
        final int _columnIndexOfD = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d");
        final int _columnIndexOfE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "e");
        final int _columnIndexOfF = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "f");
        final int _columnIndexOfG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "g");
        final int _columnIndexOfH = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "h");
        final int _columnIndexOfI = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "i");
        final int _columnIndexOfJ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "j");
        final List<ConfigModel> _result = new ArrayList<ConfigModel>();
        // Each step() moves to the next row and returns false after the last one, so an empty
        // table yields an empty list, never null.
        while (_stmt.step()) {
          final ConfigModel _item;
          _item = new ConfigModel();
          final String _tmpA;
          // isNull is checked first so that a NULL column becomes a null field instead of being
          // read as text.
          if (_stmt.isNull(_columnIndexOfA)) {
            _tmpA = null;
          } else {
            _tmpA = _stmt.getText(_columnIndexOfA);
          }
          _item.setA(_tmpA);
          final String _tmpB;
          if (_stmt.isNull(_columnIndexOfB)) {
            _tmpB = null;
          } else {
            _tmpB = _stmt.getText(_columnIndexOfB);
          }
          _item.setB(_tmpB);
          final String _tmpC;
          if (_stmt.isNull(_columnIndexOfC)) {
            _tmpC = null;
          } else {
            _tmpC = _stmt.getText(_columnIndexOfC);
          }
          _item.setC(_tmpC);
          final String _tmpD;
          if (_stmt.isNull(_columnIndexOfD)) {
            _tmpD = null;
          } else {
            _tmpD = _stmt.getText(_columnIndexOfD);
          }
          _item.setD(_tmpD);
          final String _tmpE;
          if (_stmt.isNull(_columnIndexOfE)) {
            _tmpE = null;
          } else {
            _tmpE = _stmt.getText(_columnIndexOfE);
          }
          _item.setE(_tmpE);
          final String _tmpF;
          if (_stmt.isNull(_columnIndexOfF)) {
            _tmpF = null;
          } else {
            _tmpF = _stmt.getText(_columnIndexOfF);
          }
          _item.setF(_tmpF);
          final String _tmpG;
          if (_stmt.isNull(_columnIndexOfG)) {
            _tmpG = null;
          } else {
            _tmpG = _stmt.getText(_columnIndexOfG);
          }
          _item.setG(_tmpG);
          final String _tmpH;
          if (_stmt.isNull(_columnIndexOfH)) {
            _tmpH = null;
          } else {
            _tmpH = _stmt.getText(_columnIndexOfH);
          }
          _item.setH(_tmpH);
          final String _tmpI;
          if (_stmt.isNull(_columnIndexOfI)) {
            _tmpI = null;
          } else {
            _tmpI = _stmt.getText(_columnIndexOfI);
          }
          _item.setI(_tmpI);
          final String _tmpJ;
          if (_stmt.isNull(_columnIndexOfJ)) {
            _tmpJ = null;
          } else {
            _tmpJ = _stmt.getText(_columnIndexOfJ);
          }
          _item.setJ(_tmpJ);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when an index lookup or a row
        // read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<ConfigModel> getAllData() {
    final String _sql = "SELECT * FROM config";
    // Uses the same mapping as getAll, but runs once on a read-only connection without a
    // transaction and returns the list directly, blocking the caller.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfA = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "a");
        final int _columnIndexOfB = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "b");
        final int _columnIndexOfC = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c");
        final int _columnIndexOfD = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d");
        final int _columnIndexOfE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "e");
        final int _columnIndexOfF = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "f");
        final int _columnIndexOfG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "g");
        final int _columnIndexOfH = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "h");
        final int _columnIndexOfI = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "i");
        final int _columnIndexOfJ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "j");
        final List<ConfigModel> _result = new ArrayList<ConfigModel>();
        while (_stmt.step()) {
          final ConfigModel _item;
          _item = new ConfigModel();
          final String _tmpA;
          if (_stmt.isNull(_columnIndexOfA)) {
            _tmpA = null;
          } else {
            _tmpA = _stmt.getText(_columnIndexOfA);
          }
          _item.setA(_tmpA);
          final String _tmpB;
          if (_stmt.isNull(_columnIndexOfB)) {
            _tmpB = null;
          } else {
            _tmpB = _stmt.getText(_columnIndexOfB);
          }
          _item.setB(_tmpB);
          final String _tmpC;
          if (_stmt.isNull(_columnIndexOfC)) {
            _tmpC = null;
          } else {
            _tmpC = _stmt.getText(_columnIndexOfC);
          }
          _item.setC(_tmpC);
          final String _tmpD;
          if (_stmt.isNull(_columnIndexOfD)) {
            _tmpD = null;
          } else {
            _tmpD = _stmt.getText(_columnIndexOfD);
          }
          _item.setD(_tmpD);
          final String _tmpE;
          if (_stmt.isNull(_columnIndexOfE)) {
            _tmpE = null;
          } else {
            _tmpE = _stmt.getText(_columnIndexOfE);
          }
          _item.setE(_tmpE);
          final String _tmpF;
          if (_stmt.isNull(_columnIndexOfF)) {
            _tmpF = null;
          } else {
            _tmpF = _stmt.getText(_columnIndexOfF);
          }
          _item.setF(_tmpF);
          final String _tmpG;
          if (_stmt.isNull(_columnIndexOfG)) {
            _tmpG = null;
          } else {
            _tmpG = _stmt.getText(_columnIndexOfG);
          }
          _item.setG(_tmpG);
          final String _tmpH;
          if (_stmt.isNull(_columnIndexOfH)) {
            _tmpH = null;
          } else {
            _tmpH = _stmt.getText(_columnIndexOfH);
          }
          _item.setH(_tmpH);
          final String _tmpI;
          if (_stmt.isNull(_columnIndexOfI)) {
            _tmpI = null;
          } else {
            _tmpI = _stmt.getText(_columnIndexOfI);
          }
          _item.setI(_tmpI);
          final String _tmpJ;
          if (_stmt.isNull(_columnIndexOfJ)) {
            _tmpJ = null;
          } else {
            _tmpJ = _stmt.getText(_columnIndexOfJ);
          }
          _item.setJ(_tmpJ);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public ConfigModel get() {
    final String _sql = "SELECT * FROM config";
    // Reads at most one row: step() is called only once, so any further rows in `config` are
    // ignored.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfA = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "a");
        final int _columnIndexOfB = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "b");
        final int _columnIndexOfC = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "c");
        final int _columnIndexOfD = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "d");
        final int _columnIndexOfE = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "e");
        final int _columnIndexOfF = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "f");
        final int _columnIndexOfG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "g");
        final int _columnIndexOfH = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "h");
        final int _columnIndexOfI = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "i");
        final int _columnIndexOfJ = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "j");
        final ConfigModel _result;
        if (_stmt.step()) {
          _result = new ConfigModel();
          final String _tmpA;
          if (_stmt.isNull(_columnIndexOfA)) {
            _tmpA = null;
          } else {
            _tmpA = _stmt.getText(_columnIndexOfA);
          }
          _result.setA(_tmpA);
          final String _tmpB;
          if (_stmt.isNull(_columnIndexOfB)) {
            _tmpB = null;
          } else {
            _tmpB = _stmt.getText(_columnIndexOfB);
          }
          _result.setB(_tmpB);
          final String _tmpC;
          if (_stmt.isNull(_columnIndexOfC)) {
            _tmpC = null;
          } else {
            _tmpC = _stmt.getText(_columnIndexOfC);
          }
          _result.setC(_tmpC);
          final String _tmpD;
          if (_stmt.isNull(_columnIndexOfD)) {
            _tmpD = null;
          } else {
            _tmpD = _stmt.getText(_columnIndexOfD);
          }
          _result.setD(_tmpD);
          final String _tmpE;
          if (_stmt.isNull(_columnIndexOfE)) {
            _tmpE = null;
          } else {
            _tmpE = _stmt.getText(_columnIndexOfE);
          }
          _result.setE(_tmpE);
          final String _tmpF;
          if (_stmt.isNull(_columnIndexOfF)) {
            _tmpF = null;
          } else {
            _tmpF = _stmt.getText(_columnIndexOfF);
          }
          _result.setF(_tmpF);
          final String _tmpG;
          if (_stmt.isNull(_columnIndexOfG)) {
            _tmpG = null;
          } else {
            _tmpG = _stmt.getText(_columnIndexOfG);
          }
          _result.setG(_tmpG);
          final String _tmpH;
          if (_stmt.isNull(_columnIndexOfH)) {
            _tmpH = null;
          } else {
            _tmpH = _stmt.getText(_columnIndexOfH);
          }
          _result.setH(_tmpH);
          final String _tmpI;
          if (_stmt.isNull(_columnIndexOfI)) {
            _tmpI = null;
          } else {
            _tmpI = _stmt.getText(_columnIndexOfI);
          }
          _result.setI(_tmpI);
          final String _tmpJ;
          if (_stmt.isNull(_columnIndexOfJ)) {
            _tmpJ = null;
          } else {
            _tmpJ = _stmt.getText(_columnIndexOfJ);
          }
          _result.setJ(_tmpJ);
        } else {
          // An empty table gives null, so callers must check the result before using it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateIcon(final String icon) {
    // There is no WHERE clause, so every row in `config` gets column `e` set. With two rows the
    // result is 2; with an empty table it is 0 and no row is created.
    final String _sql = "UPDATE config SET e=?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null argument stores SQL NULL in the column.
        if (icon == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, icon);
        }
        _stmt.step();
        // Returns the connection's count of rows changed by the statement just stepped, which
        // becomes the method's result.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateBg(final String bg) {
    // Works like updateIcon, but writes column `h` in every row.
    final String _sql = "UPDATE config SET h=?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (bg == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, bg);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateName(final String name) {
    // Writes column `b` in every row and returns the changed-row count.
    final String _sql = "UPDATE config SET b=?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (name == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, name);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updateHomedown(final String homedown) {
    // Writes column `g` in every row; a null argument binds SQL NULL.
    final String _sql = "UPDATE config SET g=?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (homedown == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, homedown);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int updatePn(final String pn) {
    // Writes column `i` in every row; an empty table gives 0.
    final String _sql = "UPDATE config SET i=?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (pn == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, pn);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int delete() {
    // Removes every row of `config` and returns how many were removed, which is 0 when the table
    // is already empty.
    final String _sql = "DELETE from config";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every ConfigModel column is bound and read with plain
    // text calls.
    return Collections.emptyList();
  }
}
