/*
 * Restricts the inherited short-video list request to one user by writing requestUserId into the
 * request map under "uid".
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import com.ezen.ehshig.model.ShortVideoListModel

import io.reactivex.Observable

open class UserShortVideoViewModel(app: Application) : ShortVideoViewModel(app) {
    /**
     * Must be assigned before any list request, or reading this lateinit property throws.
     */
    lateinit var requestUserId: String
    override fun getVideoListObservable(map: MutableMap<String, String>): Observable<ShortVideoListModel> {
        map["uid"] = requestUserId
        return super.getVideoListObservable(map)
    }
}
