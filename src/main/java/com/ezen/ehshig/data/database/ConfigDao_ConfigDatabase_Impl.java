/*
 * Stores and reads rows of the SQLite table config through Room, mapping the ten text columns a to
 * j onto a ConfigModel by position. The constructor builds every write statement once: a whole-row
 * insert that replaces on conflict, a whole-row update matched on column c, five single-column
 * updates, and a delete. The single-column updates and the delete have no WHERE clause, so they
 * act on every row. Each write runs inside a transaction on the shared RoomDatabase and returns
 * the insert rowid or the count of changed rows. getAll returns LiveData that re-queries whenever
 * Room reports a change to config, while getAllData queries once on the calling thread.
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

/**
 * The shared statements are reused across calls to avoid recompiling their SQL, so each write
 * method acquires one and hands it back in a finally block.
 */
public final class ConfigDao_ConfigDatabase_Impl implements ConfigDao {
    private final RoomDatabase db;
    /**
     * Binds a ConfigModel to the ten placeholders of an INSERT OR REPLACE, so a row that clashes
     * with an existing unique key overwrites it instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Binds eleven placeholders: the ten column values, then c again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Each statement compiles its createQuery SQL only when first acquired by a DAO method, so
     * building them here runs no SQL.
     */
    private final SharedSQLiteStatement updateIconStatement;
    private final SharedSQLiteStatement updateBgStatement;
    private final SharedSQLiteStatement updateNameStatement;
    private final SharedSQLiteStatement updateHomedownStatement;
    private final SharedSQLiteStatement updatePnStatement;
    private final SharedSQLiteStatement deleteStatement;

