/*
 * Holds a paged list of guest book messages in LiveData and changes it through server calls. Each
 * request starts from the login parameters for the top activity, then adds its own keys. The first
 * page loads at construction, and later loads append the next page. Deleting or liking replaces
 * the list with an edited copy, matched by the id the server returns.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.GuestBookLikeModel
import com.ezen.ehshig.model.GuestBookListModel
import com.ezen.ehshig.model.GuestBookModel
import com.ezen.ehshig.model.ResultModel
import com.ezen.ehshig.util.invoke

class GuestMessageViewModel(app: Application): BaseViewModel(app) {

    /**
     * Last page number reported by the server; a non-refresh load asks for page + 1, so with page
     * 2 it requests "3".
     */
    var page = 0
    var hasNext = true

    val guests = MutableLiveData<List<GuestBookModel>?>()

    init {
        load(true)
    }

    fun load(refresh: Boolean = false) {
        // Skips while a request is in flight, and stops paging once the server reports no further
        // page; a refresh still runs then.
        if (listLoading || (!refresh && !hasNext)) return

        launchSafe {
            listLoading = true

            val params = getLoginMapOb(ActivityUtils.getTopActivity(), LinkedHashMap()).invoke()
            params["page"] = if (refresh) "1" else (page + 1).toString()

            val model = Api().getGuestBookMessage(params).invoke() as GuestBookListModel

            page = model.page
            // Only a nextpage of 1 keeps paging on; any other value ends it.
            hasNext = model.nextpage == 1

            if (refresh) {
                guests.value = model.list
            } else {
                // Append the next page to the already loaded list
                guests.value = guests.value?.plus(model.list)
            }

            loadingEnd.value = if (hasNext) LoadingEnd.HasMore(emptyList()) else LoadingEnd.LoadAll(emptyList())
        }
    }

    fun deleteGuest(guest: GuestBookModel) {
        launchSafe {
            val params = getLoginMapOb(ActivityUtils.getTopActivity(), LinkedHashMap()).invoke()
            params["guestid"] = guest.id
            params["songid"] = guest.songid

            loadingModel.value = true

            val model = Api().getRemoveGuest(params).invoke() as ResultModel
            val guests = guests.value
            if (guests == null) return@launchSafe

            // Works on a copy so observers of the LiveData receive a new list instance.
            val newGuests = ArrayList(guests)
            newGuests.removeIf { it.id == model.id }

            this@GuestMessageViewModel.guests.value = newGuests
        }
    }

    fun likeOrUnlike(guest: GuestBookModel) {
        launchSafe {
            val params = getLoginMapOb(ActivityUtils.getTopActivity(), LinkedHashMap()).invoke()
            params["guestid"] = guest.id

            val isLike = guest.islike == 1
            loadingModel.value = true

            // The current like state picks the call: an unliked entry gets the add call, a liked
            // one the remove call.
            val model = if (!isLike) {
                Api().getAddGuestLike(params).invoke()
            } else {
                Api().getRemoveGuestLike(params).invoke()
            } as GuestBookLikeModel

            val guests = guests.value ?: return@launchSafe
            val newGuests = ArrayList(guests)

            val pos = newGuests.indexOfFirst { it.id == model.id }
            if (pos < 0) return@launchSafe

            val newGuest = newGuests[pos]
            // Rebuilds the entry from the server's like flag and count instead of toggling it
            // locally.
            newGuests[pos] = GuestBookModel.Builder(newGuest)
                .islike(model.isLike)
                .likecount(model.num)
                .build()

            this@GuestMessageViewModel.guests.value = newGuests
        }
    }

}
