package com.ezen.ehshig.download

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.ezen.base.util.AppUtils
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.LegacyStorageUtil
import com.ezen.ehshig.viewmodel.BaseViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import umeng.MobclickAgentDelegate

/**
 * Restores downloads left in the legacy shared-storage layout.
 *
 * Rows of the legacy `song_list` database are merged into the current
 * database, then the song files are moved into the app's own song dir and
 * their stored paths rewritten. Each outcome is reported once per app version.
 */
object LegacyMigrator {

    private const val PREFS = "download_migration"
    private const val KEY_ROWS_MERGED = "rows_merged"
    private const val KEY_MERGE_RESULT = "merge_result"
    private const val KEY_MERGE_COUNT = "merge_count"
    private const val KEY_FILES_DONE = "files_done"
    private const val KEY_REPORTED = "reported_stamp"

    private const val TABLE = "song_list"
    private const val TAG = "LegacyMigrator"

    /**
     * Because of the SupervisorJob, one failed launch does not cancel later ones. The scope is
     * never cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val shownReported = AtomicBoolean(false)

    private val _migrating = MutableLiveData(false)

    /** True while [migrateAsync] is running. */
    @JvmStatic
    val migrating: LiveData<Boolean>
        get() = _migrating

    /**
     * A column of the target table. The `ids` column is never copied; target
     * columns that are NOT NULL without a default and missing in the legacy
     * table get a placeholder value so the insert does not fail.
     */
    private class Column(
        val name: String,
        val type: String,
        val notNull: Boolean,
        val hasDefault: Boolean,
    )

