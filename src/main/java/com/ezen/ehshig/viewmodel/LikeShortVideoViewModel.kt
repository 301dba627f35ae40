/*
 * Reuses the whole short-video list flow from ShortVideoViewModel. It changes only the data
 * source, which is the liked-video endpoint with the request map passed on unchanged.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ShortVideoListModel
import io.reactivex.Observable

class LikeShortVideoViewModel(app: Application):ShortVideoViewModel(app) {

    override fun getVideoListObservable(
        map: MutableMap<String, String>
    ): Observable<ShortVideoListModel> {
        return Api().getLikeListVideo(map)
    }
}
