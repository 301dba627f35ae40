/*
 * Stores and reads SongDataModel rows in the song_data_list table through the RoomDatabase passed
 * to the constructor. The constructor builds one insert adapter, one delete adapter and three
 * shared delete statements, which the write methods reuse. Each write runs inside a transaction,
 * marks it successful only after the statement returns, and ends it in finally, so an exception
 * rolls the change back. Reads turn every cursor row into a new SongDataModel column by column.
 * getAll wraps that in LiveData that re-queries whenever the table changes, while getList reads
 * once on the caller's thread. deleteMax trims the table to the 500 rows with the largest ids.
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
public final class ListingSongDao_ListingSongDataBase_Impl implements ListingSongDao {
    /**
     * Database whose transactions, query executor and invalidation tracker every method below
     * relies on.
     */
    private final RoomDatabase __db;

    /**
     * Serves both insertSong overloads, so the single and list inserts share one SQL statement and
     * one binding routine.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSongDataModel;

    /**
     * Deletes by the `ids` key alone; the other fields of the passed model play no part in
     * matching.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSongDataModel;

    /**
     * Shared statements are compiled once and handed out by acquire(); each caller must
     * release(...) them afterwards so the next call can reuse them.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMax;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSong;

    public ListingSongDao_ListingSongDataBase_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSongDataModel = new EntityInsertionAdapter<SongDataModel>(__db) {
            @Override
            public String createQuery() {
                // nullif stores NULL instead of 0 when the model's ids is 0. OR ABORT makes a
                // constraint conflict throw, and the surrounding transaction is then rolled back.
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
                // Only the key is bound; a model whose ids matches no row deletes nothing and does
                // not throw.
                stmt.bindLong(1, value.getIds());
            }
        };
        this.__preparedStmtOfDeleteMax = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the 500 rows with the highest ids. Sorting by ids descending and skipping
                // 500 leaves the older rows, which are deleted. The LIMIT equal to the row count
                // is there because SQLite accepts OFFSET only after a LIMIT. Example: with 503
                // rows holding ids 1 to 503, the offset selects 3, 2 and 1, and those three are
                // removed. With 500 rows or fewer, the count test is false and nothing is deleted.
                final String _query = "DELETE from song_data_list where (select count(ids) from song_data_list )> 500 and ids in (select ids from song_data_list order by ids desc limit (select count(ids) from song_data_list) offset 500 )";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row in the table and leaves the table itself in place.
                final String _query = "DELETE  FROM song_data_list";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSong = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches the `id` column, not the `ids` key, so every row sharing that id is
                // removed.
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
        // The statement is acquired before the transaction begins and released only after it ends,
        // so it is never handed to another caller while in use.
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
            // A null argument binds NULL, and `id=NULL` is never true in SQL, so that call deletes
            // nothing.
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
        // Largest ids come first, the same order deleteMax uses when it picks the 500 rows to
        // keep.
        final String _sql = "SELECT * FROM song_data_list ORDER BY ids DESC";
        // Has no arguments and lives as long as the LiveData, because compute() may run it many
        // times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<SongDataModel>>(__db.getQueryExecutor()) {
            // Created on the first compute rather than up front. It is held in this field because
            // the tracker keeps only a weak reference, so without the field the observer could be
            // collected and updates would stop.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<SongDataModel> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("song_data_list") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change to song_data_list marks the data stale, and
                            // ComputableLiveData runs compute() again on the query executor to
                            // publish a fresh list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per query; getColumnIndexOrThrow
                    // throws if a column is absent.
                    final int _cursorIndexOfIds = _cursor.getColumnIndexOrThrow("ids");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
                    final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
                    final int _cursorIndexOfMurl = _cursor.getColumnIndexOrThrow("murl");
                    // getCount sizes the list up front; an empty table yields an empty list, never
                    // null.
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
                // Released only when this wrapper is finalized, since every recompute reuses the
                // same query object.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public List<SongDataModel> getList() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them, unlike
        // getAll.
        final String _sql = "SELECT * FROM song_data_list";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs synchronously on the calling thread and returns a snapshot that does not update
        // later.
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
            // Released right after its single use, unlike getAll, which keeps its query alive.
            _statement.release();
        }
    }
}
