/*
 * View model for the locally stored album list. It maps database rows to AlbumModel for display,
 * opens an album's resume screen by list position, and deletes an album after the user confirms.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.AlbumResumeActivity
import com.ezen.ehshig.data.database.AlbumListingDatabase
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.util.showSureDialog
import com.ezen.ehshig.view.LanguageText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListingAlbumViewModel(app: Application) : BaseViewModel(app) {
    //专辑列表，不关心userid
    val albums: LiveData<List<AlbumModel>> by lazy {
        // Each row is copied field by field into a new AlbumModel, and resume is filled from the
        // row's name.
        AlbumListingDatabase.getInstance(app).albumListingDao.findAlbums().map {
            it.map {
                AlbumModel().apply {
                    id = it.id
                    name = it.name
                    resume = it.name
                    photos = it.photos
                    murl = it.murl
                }
            }
        }
    }

    fun gotoAlbum(position: Int) {
        // Does nothing if the list has no value yet or the album has no murl. A position outside
        // the list makes the index access throw.
        albums.value?.let {
            it[position]?.let {
                if (it.murl == null) return@let
                gotoActivity(
                    AlbumResumeActivity::class.java,
                    Bundle().apply { putString("murl", it.murl) }
                )
            }
        }
    }

    fun delete(albumId: String) {
        viewModelScope.launch {
            // Only an explicit true goes on to delete. False or null stops here.
            val flag = showSureDialog(LanguageText(R.string.sure_delete_album))
            if (flag != true) return@launch
            val dao = AlbumListingDatabase.getInstance(getApplication()).albumListingDao
            // The delete runs on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) { dao.deleteAlbum(albumId) }
        }
    }
}
