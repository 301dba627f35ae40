package com.ezen.ehshig.download

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * A single source of truth for where the app keeps its downloaded song files.
 */
object DownloadFileLayout {

    private const val SONG_DIR = "duu"

    /** Legacy root, under shared primary storage. */
    private const val LEGACY_ROOT = "ehshig"

    /**
     * Where song data lives: the app's own external files directory.
     */
    @JvmStatic
    fun songDir(context: Context): File {
        // getExternalFilesDir may return null when shared storage is unavailable; File then treats
        // the parent as absent and this becomes the relative path "duu".
        return File(context.applicationContext.getExternalFilesDir(null), SONG_DIR)
    }

    /** Where legacy song files live. */
    @JvmStatic
    fun legacySongDir(): File {
        return File(Environment.getExternalStorageDirectory(), "$LEGACY_ROOT/$SONG_DIR")
    }

    /** The legacy download list database. */
    @JvmStatic
    fun legacyDbFile(): File {
        return File(Environment.getExternalStorageDirectory(), "$LEGACY_ROOT/download_list.db")
    }

    /** Whether {@code path} points into the legacy tree. */
    @JvmStatic
    fun isLegacyPath(path: String?): Boolean {
        if (path == null) {
            return false
        }
        // The prefix check covers the primary-storage legacy tree; the substring check also
        // matches the same "ehshig/duu" segment under any other root, e.g.
        // "/storage/abcd/ehshig/duu/a.mp3".
        return path.startsWith(legacySongDir().absolutePath) || path.contains("/$LEGACY_ROOT/$SONG_DIR/")
    }

    /**
     * Resolves {@code path} to a readable file, falling back to a file of the same name in
     * {@link #songDir(Context)}. Returns null when nothing readable exists at either location.
     */
    @JvmStatic
    fun resolveExisting(context: Context, path: String?): File? {
        if (path.isNullOrEmpty()) {
            return null
        }
        File(path).takeIf { it.isFile && it.canRead() }?.let { return it }
        // Only the file name is kept, so "/x/ehshig/duu/a.mp3" falls back to songDir/a.mp3.
        File(songDir(context), File(path).name).takeIf { it.isFile && it.canRead() }?.let { return it }
        return null
    }
}
