/*
 * Loads the album list of one type and sends a new order for it. refresh merges login parameters
 * with type, publishes the result to albums and toggles loadingModel around the request. setOrder
 * posts the reordered ids, then calls refresh and signals UpdateAlbumLiveData. type must be set
 * before either call, or Delegates.notNull throws.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.util.invoke
import java.util.LinkedHashMap
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class AlbumListOrderViewModel(app: Application) : BaseViewModel(app) {

    var type: Int by Delegates.notNull()

    val albums = MutableLiveData<List<AlbumModel>>()


    fun refresh(){
        loadingModel.value = true
        viewModelScope.launch {
            try {
                // The !! throws on a null login map, and the catch passes that to handleException.
                val map = getLoginMapOb(ActivityUtils.getTopActivity(), LinkedHashMap()).invoke()!!
                map["type"] = type.toString()
                albums.value = Api().albumList(map).invoke().list
            } catch (e: Throwable) {
                handleException(e)
            } finally {
                loadingModel.value = false
            }
        }
    }


    fun setOrder(albums:List<AlbumModel>){
        // Ids go out in reverse of the given list, e.g. albums a, b, c become "c,b,a".
        val ids = albums.reversed().joinToString(","){it.id}
        viewModelScope.launch {
            try {
                val map = getLoginMapOb(ActivityUtils.getTopActivity(), mutableMapOf("ids" to ids, "type" to type.toString())).invoke()
                loadingModel.value = true
                Api().orderAlbumsList(map).invoke()
                // On success loadingModel is left true here; refresh clears it in its own finally.
                refresh()
                UpdateAlbumLiveData.get().putValues(true)
            } catch (e: Throwable) {
                handleException(e)
                loadingModel.value = false
            }
        }
    }

}
