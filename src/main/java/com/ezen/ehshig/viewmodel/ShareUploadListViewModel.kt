/*
 * Lists and deletes the author's shared files through Api, sending DuuchinSession's author id and
 * token with every request. Each call sets loadingModel true and gives launchSafe a callback that
 * sets it back to false. A successful delete sets deleted and then fetches the list again. A
 * NetException with code 401 clears the session and sets sessionExpired, and any other error goes
 * to handleException.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.data.net.NetException
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ShareFileItemModel
import com.ezen.ehshig.model.ShareFileListModel
import com.ezen.ehshig.util.DuuchinSession
import com.ezen.ehshig.util.async

/**
 * 创作者分享上传的文件列表：拉取、删除后刷新。鉴权 map 由本类注入；401 清会话。
 */
class ShareUploadListViewModel(app: Application) : BaseViewModel(app) {

    val files = MutableLiveData<List<ShareFileItemModel>>()
    val deleted = MutableLiveData<Boolean>()
    val sessionExpired = MutableLiveData<Boolean>()

    /**
     * A new map is built on each call, so the "id" that delete adds never reaches another request.
     */
    private fun authMap(): MutableMap<String, String> =
        mutableMapOf("authorid" to DuuchinSession.authorId, "token" to DuuchinSession.token)

    fun fetch() {
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }, block = {
            try {
                val data = Api().authorGetFileList(authMap()).async() as ShareFileListModel
                // Null data shows as an empty list.
                files.value = data.data ?: emptyList()
            } catch (e: Throwable) {
                onError(e)
            }
        })
    }

    fun delete(id: String) {
        loadingModel.value = true
        launchSafe(function = { loadingModel.value = false }, block = {
            try {
                Api().authorDeleteShareFile(authMap().apply { put("id", id) }).async()
                deleted.value = true
                // The refetch raises loadingModel again and runs its own request, so the list
                // shown always comes from the server after the delete.
                fetch()
            } catch (e: Throwable) {
                onError(e)
            }
        })
    }

    private fun onError(e: Throwable) {
        if ((e as? NetException)?.errorCode == 401) {
            DuuchinSession.clear(); sessionExpired.value = true
        } else {
            handleException(e)
        }
    }
}
