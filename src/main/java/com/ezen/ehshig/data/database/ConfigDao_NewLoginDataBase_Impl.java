/*
 * Implements ConfigDao over the `config` table of a RoomDatabase: ConfigModel rows are written,
 * changed, patched one column at a time, deleted and read back as either a live-updating list or a
 * one-off list. Statements and adapters are built once in the constructor and reused by the
 * methods, which all share the one `__db` handle. Every write runs inside its own transaction on
 * `__db`, so a failure leaves the table unchanged and the count or id is returned only after
 * commit. Each ConfigModel maps its getters A to J onto columns `a` to `j` in that order, with `c`
 * as the row key.
 */
package com.ezen.ehshig.data.database;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ezen.ehshig.model.ConfigModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ConfigDao_NewLoginDataBase_Impl implements ConfigDao {
  /**
   * Shared handle for transactions, queries and the invalidation tracker; every adapter and
   * statement below is bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfConfigModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConfigModel;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands out one reusable statement, so
   * callers must pair acquire() with release() as the methods below do.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIcon;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHomedown;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePn;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ConfigDao_NewLoginDataBase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a ConfigModel into the insert statement; positions 1 to 10 follow the column list `a`
    // to `j` in createQuery, so adding a field means changing both in step.
    this.__insertionAdapterOfConfigModel = new EntityInsertionAdapter<ConfigModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a model whose `c` matches an existing row overwrites that row instead
        // of failing; inserting c="x" twice leaves one row holding the second model's values.
        return "INSERT OR REPLACE INTO `config`(`a`,`b`,`c`,`d`,`e`,`f`,`g`,`h`,`i`,`j`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigModel value) {
        // Null getters bind SQL NULL rather than calling bindString with null; the same pattern
        // repeats for every column.
        if (value.getA() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getA());
        }
        if (value.getB() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getB());
        }
        if (value.getC() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getC());
        }
        if (value.getD() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getD());
        }
        if (value.getE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getE());
        }
        if (value.getF() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getF());
        }
        if (value.getG() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getG());
        }
        if (value.getH() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH());
        }
        if (value.getI() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getI());
        }
        if (value.getJ() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJ());
        }
      }
    };
    // Adapter used by update(): sets all ten columns from the model and matches the target row by
    // its `c` value.
    this.__updateAdapterOfConfigModel = new EntityDeletionOrUpdateAdapter<ConfigModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure cancel just this statement, and the error reaches
        // the caller through handle().
        return "UPDATE OR ABORT `config` SET `a` = ?,`b` = ?,`c` = ?,`d` = ?,`e` = ?,`f` = ?,`g` = ?,`h` = ?,`i` = ?,`j` = ? WHERE `c` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigModel value) {
        if (value.getA() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getA());
        }
        if (value.getB() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getB());
        }
        if (value.getC() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getC());
        }
        if (value.getD() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getD());
        }
        if (value.getE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getE());
        }
        if (value.getF() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getF());
        }
        if (value.getG() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getG());
        }
        if (value.getH() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH());
        }
        if (value.getI() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getI());
        }
        if (value.getJ() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getJ());
        }
        // Position 11 feeds the WHERE clause, so `c` is bound twice: a model with c="x" rewrites
        // columns `a` to `j` of the row whose `c` is "x", leaving `c` itself unchanged.
        if (value.getC() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getC());
        }
      }
    };
    // None of the single-column statements has a WHERE clause, so each one rewrites that column in
    // every row of the table.
    this.__preparedStmtOfUpdateIcon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE config SET e=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE config SET h=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE config SET b=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHomedown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE config SET g=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE config SET i=?";
        return _query;
      }
    };
    // Deletes all rows, not just one; it takes no bound arguments.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from config";
        return _query;
      }
    };
  }

  @Override
  public long insert(ConfigModel configModel) {
    // The transaction wraps the insert so the id is returned only once the write is committed;
    // insertAndReturnId gives the SQLite rowid of the new or replacing row.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfConfigModel.insertAndReturnId(configModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ConfigModel configModel) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle() returns how many rows the UPDATE changed, so the result is 0 when no row has the
      // model's `c` value.
      _total += __updateAdapterOfConfigModel.handle(configModel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIcon(String path) {
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it is always handed back even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcon.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds at position 1, the only placeholder; a null path stores NULL in column `e`.
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      // executeUpdateDelete returns the number of rows changed, which here is the number of rows
      // in the table, since the statement has no WHERE clause.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcon.release(_stmt);
    }
  }

  /**
   * Same acquire, bind, execute and release sequence as updateIcon, writing column `h` in every
   * row.
   */
  @Override
  public int updateBg(String path) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBg.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBg.release(_stmt);
    }
  }

  /**
   * Same sequence as updateIcon, writing column `b` in every row.
   */
  @Override
  public int updateName(String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  /**
   * Same sequence as updateIcon, writing column `g` in every row.
   */
  @Override
  public int updateHomedown(String content) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHomedown.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (content == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, content);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHomedown.release(_stmt);
    }
  }

  /**
   * Same sequence as updateIcon, writing column `i` in every row.
   */
  @Override
  public int updatePn(String content) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePn.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (content == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, content);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePn.release(_stmt);
    }
  }

  /**
   * Returns how many rows were removed; 0 on an empty table.
   */
  @Override
  public int delete() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns a LiveData whose list is recomputed on the database query executor each time the
   * `config` table is invalidated, rather than on the caller's thread.
   */
  @Override
  public LiveData<List<ConfigModel>> getAll() {
    final String _sql = "SELECT * FROM config";
    // The query takes no arguments, so it is acquired with 0 bind slots; it is kept for the life
    // of the LiveData rather than released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ConfigModel>>(__db.getQueryExecutor()) {
      // Created on the first compute(), so the tracker is only subscribed once the LiveData is
      // actually computed.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ConfigModel> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("config") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale so compute() runs again and observers receive a fresh
              // list after any write to `config`.
              invalidate();
            }
          };
          // A weak observer lets the tracker drop this subscription once the LiveData is no longer
          // referenced, instead of holding it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the query executor thread each time compute() is called.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow throws if a
          // column is missing from the result, so a renamed column fails here rather than reading
          // the wrong field.
          final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("a");
          final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
          final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("c");
          final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("d");
          final int _cursorIndexOfE = _cursor.getColumnIndexOrThrow("e");
          final int _cursorIndexOfF = _cursor.getColumnIndexOrThrow("f");
          final int _cursorIndexOfG = _cursor.getColumnIndexOrThrow("g");
          final int _cursorIndexOfH = _cursor.getColumnIndexOrThrow("h");
          final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
          final int _cursorIndexOfJ = _cursor.getColumnIndexOrThrow("j");
          // Sizing the list to the cursor's row count avoids regrowth; an empty table yields an
          // empty list, never null.
          final List<ConfigModel> _result = new ArrayList<ConfigModel>(_cursor.getCount());
          // Each row becomes a new ConfigModel with all ten fields copied by the positions found
          // above.
          while(_cursor.moveToNext()) {
            final ConfigModel _item;
            _item = new ConfigModel();
            final String _tmpA;
            _tmpA = _cursor.getString(_cursorIndexOfA);
            _item.setA(_tmpA);
            final String _tmpB;
            _tmpB = _cursor.getString(_cursorIndexOfB);
            _item.setB(_tmpB);
            final String _tmpC;
            _tmpC = _cursor.getString(_cursorIndexOfC);
            _item.setC(_tmpC);
            final String _tmpD;
            _tmpD = _cursor.getString(_cursorIndexOfD);
            _item.setD(_tmpD);
            final String _tmpE;
            _tmpE = _cursor.getString(_cursorIndexOfE);
            _item.setE(_tmpE);
            final String _tmpF;
            _tmpF = _cursor.getString(_cursorIndexOfF);
            _item.setF(_tmpF);
            final String _tmpG;
            _tmpG = _cursor.getString(_cursorIndexOfG);
            _item.setG(_tmpG);
            final String _tmpH;
            _tmpH = _cursor.getString(_cursorIndexOfH);
            _item.setH(_tmpH);
            final String _tmpI;
            _tmpI = _cursor.getString(_cursorIndexOfI);
            _item.setI(_tmpI);
            final String _tmpJ;
            _tmpJ = _cursor.getString(_cursorIndexOfJ);
            _item.setJ(_tmpJ);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every computation, including when mapping throws.
          _cursor.close();
        }
      }

      // The shared query is released only when this object is finalized, because compute() may
      // rerun it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous version of getAll: it queries on the calling thread and returns a snapshot list
   * that does not update.
   */
  @Override
  public List<ConfigModel> getAllData() {
    final String _sql = "SELECT * FROM config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("a");
      final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
      final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("c");
      final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("d");
      final int _cursorIndexOfE = _cursor.getColumnIndexOrThrow("e");
      final int _cursorIndexOfF = _cursor.getColumnIndexOrThrow("f");
      final int _cursorIndexOfG = _cursor.getColumnIndexOrThrow("g");
      final int _cursorIndexOfH = _cursor.getColumnIndexOrThrow("h");
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfJ = _cursor.getColumnIndexOrThrow("j");
      final List<ConfigModel> _result = new ArrayList<ConfigModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigModel _item;
        _item = new ConfigModel();
        final String _tmpA;
        _tmpA = _cursor.getString(_cursorIndexOfA);
        _item.setA(_tmpA);
        final String _tmpB;
        _tmpB = _cursor.getString(_cursorIndexOfB);
        _item.setB(_tmpB);
        final String _tmpC;
        _tmpC = _cursor.getString(_cursorIndexOfC);
        _item.setC(_tmpC);
        final String _tmpD;
        _tmpD = _cursor.getString(_cursorIndexOfD);
        _item.setD(_tmpD);
        final String _tmpE;
        _tmpE = _cursor.getString(_cursorIndexOfE);
        _item.setE(_tmpE);
        final String _tmpF;
        _tmpF = _cursor.getString(_cursorIndexOfF);
        _item.setF(_tmpF);
        final String _tmpG;
        _tmpG = _cursor.getString(_cursorIndexOfG);
        _item.setG(_tmpG);
        final String _tmpH;
        _tmpH = _cursor.getString(_cursorIndexOfH);
        _item.setH(_tmpH);
        final String _tmpI;
        _tmpI = _cursor.getString(_cursorIndexOfI);
        _item.setI(_tmpI);
        final String _tmpJ;
        _tmpJ = _cursor.getString(_cursorIndexOfJ);
        _item.setJ(_tmpJ);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAll, the query is used once, so it is released together with the cursor.
      _statement.release();
    }
  }
}
