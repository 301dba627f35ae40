/*
 * Loads the short videos for one song, fetches that song's details, and caches its mp3 on disk.
 * downloadSong reads song, so it does nothing until loadSong has delivered. Results are published
 * through LiveData, and downloading marks when a download is in progress.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ezen.base.model.VideoSongModel
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ShortVideoListModel
import com.ezen.ehshig.util.download
import com.ezen.ehshig.util.getCacheTempFile
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.md5
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import io.reactivex.Observable
import kotlinx.coroutines.launch

open class MusicShortVideoViewModel(app: Application) : ShortVideoViewModel(app) {

    override fun getVideoListObservable(
        map: MutableMap<String, String>
    ): Observable<ShortVideoListModel> {
        // Writes into the caller's map, so the parent's query also carries this video id.
        map["videoid"] = videoId
        return Api().getSongListVideo(map)
    }

    val song = MutableLiveData<VideoSongModel>()

    /**
     * Must be assigned before loadSong or a list fetch, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoId: String

    val downloading = UnPeekLiveData<Boolean>()

    /**
     * 音乐歌曲下载成功数据返回
     */
    val didDownloadSong = UnPeekLiveData<VideoSongModel>()

    fun loadSong() {
        // The song is fetched at most once per view model; later calls return immediately.
        if (song.value != null) return
        viewModelScope.launch {
            val model: VideoSongModel
            try {
                model = Api().getVideoSong(mutableMapOf("videoid" to videoId)).invoke()
            } catch (e: Throwable) {
                handleException(e)
                return@launch
            }
            song.value = model
        }
    }

    /**
     * 此方法会自动检测是否已经下载过了，如果已经下载过了，会直接从缓存里读取
     */
    fun downloadSong() {
        val song = this.song.value ?: return
        // The cache name is the md5 of the URL, so the same mp3url always maps to the same file
        // and is downloaded only once.
        val file = getCacheTempFile("short_video_audio", song.mp3url.md5())
        viewModelScope.launch {
            if (!file.exists()) {
                downloading.value = true
                try {
                    val cf = download(
                        song.mp3url,
                        getCacheTempFile("short_video_audio", "${song.mp3url.md5()}downloading")
                    )
                    // On a null result, nothing is emitted and finally still clears downloading.
                    if (cf == null) {
                        return@launch
                    }
                    cf.renameTo(file)
                } finally {
                    downloading.value = false
                }
            }
            // Runs for both a fresh download and an existing cache hit, giving a copy of song
            // whose path points at the cached file.
            didDownloadSong.value = song.copy(path = file.path)
        }
    }
}