    public ConfigDao_ConfigDatabase_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ConfigModel>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ConfigModel configModel) {
                // Placeholders are numbered from 1 in column order a to j, matching createQuery
                // below; a null field is bound as SQL NULL because bindString does not accept
                // null.
                if (configModel.getA() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, configModel.getA());
                }
                if (configModel.getB() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, configModel.getB());
                }
                if (configModel.getC() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, configModel.getC());
                }
                if (configModel.getD() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, configModel.getD());
                }
                if (configModel.getE() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, configModel.getE());
                }
                if (configModel.getF() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, configModel.getF());
                }
                if (configModel.getG() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, configModel.getG());
                }
                if (configModel.getH() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, configModel.getH());
                }
                if (configModel.getI() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, configModel.getI());
                }
                if (configModel.getJ() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, configModel.getJ());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE removes a conflicting old row before writing this one, so insert also
                // serves as an upsert.
                return "INSERT OR REPLACE INTO `config`(`a`,`b`,`c`,`d`,`e`,`f`,`g`,`h`,`i`,`j`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConfigModel>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ConfigModel configModel) {
                if (configModel.getA() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, configModel.getA());
                }
                if (configModel.getB() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, configModel.getB());
                }
                if (configModel.getC() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, configModel.getC());
                }
                if (configModel.getD() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, configModel.getD());
                }
                if (configModel.getE() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, configModel.getE());
                }
                if (configModel.getF() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, configModel.getF());
                }
                if (configModel.getG() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, configModel.getG());
                }
                if (configModel.getH() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, configModel.getH());
                }
                if (configModel.getI() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, configModel.getI());
                }
                if (configModel.getJ() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, configModel.getJ());
                }
                // Index 11 feeds the WHERE c = ? and reuses the same c as index 3, so this path
                // can never change c; a model whose c matches no row updates nothing.
                if (configModel.getC() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, configModel.getC());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT undoes just this statement if the new values break a constraint, and
                // the error reaches the caller as an exception from update.
                return "UPDATE OR ABORT `config` SET `a` = ?,`b` = ?,`c` = ?,`d` = ?,`e` = ?,`f` = ?,`g` = ?,`h` = ?,`i` = ?,`j` = ? WHERE `c` = ?";
            }
        };
        this.updateIconStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause: column e is set in every row of config, and updateIcon returns
                // how many rows that was.
                return "UPDATE config SET e=?";
            }
        };
        this.updateBgStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE config SET h=?";
            }
        };
        this.updateNameStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE config SET b=?";
            }
        };
        this.updateHomedownStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE config SET g=?";
            }
        };
        this.updatePnStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE config SET i=?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Empties the whole table; delete returns how many rows were removed, 0 if it was
                // already empty.
                return "DELETE from config";
            }
        };
    }


    @Override
    public long insert(ConfigModel configModel) {
        // The transaction opens before the insert so that if insertAndReturnId throws,
        // endTransaction in finally rolls back, because setTransactionSuccessful was never
        // reached.
        this.db.beginTransaction();
        try {
            // Yields the new row's SQLite rowid, or -1 if the insert failed without throwing.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(configModel);
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int update(ConfigModel configModel) {
        this.db.beginTransaction();
        try {
            // handle returns the number of rows whose c matched the model's c, for example 0 when
            // no stored row has that c.
            int handle = this.updateAdapter.handle(configModel) + 0;
            this.db.setTransactionSuccessful();
            return handle;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int updateIcon(String icon) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned for reuse even when execution throws.
        SupportSQLiteStatement acquire = this.updateIconStatement.acquire();
        this.db.beginTransaction();
        try {
            if (icon == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, icon);
            }
            // Counts every row in config, since the SQL has no WHERE: with one stored row this is
            // 1, and with an empty table it is 0 and nothing is written.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.updateIconStatement.release(acquire);
        }
    }

    @Override
    public int updateBg(String bg) {
        // Same acquire, bind, execute and release sequence as updateIcon, but the value goes into
        // column h of every row.
        SupportSQLiteStatement acquire = this.updateBgStatement.acquire();
        this.db.beginTransaction();
        try {
            if (bg == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, bg);
            }
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.updateBgStatement.release(acquire);
        }
    }

    @Override
    public int updateName(String name) {
        // Same sequence as updateIcon; the value is written to column b of every row.
        SupportSQLiteStatement acquire = this.updateNameStatement.acquire();
        this.db.beginTransaction();
        try {
            if (name == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, name);
            }
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.updateNameStatement.release(acquire);
        }
    }

    @Override
    public int updateHomedown(String homedown) {
        // Same sequence as updateIcon; the value is written to column g of every row.
        SupportSQLiteStatement acquire = this.updateHomedownStatement.acquire();
        this.db.beginTransaction();
        try {
            if (homedown == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, homedown);
            }
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.updateHomedownStatement.release(acquire);
        }
    }

    @Override
    public int updatePn(String pn) {
        // Same sequence as updateIcon; the value is written to column i of every row.
        SupportSQLiteStatement acquire = this.updatePnStatement.acquire();
        this.db.beginTransaction();
        try {
            if (pn == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, pn);
            }
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.updatePnStatement.release(acquire);
        }
    }

    @Override
    public int delete() {
        // There are no placeholders, so the statement runs as acquired; the transaction makes the
        // delete all-or-nothing.
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.db.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public LiveData<List<ConfigModel>> getAll() {
        // Zero arguments, since the SQL has no placeholders; this query object belongs to the
        // LiveData below and is released only in its finalize, because every recompute reuses it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM config", 0);
        // ComputableLiveData runs compute on Room's query executor, not the caller's thread, when
        // the LiveData becomes active and again after each invalidate.
        return new ComputableLiveData<List<ConfigModel>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<ConfigModel> compute() {
                // Register once so changes to the config table re-run this query
                if (this.observer == null) {
                    // onInvalidated only marks the result stale; the next compute re-runs the
                    // whole SELECT on the executor and posts a fresh list.
                    this.observer = new InvalidationTracker.Observer("config") {
                        @Override
                        public void onInvalidated(Set<String> set) {
                            invalidate();
                        }
                    };
                    // With a weak observer, the tracker can drop the registration once this
                    // LiveData is no longer referenced, so registering does not keep the query
                    // alive.
                    ConfigDao_ConfigDatabase_Impl.this.db.getInvalidationTracker().addWeakObserver(this.observer);
                }
                // The cursor is closed in finally on every path, including when a column lookup
                // throws partway.
                Cursor query = ConfigDao_ConfigDatabase_Impl.this.db.query(acquire);
                try {
                    // Indexes are looked up by name once, before the loop, so the mapping does not
                    // depend on the column order of SELECT *; a missing column throws
                    // IllegalArgumentException.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("a");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("b");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("c");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("d");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("e");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("f");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("g");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("h");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("i");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("j");
                    // Pre-sized to the row count; an empty table gives an empty list rather than
                    // null.
                    ArrayList<ConfigModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ConfigModel configModel = new ConfigModel();
                        // getString returns null for a NULL column, so fields stored as NULL by
                        // insert or update read back as null.
                        configModel.setA(query.getString(columnIndexOrThrow));
                        configModel.setB(query.getString(columnIndexOrThrow2));
                        configModel.setC(query.getString(columnIndexOrThrow3));
                        configModel.setD(query.getString(columnIndexOrThrow4));
                        configModel.setE(query.getString(columnIndexOrThrow5));
                        configModel.setF(query.getString(columnIndexOrThrow6));
                        configModel.setG(query.getString(columnIndexOrThrow7));
                        configModel.setH(query.getString(columnIndexOrThrow8));
                        configModel.setI(query.getString(columnIndexOrThrow9));
                        configModel.setJ(query.getString(columnIndexOrThrow10));
                        arrayList.add(configModel);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // Gives the shared query object back to Room's pool when this LiveData is
                // garbage-collected.
                acquire.release();
            }
        }.getLiveData();
    }


    @Override
    public List<ConfigModel> getAllData() {
        // Runs synchronously on the calling thread and returns a plain snapshot that does not
        // change when the table does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM config", 0);
        Cursor query = this.db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("a");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("b");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("c");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("d");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("e");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("f");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("g");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("h");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("i");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("j");
            // Same row-to-model mapping as getAll: one ConfigModel per row, each of the ten
            // columns copied by the index found above.
            ArrayList<ConfigModel> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                ConfigModel configModel = new ConfigModel();
                configModel.setA(query.getString(columnIndexOrThrow));
                configModel.setB(query.getString(columnIndexOrThrow2));
                configModel.setC(query.getString(columnIndexOrThrow3));
                configModel.setD(query.getString(columnIndexOrThrow4));
                configModel.setE(query.getString(columnIndexOrThrow5));
                configModel.setF(query.getString(columnIndexOrThrow6));
                configModel.setG(query.getString(columnIndexOrThrow7));
                configModel.setH(query.getString(columnIndexOrThrow8));
                configModel.setI(query.getString(columnIndexOrThrow9));
                configModel.setJ(query.getString(columnIndexOrThrow10));
                arrayList.add(configModel);
            }
            return arrayList;
        } finally {
            query.close();
            // Unlike getAll, the query is released right after this one read, because no later
            // recompute needs it.
            acquire.release();
        }
    }
}
