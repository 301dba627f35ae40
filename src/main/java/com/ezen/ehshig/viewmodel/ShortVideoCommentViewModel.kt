/*
 * Holds one short video's comments as a LiveData map from comment id to model, loaded page by page
 * and updated when comments are posted, liked or deleted. Each request gets its parameter map from
 * getUserIdsOb, adds its own keys, calls Api and registers the subscription with addDisposable.
 * videoId must be set before load or comment runs.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ShortVideoCommentModel
import com.ezen.ehshig.util.reverseBool
import com.ezen.ehshig.util.toBool

class ShortVideoCommentViewModel(app: Application) : BaseViewModel(app) {
    val comments = MutableLiveData<Map<String, ShortVideoCommentModel>>()

    private var page = 1
    private var loading = false

    lateinit var videoId: String

    fun load(refresh: Boolean) {
        // Drops overlapping load calls until the current request succeeds or fails.
        if (loading) return
        loading = true

        // page only moves on success, so a failed load-more retries the same page: with page 3,
        // the request asks for 4, and page stays 3 on failure.
        val p = if (refresh) 1 else page + 1
        getUserIdsOb(HashMap()).flatMap {
            it["videoid"] = videoId
            it["page"] = p.toString()
            Api().videoCommentList(it)
        }.subscribe({
            loading = false
            page = p
            if (refresh) {
                comments.value = it.list.associateBy { model ->
                    model.id
                }
            } else {
                // Old entries are spread before the new ones, so a duplicate id keeps the newer
                // model; value!! needs an earlier refresh load to have filled the map.
                comments.apply {
                    value = mutableMapOf(*value!!.toList().toTypedArray(), *it.list.associateBy { model ->
                        model.id
                    }.toList().toTypedArray())
                }
            }
            // An empty page reports LoadAll, and any other page reports HasMore.
            loadingEnd.value = if (it.list?.isNotEmpty() == true) LoadingEnd.HasMore(emptyList()) else LoadingEnd.LoadAll(emptyList())
        }, {
            loading = false
            Log.e("EgshigLog", "load: ${it.message}", it)
            loadingEnd.value = LoadingEnd.Failed(emptyList())
        }).apply { addDisposable(this) }
    }

    fun comment(text: String, commentID: String? = null) {
        var comment: ShortVideoCommentModel? = null
        // A reply to an id not in the map returns without sending anything.
        if (commentID != null) {
            comment = comments.value?.get(commentID) ?: return
        }

        getUserIdsOb(HashMap()).flatMap {
            if (comment != null) {
                it["recommendid"] = commentID!!
                it["reuserid"] = comment.userId.toString()
            }
            it["text"] = text
            it["videoid"] = videoId
            Api().commentVideo(it)
        }.subscribe({
            comments.apply {
                // Putting a new map into value makes observers see the posted comment under the id
                // the server returned.
                value = mutableMapOf(*value!!.toList().toTypedArray()).apply {
                    put(it.id, it)
                }
            }
        }, {
            it.printStackTrace()
        }).apply { addDisposable(this) }
    }

    fun like(commentID: String) {
        // The like is toggled locally before the request is sent.
        val (isLike, likeCount) = reverseLike(commentID)

        getUserIdsOb(HashMap()).flatMap {
            it["commentid"] = commentID
            it["islike"] = isLike.toString()
            Api().likeVideoComment(it)
        }.subscribe({
            // If the server's state differs from the local guess, the server's values are applied.
            if (isLike != it.isLike || likeCount != it.likeCount) reverseLike(commentID, it.isLike, it.likeCount)
        }, {
            // Toggling again undoes the local change, so the count returns to its earlier value.
            reverseLike(commentID)
            Log.e("EgshigLog", "like: ${it.message}", it)
        }).apply { addDisposable(this) }
    }

    fun isMyComment(comment: ShortVideoCommentModel): Boolean = getUserId() == comment.userId.toString()

    fun delete(comment: ShortVideoCommentModel) {
        getUserIdsOb(HashMap()).flatMap {
            it["commentid"] = comment.id
            Api().deleteVideoComment(it)
        }.subscribe({
            comments.value = comments.value?.minus(comment.id)
        }, {
            it.printStackTrace()
        }).apply { addDisposable(this) }
    }

    // Toggles the like state locally, or applies the given state; returns the resulting (isLike, likeCount).
    private fun reverseLike(commentID: String, like: Int? = null, likeCount: Int? = null): Pair<Int, Int> {
        // An unknown id gives 0 to 0 and leaves the map untouched.
        val comment = comments.value!![commentID] ?: return 0 to 0
        val l = like ?: comment.isLike.reverseBool()
        // For example, a count of 5 toggled to liked becomes 6, and toggled to unliked becomes 4.
        val likeC = likeCount ?: if (l.toBool()) comment.likeCount + 1 else comment.likeCount - 1
        if (l != comment.isLike || likeC != comment.likeCount) {
            comments.value = comments.value?.toMutableMap()?.apply {
                this[commentID] = comment.copy(isLike = l, likeCount = likeCount ?: likeC)
            }
        }
        return l to likeC
    }
}
