/*
 * Backs a screen that shows one guestbook entry with its paged replies, and lets the user reply,
 * like or unlike, and delete. load fetches pages into mainGuest and replays and signals
 * loadingEnd. addGuest gets text from a keyboard screen, posts it and prepends a locally built
 * reply, while likeOrUnlike and deleteGuest post to the server and patch the matching item in the
 * current data. guestId and songId are lateinit, so they must be set before load, addGuest or
 * deleteGuest read them. Each action runs inside launchSafe and starts its request map from
 * getLoginMapOb.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import cn.nekocode.rxactivityresult.RxActivityResult
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.GuestBookModel
import com.ezen.ehshig.util.IntentUtil
import com.ezen.ehshig.util.hhmm
import com.ezen.ehshig.util.invoke
import java.util.Date

/**
 * 说 泡泡列表vm
 */
class GuestReplayViewModel(app: Application) : BaseViewModel(app) {
    /**
     * page holds the last page number the server returned, and a paging load asks for page + 1:
     * after page 2 it sends "3".
     */
    var page = 0
    var hasMore = true
    lateinit var guestId: String
    lateinit var songId: String

    /**
     * mainGuest wraps this with distinctUntilChanged, so observers skip a value equal to the
     * previous one.
     */
    private val _mainGuest = MutableLiveData<GuestBookModel?>(null)
    val mainGuest: LiveData<GuestBookModel?> = _mainGuest.distinctUntilChanged()

    val replays = MutableLiveData<List<GuestBookModel>>()


    fun load(refresh: Boolean = false) {
        // Returns while a load is running, and skips a paging load once hasMore is false; a
        // refresh still runs after the last page.
        if (listLoading || !refresh && !hasMore) {
            return
        }
        listLoading = true
        launchSafe {
            val map = getLoginMapOb(ActivityUtils.getTopActivity(), mutableMapOf())()
            map!!["guestid"] = guestId
            // A refresh sends no page key, so the server picks the page and page is reset from its
            // reply.
            if (!refresh) {
                map["page"] = (page + 1).toString()
            }
            val model = Api().getGuestBookReplays(map)()
            hasMore = model.nextpage == 1
            page = model.page
            _mainGuest.value = model.guest
            if (refresh) {
                replays.value = model.normal
            } else {
                // If replays was never set, its value is null and the appended page is lost, so
                // the first load should be a refresh.
                replays.value = replays.value?.plus(model.normal)
            }
            // The lists passed here are empty; only the HasMore or LoadAll kind tells the observer
            // whether more pages exist.
            loadingEnd.value = if (hasMore) LoadingEnd.HasMore(emptyList()) else LoadingEnd.LoadAll(emptyList())
        }
    }

    fun addGuest(guest: GuestBookModel) {
        launchSafe {
            val intent = IntentUtil.getLongKeyboardIntent(getApplication<Application>()).apply {
                putExtra("hint", "@ ${guest.username}")
            }
            // 3: request code of the keyboard screen
            val result = RxActivityResult.startActivityForResult(ActivityUtils.getTopActivity(), intent, 3)
                .take(1)()
            // Missing data or text ends the flow without posting; the request code check then
            // ignores results meant for another screen.
            val str = result.data?.getStringExtra("str") ?: return@launchSafe
            if (result.requestCode != 3) {
                return@launchSafe
            }
            if (str.isEmpty()) {
                return@launchSafe
            }
            val map = getLoginMapOb(
                ActivityUtils.getTopActivity(), mutableMapOf(
                    "guestid" to guest.id,
                    "touserid" to guest.userid,
                    "text" to str,
                    "songid" to songId
                )
            )()
            loadingModel.value = true
            val model = Api().getLeaveMessage(map)()
            // If replays is null or no user is found, the message is already posted but the list
            // is left unchanged.
            val list = replays.value?.toMutableList() ?: return@launchSafe
            val user = getUser() ?: return@launchSafe
            list.add(
                0, GuestBookModel.Builder()
                    .data(Date().hhmm())
                    .id(model.id)
                    .text(str)
                    .userid(getUserId())
                    .username(user.name)
                    .userimg(user.photos)
                    .touserid(guest.userid)
                    .tousername(guest.username)
                    .build()
            )
            replays.value = list
        }
    }

    /**
     * 喜欢取消喜欢评论
     */
    fun likeOrUnlike(guest: GuestBookModel) {
        launchSafe {
            val map = getLoginMapOb(ActivityUtils.getTopActivity(), mutableMapOf())()
            map!!["guestid"] = guest.id
            // An islike of 1 means the entry is liked, so the remove call is made; any other value
            // adds a like.
            val unlike = guest.islike == 1
            loadingModel.value = true
            val model = if (!unlike) {
                Api().getAddGuestLike(map)()
            } else {
                Api().getRemoveGuestLike(map)()
            }
            // The id in the server reply picks the target: the main entry if it matches, otherwise
            // the matching reply; an unknown id changes nothing.
            if (_mainGuest.value?.id == model.id) {
                _mainGuest.value = _mainGuest.value?.let {
                    GuestBookModel.Builder(it)
                        .islike(model.isLike)
                        .likecount(model.num)
                        .build()
                } ?: return@launchSafe
            } else {
                val list = replays.value?.toMutableList() ?: return@launchSafe
                val index = list.indexOfFirst { it.id == model.id }
                if (index < 0) {
                    return@launchSafe
                }
                val old = list[index]
                list[index] = GuestBookModel.Builder(old)
                    .islike(model.isLike)
                    .likecount(model.num)
                    .build()
                replays.value = list
            }
        }
    }


    fun deleteGuest(guest: GuestBookModel) {
        launchSafe {
            val map = getLoginMapOb(ActivityUtils.getTopActivity(), mutableMapOf())()
            map!!["guestid"] = guest.id
            map["songid"] = songId
            loadingModel.value = true
            val model = Api().getRemoveGuest(map)()
            val list = replays.value?.toMutableList() ?: return@launchSafe
            // Removes every reply whose id equals the id the server returned.
            list.removeIf {
                it.id == model.id
            }
            replays.value = list
        }
    }

}
