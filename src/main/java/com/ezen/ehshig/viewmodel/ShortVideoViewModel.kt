/*
 * Holds a paged list of short videos and the player credentials needed to play them, both kept in
 * a ShortVideoRepository. The repository is either created and registered under this ViewModel's
 * hashCode, or taken from the register by key so that several screens share one list and page
 * counter. registerRepository must run before sts or videos is read. initSts loops in
 * viewModelScope: it publishes fresh credentials, starts the first load, then sleeps until shortly
 * before they expire. loadVideo pages through the list, and like and delete edit it in place.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ShortVideoListModel
import com.ezen.ehshig.model.ShortVideoModel
import com.ezen.ehshig.repository.ShortVideoRepository
import com.ezen.ehshig.repository.StsRepository
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.reverseBool
import com.ezen.ehshig.util.toBool
import com.ezen.ehshig.util.zuluToDate
import com.ezen.ehshig.viewmodel.register.ShortVideoRepositoryRegister

import io.reactivex.Observable

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class ShortVideoViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Carries a definition value alongside the Aliyun player's credential fields.
     */
    class StsInfo(val definition: String?) : com.aliyun.player.source.StsInfo()

    private lateinit var repository: ShortVideoRepository
    /**
     * Both delegates read the lateinit repository on first access, so reading them before
     * registerRepository throws UninitializedPropertyAccessException.
     */
    val sts: MutableLiveData<StsInfo> by lazy { repository.sts }
    val videos: MutableLiveData<LoadingEnd<ShortVideoModel>> by lazy { repository.videos }

    fun registerRepository(key: Int?) {
        repository = if (key == null) {
            val repository = ShortVideoRepository()
            ShortVideoRepositoryRegister.register(hashCode(), repository)
            repository
        } else
            ShortVideoRepositoryRegister.get(key)
    }

    override fun onCleared() {
        super.onCleared()
        ShortVideoRepositoryRegister.unRegister(hashCode())
    }

    fun initSts() {
        // The loading flag blocks non-forced loadVideo calls until a load finishes, which is why
        // the first load below passes force = true.
        repository.loading = true
        viewModelScope.launch {
            if (!isActive)
                return@launch
            var sts = StsRepository.getSts()
            while (true) {
                sts?.let {
                    this@ShortVideoViewModel.sts.value = StsInfo(it.definition).apply {
                        accessKeySecret = it.accessKeySecret
                        accessKeyId = it.accessKeyId
                        securityToken = it.securityToken
                    }
                    // If there is no sts, or the expiration does not parse to a time, nothing
                    // waits and the loop fetches again at once.
                    it.expiration.zuluToDate()?.time.let { time ->
                        if (time != null) {
                            // Only an empty list triggers a load, so later credential renewals
                            // leave the loaded videos alone.
                            videos.value?.items.let {
                                if (it.isNullOrEmpty())
                                    loadVideo(true, force = true)
                            }

                            // fetch new credentials five minutes before the current ones expire
                            var span = time - System.currentTimeMillis() - 5 * 60 * 1000
                            // Example: credentials expiring in 60 minutes give span = 3,600,000 −
                            // 300,000 = 3,300,000 ms, or 55 minutes. Within five minutes of
                            // expiry, span is not positive and the renewal runs at once.
                            if (span > 0) {
                                delay(span)
                            }
                        }
                    }
                }
                // The scope is cancelled when the ViewModel is cleared, which ends the loop; a
                // pending delay also ends on cancellation.
                if (isActive) {
                    sts = StsRepository.getSts()
                } else {
                    break
                }
            }
        }
    }

    fun loadVideo(refresh: Boolean, force: Boolean = false) {
        if (!force && repository.loading)
            return
        // No credentials yet means the videos could not play, so loading is skipped.
        if (sts.value == null)
            return
        if (refresh)
            repository.page = 1
        else
            repository.page++
        val disposable =
            getUserIdsOb(hashMapOf())
                .flatMap {
                    // The page number is added to the map emitted by getUserIdsOb.
                    it["page"] = repository.page.toString()
                    getVideoListObservable(it)
                }.subscribe({
                    val old = if (refresh)
                        listOf()
                    else
                        videos.value?.items.orEmpty()
                    repository.loading = false
                    // An empty page marks the end. For example, if page 3 returns nothing, LoadAll
                    // keeps the items from pages 1 and 2.
                    videos.value = if (it.list.isEmpty())
                        LoadingEnd.LoadAll(old + it.list)
                    else
                        LoadingEnd.HasMore(old + it.list)
                }, {
                    // Undoes the increment so the next non-refresh load asks for the same page
                    // again. Failed keeps the items already shown.
                    repository.page--
                    repository.loading = false
                    videos.value = LoadingEnd.Failed(videos.value?.items.orEmpty())
                    handleException(it)
                })
        addDisposable(disposable)
    }

    var startVideoId: String? = null

    /**
     * Open so subclasses can supply another list source; startVideoId, when set, is sent as
     * "videoid".
     */
    open fun getVideoListObservable(map: MutableMap<String, String>): Observable<ShortVideoListModel> {
        startVideoId?.let {
            map["videoid"] = it
        }
        return Api().getListVideo(map)
    }

    /**
     * Updates the list first, then tells the server. Example: isLike 0 with 10 likes becomes 1/11
     * at once; if the server answers 1/12, those values replace it. On error the change is toggled
     * back only if one was made (req).
     */
    fun like(video: ShortVideoModel, alwaysLike: Boolean = false) {
        val response =
            reverseLike(video.videoId, if (alwaysLike) 1 else null)
        val likeCount = response.second
        val like = response.first
        val req = video.isLike != response.first
        val disposable =
            getUserIdsOb(hashMapOf())
                .flatMap {
                    it["islike"] = response.first.toString()
                    it["videoid"] = video.videoId
                    Api().likeVideo(it)
                }
                .subscribe({
                    if (it.isLike != like || it.likeCount != likeCount)
                        reverseLike(it.videoId, it.isLike, it.likeCount)
                }) {
                    if (req)
                        reverseLike(video.videoId)
                }
        addDisposable(disposable)
    }

    // Applies the given like state (or toggles it) to the matching video; returns the resulting state and count
    private fun reverseLike(
        videoId: String, like: Int? = null,
        likeCount: Int? = null
    ): Pair<Int, Int> {
        // These zeros are returned when the list is null or has no matching video.
        var newLike = 0
        var newLikeCount = 0
        val videos = videos.value?.items.let videos@{ videos ->
            videos?.let {
                return@videos videos.map {
                    if (it.videoId == videoId) {
                        newLike = like ?: it.isLike.reverseBool()
                        newLikeCount = likeCount ?: if (newLike.toBool()) it.likeCount.inc() else it.likeCount.dec()
                        // Because map is inline, this return leaves reverseLike, so the LiveData
                        // is not reassigned when nothing changed.
                        if (newLike == it.isLike && newLikeCount == it.likeCount) {
                            return newLike to newLikeCount
                        } else
                            it.copy(isLike = newLike, likeCount = newLikeCount)
                    } else {
                        it
                    }
                }
            }
            listOf()
        }
        this.videos.value = videos.let { this.videos.value?.copy(items = videos) }
        return newLike to newLikeCount
    }

    fun delete(video: ShortVideoModel) {
        viewModelScope.launch {
            try {
                // The deletion is awaited through invoke, and the video is removed from the list
                // only if no exception was thrown.
                val params = getUserIdsOb(mutableMapOf("videoid" to video.videoId)).invoke()
                val observable = Api().deleteShortVideo(params)
                observable.invoke()
                videos.value?.items?.let {
                    // Minus drops the first item equal to video.
                    videos.value = videos.value?.copy(it - video)
                }
            } catch (e: Throwable) {
                handleException(e)
            }
        }
    }
}