    /**
     * Whether the user should be asked for storage permission: only up to API 32,
     * on legacy storage, without the permission, with work still left and legacy
     * data present on disk.
     */
    @JvmStatic
    fun needsPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT > 32) return false
        if (!LegacyStorageUtil.isLegacyStorage()) return false
        val app = context.applicationContext
        if (hasStoragePermission(app)) return false

        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        /**
         * Both flags set means nothing is left to restore.
         */
        if (prefs.getBoolean(KEY_ROWS_MERGED, false) && prefs.getBoolean(KEY_FILES_DONE, false)) return false

        return DownloadFileLayout.legacyDbFile().isFile ||
            DownloadFileLayout.legacySongDir().isDirectory
    }

    /** Reports an action on the restore entry; "shown" is reported once per process. */
    @JvmStatic
    fun reportEntry(context: Context, action: String) {
        val app = context.applicationContext
        // Only the first "shown" in a process gets past the flag; all other actions are always
        // reported.
        if (action == "shown" && !shownReported.compareAndSet(false, true)) return
        runCatching {
            MobclickAgentDelegate.onEventObject(
                app, "eg_download_restore_entry", hashMapOf<String, Any>(
                    "action" to action,
                    "sdk" to Build.VERSION.SDK_INT,
                    "merge" to (app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                        .getString(KEY_MERGE_RESULT, "none") ?: "none"),
                )
            )
        }.onFailure { Timber.tag(TAG).w(it, "entry report failed") }
    }

    /**
     * Merges the rows of the legacy database into [target] once; the outcome
     * and row count are kept in prefs.
     */
    @JvmStatic
    fun mergeRowsBlocking(context: Context, target: SupportSQLiteDatabase) {
        val app = context.applicationContext
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_ROWS_MERGED, false)) return

        val db = DownloadFileLayout.legacyDbFile()
        // These early results are recorded without setting KEY_ROWS_MERGED, so every later call
        // tries the merge again.
        if (!LegacyStorageUtil.isLegacyStorage()) return markMerge(app, "nolegacy", 0)
        if (!db.canRead()) return markMerge(app, if (hasStoragePermission(app)) "nodb" else "noperm", 0)

        try {
            val n = copyRows(db, target)
            // The flag is set only after all rows were committed.
            prefs.edit().putBoolean(KEY_ROWS_MERGED, true).apply()
            markMerge(app, "ok", n)
            Timber.tag(TAG).i("merged %d legacy rows", n)
        } catch (t: Throwable) {
            // Keep the failure type so it shows up in later reports.
            markMerge(app, "err_" + t.javaClass.simpleName, 0)
            Timber.tag(TAG).e(t, "merge failed")
        }
    }

    private fun markMerge(app: Context, result: String, rows: Int) {
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_MERGE_RESULT, result)
            .putInt(KEY_MERGE_COUNT, rows)
            .apply()
    }

    internal fun copyRows(legacyDb: File, target: SupportSQLiteDatabase): Int {
        val targetCols = columnsOf(target)
        // The legacy file is opened read-only, so the merge never writes to it.
        val merged = SQLiteDatabase.openDatabase(legacyDb.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        return merged.use { src ->
            src.rawQuery("SELECT * FROM $TABLE ORDER BY rowid ASC", null).use { c ->
                val srcCols = c.columnNames.toSet()
                // Columns are matched by name. Legacy columns the target lacks are dropped, and
                // `ids` is never copied.
                val shared = targetCols.filter { it.name != "ids" && it.name in srcCols }
                // This returns from the cursor's `use` block, so both the cursor and the legacy
                // database are still closed; the merge is then marked "ok" with 0 rows.
                if (shared.isEmpty()) return@use 0
                // Required target columns the legacy table lacks get placeholders.
                val required = targetCols.filter {
                    it.name != "ids" && it.name !in srcCols && it.notNull && !it.hasDefault
                }
                val insertCols = shared + required
                // Rows already present are skipped by INSERT OR IGNORE.
                val sql = "INSERT OR IGNORE INTO $TABLE (" +
                    insertCols.joinToString(",") { "`${it.name}`" } + ") VALUES (" +
                    insertCols.joinToString(",") { "?" } + ")"
                val stmt = target.compileStatement(sql)
                var inserted = 0
                // Everything is inserted in one transaction, so an exception rolls back every row.
                // `mergeRowsBlocking` then leaves KEY_ROWS_MERGED unset and the merge is retried
                // later.
                target.beginTransaction()
                try {
                    while (c.moveToNext()) {
                        stmt.clearBindings()
                        var i = 0
                        for (col in shared) bind(stmt, ++i, c, c.getColumnIndexOrThrow(col.name))
                        for (col in required) {
                            // This is a substring test. For example, "VARCHAR(20)" and "TEXT" get
                            // "", while INTEGER, REAL and BLOB columns all get 0.
                            val upper = col.type.uppercase()
                            when {
                                "CHAR" in upper || "TEXT" in upper -> stmt.bindString(++i, "")
                                else -> stmt.bindLong(++i, 0L)
                            }
                        }
                        // With OR IGNORE, a skipped row yields -1, so `inserted` counts only new
                        // rows.
                        if (stmt.executeInsert() != -1L) inserted++
                    }
                    target.setTransactionSuccessful()
                } finally {
                    target.endTransaction()
                    stmt.close()
                }
                inserted
            }
        }
    }

    private fun columnsOf(db: SupportSQLiteDatabase): List<Column> {
        val out = ArrayList<Column>()
        db.query("PRAGMA table_info(`$TABLE`)").use { c ->
            val name = c.getColumnIndex("name")
            val type = c.getColumnIndex("type")
            val nn = c.getColumnIndex("notnull")
            // A null `dflt_value` means the column has no default.
            val dflt = c.getColumnIndex("dflt_value")
            while (c.moveToNext()) {
                out.add(
                    Column(
                        c.getString(name),
                        c.getString(type).orEmpty(),
                        c.getInt(nn) == 1,
                        !c.isNull(dflt),
                    )
                )
            }
        }
        return out
    }

    /** Binds a cursor value with its own storage type. */
    private fun bind(stmt: SupportSQLiteStatement, pos: Int, c: Cursor, col: Int) {
        when (c.getType(col)) {
            Cursor.FIELD_TYPE_INTEGER -> stmt.bindLong(pos, c.getLong(col))
            Cursor.FIELD_TYPE_FLOAT -> stmt.bindDouble(pos, c.getDouble(col))
            Cursor.FIELD_TYPE_BLOB -> stmt.bindBlob(pos, c.getBlob(col))
            Cursor.FIELD_TYPE_NULL -> stmt.bindNull(pos)
            else -> stmt.bindString(pos, c.getString(col).orEmpty())
        }
    }

    /**
     * Merges the legacy rows and then moves the legacy files in the background;
     * [migrating] is true meanwhile. Failures are logged, not thrown.
     */
    @JvmStatic
    fun migrateAsync(context: Context) {
        val app = context.applicationContext
        scope.launch {
            // postValue is used because this runs on an IO thread.
            _migrating.postValue(true)
            try {
                // Each step has its own runCatching, so files are still handled after a failed
                // merge. `migrateFiles` then stops with "mergepending" while the legacy db exists
                // unmerged.
                runCatching {
                    mergeRowsBlocking(app, DownloadDatabase.getInstance(app).openHelper.writableDatabase)
                }.onFailure { Timber.tag(TAG).e(it, "merge failed") }

                runCatching { migrateFiles(app) }
                    .onFailure { Timber.tag(TAG).e(it, "file migration failed") }
            } finally {
                _migrating.postValue(false)
            }
        }
    }

    /** Moves legacy song files into the song dir and rewrites their stored paths. */
    private fun migrateFiles(app: Context) {
        val prefsM = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefsM.getBoolean(KEY_FILES_DONE, false)) return

        if (!LegacyStorageUtil.isLegacyStorage()) {
            prefsM.edit().putBoolean(KEY_FILES_DONE, true).apply()
            report(app, "nolegacy", emptyMap())
            return
        }
        // The run gives up only when neither the song dir nor the db can be read.
        if (!DownloadFileLayout.legacySongDir().canRead() &&
            !DownloadFileLayout.legacyDbFile().canRead()
        ) {
            report(app, if (hasStoragePermission(app)) "noaccess" else "noperm", emptyMap())
            return
        }

        val migrateStart = System.currentTimeMillis()
        val dao = DownloadDatabase.getInstance(app).downloadSongDao()
        val songs: List<SongModel> = dao.getAllSync().orEmpty()

        // Files are only moved once the legacy rows have been merged.
        if (DownloadFileLayout.legacyDbFile().isFile &&
            !prefsM.getBoolean(KEY_ROWS_MERGED, false)
        ) {
            // KEY_FILES_DONE stays unset here and for "nodir" and "noaccess", so a later run
            // retries.
            report(app, "mergepending", emptyMap())
            return
        }
        val legacyRows = songs.count { DownloadFileLayout.isLegacyPath(it.path) }
        if (legacyRows == 0) {
            prefsM.edit().putBoolean(KEY_FILES_DONE, true).apply()
            report(app, "nodata", mapOf("rows" to songs.size))
            return
        }
        if (!DownloadFileLayout.legacySongDir().isDirectory) {
            // Rows point to legacy files, but the legacy dir is gone.
            report(app, "nodir", mapOf("rows" to songs.size, "legacyrows" to legacyRows))
            return
        }

        val songDir = DownloadFileLayout.songDir(app).apply { mkdirs() }
        var renamed = 0
        var copied = 0
        var missing = 0
        var failed = 0
        var leftover = 0
        var bytes = 0L

        for (song in songs) {
            val path = song.path
            val id = song.id
            // Rows without a path or an id are skipped and appear in no counter.
            if (path.isNullOrEmpty() || id.isNullOrEmpty()) continue
            if (!DownloadFileLayout.isLegacyPath(path)) continue

            try {
                val r = moveOne(File(path), songDir, id)
                if (r.sourceLeft) leftover++
                when (r.outcome) {
                    Outcome.RENAMED -> {
                        // `target` is non-null for RENAMED and COPIED in every branch of
                        // `moveOne`.
                        dao.updatePath(id, r.target!!.absolutePath)
                        renamed++
                        bytes += r.bytes
                    }
                    Outcome.COPIED -> {
                        dao.updatePath(id, r.target!!.absolutePath)
                        copied++
                        bytes += r.bytes
                    }
                    // The row is kept; only counted.
                    Outcome.MISSING -> missing++
                    Outcome.FAILED -> failed++
                }
            } catch (t: Throwable) {
                Timber.tag(TAG).w(t, "migrate failed for %s", id)
                failed++
            }
        }

        // Files still left in the legacy dir.
        val orphans = DownloadFileLayout.legacySongDir().listFiles()?.size ?: 0

        // MISSING files do not block completion; any failure, including a thrown one, leaves the
        // flag unset so the next run retries.
        if (failed == 0) prefsM.edit().putBoolean(KEY_FILES_DONE, true).apply()

        val s = if (failed == 0) "ok" else "partial"
        // "mb" truncates; for example, 5,000,000 bytes reports as 4.
        report(
            app, s,
            mapOf(
                "rows" to songs.size,
                "legacyrows" to legacyRows,
                "renamed" to renamed,
                "copied" to copied,
                "missing" to missing,
                "failed" to failed,
                "leftover" to leftover,
                "orphans" to orphans,
                "mb" to (bytes / 1024 / 1024).toInt(),
                "ms" to (System.currentTimeMillis() - migrateStart).toInt(),
            )
        )
    }

    enum class Outcome { RENAMED, COPIED, MISSING, FAILED }

    class MoveResult(
        val outcome: Outcome,
        val target: File?,
        val bytes: Long,
        /** Whether the source file is still there after the move. */
        val sourceLeft: Boolean = false,
    )

    /**
     * Moves [source] into [sandboxDir]: renames where possible, otherwise copies
     * and deletes the source.
     */
    internal fun moveOne(source: File, sandboxDir: File, songId: String): MoveResult {
        if (!source.isFile) {
            // The source may already have been moved by an earlier run.
            val plain = File(sandboxDir, source.name)
            // An empty file here is not accepted; the song then counts as MISSING.
            if (plain.isFile && plain.length() > 0) {
                return MoveResult(Outcome.RENAMED, plain, plain.length())
            }
            return MoveResult(Outcome.MISSING, null, 0L)
        }
        val dest = uniqueTarget(sandboxDir, source, songId)

        // A same-size file at the target is taken as an earlier copy; only the
        // source is removed.
        if (dest.isFile && dest.length() == source.length()) {
            // `sourceLeft` is true only if the delete failed and the file still exists.
            val gone = source.delete()
            return MoveResult(Outcome.RENAMED, dest, dest.length(), sourceLeft = !gone && source.exists())
        }

        val size = source.length()
        /**
         * `renameTo` returns false when a direct move is not possible, for example across mount
         * points; copy-then-delete covers that case.
         */
        if (source.renameTo(dest)) return MoveResult(Outcome.RENAMED, dest, size)
        /**
         * `dest` may already exist here only under the id-prefixed name, with a different size (a
         * same-size file returned above), so overwriting it is needed for the copy to proceed.
         */
        source.copyTo(dest, overwrite = true)
        /**
         * A short copy is undone by deleting the partial target; the source stays put, so a later
         * run can try again.
         */
        if (dest.length() != size) {
            dest.delete()
            return MoveResult(Outcome.FAILED, null, 0L)
        }
        val deleted = source.delete()
        return MoveResult(Outcome.COPIED, dest, size, sourceLeft = !deleted && source.exists())
    }

    private fun uniqueTarget(dir: File, source: File, songId: String): File {
        val plain = File(dir, source.name)
        // Example: the dir already holds a 3 MB "a.mp3", the source "a.mp3" is 4 MB and the id is
        // "42", so the target becomes "42_a.mp3". A same-size plain file is returned as is, and
        // `moveOne` treats it as an earlier copy.
        return if (plain.exists() && plain.length() != source.length()) {
            // The id prefix keeps a different file of the same name from being overwritten.
            File(dir, songId + "_" + source.name)
        } else {
            plain
        }
    }

    private fun hasStoragePermission(app: Context): Boolean {
        return BaseViewModel.getPermissionStorage(app)
    }

    private fun report(app: Context, result: String, extra: Map<String, Any>) {
        val prefsM = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val stamp = "${AppUtils.getAppVersionCode()}:$result"
        // Only the last stamp is kept, e.g. "120:ok". Results that alternate ("ok", "partial",
        // "ok") are each reported again.
        if (prefsM.getString(KEY_REPORTED, "") == stamp) return      // once per version×result
        val ev = HashMap<String, Any>(extra)
        ev["result"] = result
        ev["merge"] = prefsM.getString(KEY_MERGE_RESULT, "none") ?: "none"
        ev["mergerows"] = prefsM.getInt(KEY_MERGE_COUNT, 0)
        runCatching {
            MobclickAgentDelegate.onEventObject(app, "eg_download_migration", ev)
            // The stamp is stored only if sending did not throw, so a failed send is retried on
            // the next call with the same result.
            prefsM.edit().putString(KEY_REPORTED, stamp).apply()
            Timber.tag(TAG).i("migration report: %s %s", result, ev)
        }.onFailure { Timber.tag(TAG).w(it, "report failed") }
    }
}
