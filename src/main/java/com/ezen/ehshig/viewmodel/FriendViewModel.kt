/*
 * Loads a friend's profile and album sections and publishes them as LiveData, with loadingModel
 * true while the requests run. albums flattens the sections into one list and stamps each album
 * with its section's position, type and title.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.FriendInfoModel
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.model.album.AlbumSectionListModel
import com.ezen.ehshig.model.album.AlbumSectionModel
import com.ezen.ehshig.util.invoke
import kotlinx.coroutines.launch

class FriendViewModel(app: Application) : BaseViewModel(app) {
    val user = MutableLiveData<FriendInfoModel>()
    val albumSections = MutableLiveData<List<AlbumSectionModel>>()
    val albums = albumSections.map<List<AlbumSectionModel>, List<AlbumModel>> {
        it.flatMap { section -> section.list.map { item ->
            item.sectionIndex = it.indexOf(section)
            item.sectionType = section.type
            item.sectionTitle = section.title
            item
        }}
    }

    fun refresh(userId: String) {
        loadingModel.value = true
        viewModelScope.launch {
            try {
                val ids = mutableMapOf("friendid" to userId)
                user.value = Api().getFriendInfo(ids).invoke()
                // Runs only if the profile request succeeded; any failure goes to handleException,
                // and loadingModel is reset either way.
                albumSections.value = Api().getFriendAlbumList(ids).invoke<AlbumSectionListModel>().list
            } catch (e: Throwable) {
                handleException(e)
            }finally {
                loadingModel.value = false
            }
        }
    }
}
