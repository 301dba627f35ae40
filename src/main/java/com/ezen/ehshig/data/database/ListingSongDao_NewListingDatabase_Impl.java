/*
 * Implements ListingSongDao over song_data_list with the same SQL, binding and mapping as
 * ListingSongDao_ListingSongDataBase_Impl, bound to whichever RoomDatabase the constructor
 * receives. Writes reuse adapters or shared statements built once in the constructor and run each
 * one inside a transaction that ends in finally, so a thrown error leaves the table unchanged.
 * getAll yields LiveData that reloads the whole table, largest ids first, whenever the tracker
 * reports a change; getList does a single unordered read. deleteMax keeps only the 500 rows with
 * the highest ids.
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

import com.ezen.ehshig.model.song.SongDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ListingSongDao_NewListingDatabase_Impl implements ListingSongDao {
    /**
     * Source of the transactions, query executor and invalidation tracker used by every method
     * here.
     */
    private final RoomDatabase __db;

    /**
     * One insert statement shared by the single-model and list overloads of insertSong.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSongDataModel;

    /**
     * Matches rows on `ids` only; the remaining fields of the model are not consulted.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSongDataModel;

    /**
     * Each shared statement is compiled lazily and reused; acquire(...) must be paired with
     * release(...) or later calls cannot reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMax;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSong;

    public ListingSongDao_NewListingDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSongDataModel = new EntityInsertionAdapter<SongDataModel>(__db) {
            @Override
            public String createQuery() {
                // A model with ids 0 writes NULL into that column through nullif. Any constraint
                // conflict aborts with an exception that rolls back the enclosing transaction.
                return "INSERT OR ABORT INTO `song_data_list`(`ids`,`id`,`name`,`path`,`sn`,`murl`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongDataModel value) {
                stmt.bindLong(1, value.getIds());
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                if (value.getSn() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSn());
                }
                if (value.getMurl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMurl());
                }
            }
        };
        this.__deletionAdapterOfSongDataModel = new EntityDeletionOrUpdateAdapter<SongDataModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `song_data_list` WHERE `ids` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongDataModel value) {
                // Binds just the key; if no row has that ids, the delete affects nothing.
                stmt.bindLong(1, value.getIds());
            }
        };
        this.__preparedStmtOfDeleteMax = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes all rows beyond the newest 500 by ids. The outer count check skips the
                // delete when the table holds 500 rows or fewer. Example: 510 rows with ids 1 to
                // 510 sorted descending, offset 500 picks ids 10 down to 1, and those ten go.
                // LIMIT is set to the full count only because SQLite needs a LIMIT before an
                // OFFSET.
                final String _query = "DELETE from song_data_list where (select count(ids) from song_data_list )> 500 and ids in (select ids from song_data_list order by ids desc limit (select count(ids) from song_data_list) offset 500 )";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Empties the table without dropping it.
                final String _query = "DELETE  FROM song_data_list";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSong = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Compares against `id`, not the `ids` key, so several rows can be removed at
                // once.
                final String _query = "DELETE FROM song_data_list WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public Long insertSong(SongDataModel songModels) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfSongDataModel.insertAndReturnId(songModels);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSong(List<SongDataModel> songModels) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfSongDataModel.insert(songModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(SongDataModel songModel) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfSongDataModel.handle(songModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMax() {
        // Acquired outside the try and released after endTransaction, so the statement stays
        // exclusive for the entire transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMax.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMax.release(_stmt);
        }
    }

    @Override
    public void delete() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteSong(String ids) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSong.acquire();
        __db.beginTransaction();
        try {
            // NULL never equals anything in SQL, so passing null removes no rows.
            if (ids == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, ids);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSong.release(_stmt);
        }
    }

    @Override
    public LiveData<List<SongDataModel>> getAll() {
        // Ordered by descending ids, matching the rows deleteMax keeps.
        final String _sql = "SELECT * FROM song_data_list ORDER BY ids DESC";
        // Kept for the LiveData's lifetime because compute() re-executes it on every refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<SongDataModel>>(__db.getQueryExecutor()) {
            // Registered lazily on the first compute. The field holds the only strong reference to
            // the observer, since the tracker stores it weakly.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<SongDataModel> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("song_data_list") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Table changes mark the LiveData stale so compute() reruns on the
                            // query executor and posts the new list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are resolved by name each time compute runs; a missing column
                    // throws.
                    final int _cursorIndexOfIds = _cursor.getColumnIndexOrThrow("ids");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
                    final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
                    final int _cursorIndexOfMurl = _cursor.getColumnIndexOrThrow("murl");
                    // Capacity comes from the cursor's row count; no rows give an empty list
                    // rather than null.
                    final List<SongDataModel> _result = new ArrayList<SongDataModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SongDataModel _item;
                        _item = new SongDataModel();
                        _item.setIds(_cursor.getInt(_cursorIndexOfIds));
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        _item.setPath(_cursor.getString(_cursorIndexOfPath));
                        _item.setSn(_cursor.getString(_cursorIndexOfSn));
                        _item.setMurl(_cursor.getString(_cursorIndexOfMurl));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is freed only on finalization of this wrapper, because each recompute
                // reuses it.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public List<SongDataModel> getList() {
        // Unordered, unlike getAll, so callers must not rely on row order.
        final String _sql = "SELECT * FROM song_data_list";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Executes immediately on the calling thread; the list returned never refreshes.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfIds = _cursor.getColumnIndexOrThrow("ids");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfMurl = _cursor.getColumnIndexOrThrow("murl");
            final List<SongDataModel> _result = new ArrayList<SongDataModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SongDataModel _item;
                _item = new SongDataModel();
                _item.setIds(_cursor.getInt(_cursorIndexOfIds));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setPath(_cursor.getString(_cursorIndexOfPath));
                _item.setSn(_cursor.getString(_cursorIndexOfSn));
                _item.setMurl(_cursor.getString(_cursorIndexOfMurl));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Freed straight after the read, unlike getAll, which keeps its query.
            _statement.release();
        }
    }
}
