/*
 * Sets a downloaded song, cut to a segment the user picks, as the device's default ringtone.
 * Control flows from the activity entry point through the permission and local-file checks to the
 * segment picker, and then to trimming, publishing and registering the file. The picker callback
 * and the suspending call share the picked start and length through captured local variables.
 * Write-settings permission must be granted first, and the temporary trimmed file is deleted
 * whatever the outcome.
 */
package com.ezen.ehshig.util

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.ezen.base.util.saveToGallery
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.data.database.DownloadDatabase
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.dialog.SeekMusicSheet
import com.ezen.ehshig.download.AudioTrimmer
import com.ezen.ehshig.download.SongSourceResolver
import com.ezen.ehshig.model.song.SongModel

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import net.studymongolian.mongollibrary.MongolToast

import umeng.MobclickAgentDelegate

object RingUtil {

    /**
     * Runs the suspending flow in the activity's lifecycleScope, so the work is tied to that
     * activity's lifecycle.
     */
    fun setSongRingtoneJava(activity: FragmentActivity, song: SongModel) {
        activity.lifecycleScope.launchSafe { activity.setSongRingtone(song) }
    }

    suspend fun FragmentActivity.setSongRingtone(song: SongModel) {
        if (!MusicUtil.checkUseInVideo(song.id)) {
            MongolToast.makeText(this, R.string.cannot_use_this_music, MongolToast.LENGTH_SHORT).show()
            return
        }
        // RingtoneManager.setActualDefaultRingtoneUri needs write-settings permission. Without it,
        // the user is sent to the system grant screen and nothing is set, so the caller has to run
        // this again after granting.
        if (Settings.System.canWrite(this)) {
            // 铃声的来源永远是本地已下载文件
            val dbSong = DownloadDatabase.getInstance(HomeApplication.getInstance()).downloadSongDao().getSong(song.id)
            // Without a download record there is no local file to trim, so the flow stops here.
            if (dbSong == null) {
                MongolToast.makeText(this, R.string.edit_video_no_download, MongolToast.LENGTH_SHORT).show()
                return
            }
            val src = withContext(Dispatchers.IO) {
                SongSourceResolver.resolve(this@setSongRingtone, dbSong).source
            }
            // Only an Offline source carries a local path that the trimmer can read.
            if (src !is SongSourceResolver.Source.Offline) {
                MongolToast.makeText(this, R.string.edit_video_no_download, MongolToast.LENGTH_SHORT).show()
                return
            }
            // This changes the caller's SongModel so that the sheet and the trimmer both use the
            // local file.
            song.path = src.path
            setSongRingtoneWith(song)
        } else {
            val dialog = RxDialogSure(this)
            dialog.setTitle(getString(R.string.write_setting_permition))
            dialog.dialogOb()
            startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + packageName)))
        }
    }

    private suspend fun FragmentActivity.setSongRingtoneWith(song: SongModel) {
        val dialog = SeekMusicSheet()
        val bundle = Bundle()
        bundle.putSerializable("song", song)
        dialog.arguments = bundle

        var cutSong: SongModel? = null
        var startPos = 0L
        var duration = 0L
        // Suspends until the sheet reports a segment, which resumes with the song, or is
        // dismissed, which cancels the continuation and ends the coroutine without setting a
        // ringtone.
        val picked = suspendCancellableCoroutine<SongModel?> { cont ->
            dialog.listener = (object : SeekMusicSheet.OnMusicResultListener {
                override fun onMusicResult(seekMusicSheet: SeekMusicSheet, song: SongModel, cutPosition: Int, duration: Int) {
                    cutSong = song
                    // The sheet gives a start and a length, not an end. For example, a start of
                    // 30000 and a duration of 20000 become a trim range of 30000 to 50000.
                    startPos = cutPosition.toLong()
                    this@setSongRingtoneWith.run { }
                    setDuration(duration)
                    cont.resume(cutSong)
                }

                private fun setDuration(value: Int) {
                    duration = value.toLong()
                }
            })
            dialog.onDismissListener = (object : SeekMusicSheet.OnDismissListener {
                override fun onDismiss() {
                    // The isActive check keeps a dismissal that comes after a result, such as the
                    // dismiss at the end of setSongRingtoneWith, from cancelling a continuation
                    // that has already resumed.
                    if (cont.isActive) cont.cancel()
                }
            })
            // If the coroutine is cancelled from outside, for example because the activity's scope
            // ends, the open sheet is closed too.
            cont.invokeOnCancellation { dialog.dismiss() }
            dialog.show(supportFragmentManager, null)
        } ?: run {
            if (dialog.isVisible) dialog.dismiss()
            return
        }

        val ok = setRingtone(this, picked.path, startPos, startPos + duration)
        if (ok) {
            MongolToast.makeText(this, R.string.success_set, MongolToast.LENGTH_SHORT).show()
            MobclickAgentDelegate.onEvent(applicationContext, "UM_OC_SET_RINGTONE_OK")
        } else {
            MongolToast.makeText(this, R.string.load_failed, MongolToast.LENGTH_SHORT).show()
        }
        if (dialog.isVisible) dialog.dismiss()
    }

    @JvmOverloads
    suspend fun setRingtone(context: Context, sourcePath: String, cutStart: Long, cutEnd: Long, mimeType: String = "audio/mp4"): Boolean {
        // The timestamped name in cacheDir keeps separate runs apart, and the finally block
        // removes the file.
        val outFile = File(context.cacheDir, "trim_${System.currentTimeMillis()}.m4a")
        try {
            val ok = AudioTrimmer.trim(context, sourcePath, cutStart, cutEnd, outFile)
            if (!ok) {
                Log.e("EgshigLog", "setRingtone: trim failed")
                return false
            }
            val newUri = withContext(Dispatchers.IO) {
                publishRingtoneFile(context, outFile, mimeType)
            } ?: return false
            withContext(Dispatchers.IO) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri)
            }
            return true
        } finally {
            // 无论成功与否都删除临时裁剪文件
            withContext(NonCancellable + Dispatchers.IO) {
                outFile.delete()
            }
        }
    }

    /**
     * 发布裁剪好的铃声文件并返回其 URI。
     *
     * - API 29+：通过 saveToGallery 写入 Ringtones 目录。
     * - 其余版本：复制到 app 专属 Ringtones 目录并返回 file:// URI；复制失败或文件为空时返回 null。
     */
    @JvmStatic
    internal fun publishRingtoneFile(context: Context, outFile: File, mimeType: String): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.saveToGallery(mimeType, Uri.fromFile(outFile), Environment.DIRECTORY_RINGTONES)
        }
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES) ?: return null
        if (!dir.exists()) dir.mkdirs()
        val out = File(dir, "ringtone_${System.currentTimeMillis()}.m4a")
        outFile.copyTo(out, overwrite = true)
        return if (out.isFile && out.length() != 0L) Uri.fromFile(out) else null
    }
}
