package com.ezen.ehshig.util

import android.content.Context
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.download.DownloadFileLayout
import com.ezen.ehshig.download.DownloadLocator
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.text.DecimalFormat

object FileUtil {

    /**
     * Whether the song is in the download library with its audio on this device (a completed
     * download, or the file its row points at).
     */
    @JvmStatic
    fun isSongHasLocalFile(songId: String?): Boolean {
        if (songId.isNullOrEmpty()) return false
        val app: Context = HomeApplication.getInstance()
        return runCatching {
            val row = DownloadDatabase.getInstance(app).downloadSongDao().getSong(songId) ?: return false
            DownloadLocator.downloadedUri(app, row.id, row.kbps) != null ||
                    DownloadFileLayout.resolveExisting(app, row.path) != null
        }.getOrDefault(false)
    }

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Lower-case hex MD5 of the file's bytes, or null when it cannot be read. */
    @JvmStatic
    fun getFileMD5ToString(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.isFile) return null
        return runCatching {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it.toInt() and 0xff) }
        }.getOrNull()
    }

    /** Deletes a file, or a directory with everything in it. */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /** A byte count in B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB". */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        val df = DecimalFormat("0.00")
        return when {
            size < 1024 -> "${size}B"
            size < 1024L * 1024 -> df.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> df.format(size / (1024.0 * 1024)) + "MB"
            else -> df.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }
}
