/*
 * Backs a profile-editing screen: it loads the signed-in user's friend info into user and offers
 * edits for the avatar, background photo and name. Each edit puts the new field into the map from
 * getLoginMapOb, sends it to the matching Api call, stores the returned value through configDao on
 * the IO dispatcher, then calls refresh so user is fetched again. loadingModel is set true before
 * network work and reset to false in finally, and any failure goes to handleException.
 */
package com.ezen.ehshig.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.nekocode.rxactivityresult.RxActivityResult

import com.ezen.ehshig.R
import com.ezen.ehshig.data.database.NewLoginDataBase
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.FriendInfoModel
import com.ezen.ehshig.util.IntentUtil
import com.ezen.ehshig.util.invoke

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditResumeViewModel(app: Application) : BaseViewModel(app) {
    val user = MutableLiveData<FriendInfoModel>()

    init {
        // Runs once per ViewModel instance, so observers of user get data without calling
        // anything.
        refresh()
    }

    private fun refresh() {
        loadingModel.value = true
        launchSafe {
            val map = getLoginMapOb().invoke()
            // Setting friendid to getUserId makes getFriendInfo return this user's own profile.
            map!!.put("friendid", getUserId())

            user.value = Api().getFriendInfo(map).invoke()
        }
    }

    @SuppressLint("CheckResult")
    fun editUserPhoto(url: String?, activity: FragmentActivity) {
        loadingModel.value = true
        viewModelScope.launch {
            try {
                val map = getLoginMapOb(activity, mutableMapOf("photos" to url)).invoke()

                val user = Api().getUpdateUserIcon(map).invoke()
                // viewModelScope runs on the main dispatcher, so the database write is moved to
                // IO.
                withContext(Dispatchers.IO) {
                    NewLoginDataBase
                        .getInstance(getApplication())
                        .configDao.updateIcon(user.photos)
                }
                // Fetches the profile again after the local store is updated.
                refresh()
            } catch (e: Throwable) {
                handleException(e)
            } finally {
                loadingModel.value = false
            }
        }
    }

    @SuppressLint("CheckResult")
    fun editUserBgPhoto(url: String?, activity: FragmentActivity) {
        loadingModel.value = true
        viewModelScope.launch {
            try {
                val map = getLoginMapOb(activity, mutableMapOf("photos" to url)).invoke()

                val user = Api().getUpdateUserBg(map).invoke()
                withContext(Dispatchers.IO) {
                    NewLoginDataBase
                        .getInstance(getApplication())
                        .configDao.updateBg(user.bgphotos)
                }
                refresh()
            } catch (e: Throwable) {
                handleException(e)
            } finally {
                loadingModel.value = false
            }
        }
    }

    @SuppressLint("CheckResult")
    fun editUserName(activity: FragmentActivity) {
        // loadingModel is not set until the keyboard screen returns, so no spinner shows while the
        // user types.
        viewModelScope.launch {
            val intent = IntentUtil.getKeyboardIntent(getApplication())
            intent.also {
                val bundle = Bundle()
                // Falls back to an empty string when the profile has not loaded yet.
                val userName = user.value?.name ?: ""
                bundle.putString("str", userName)
                bundle.putString(
                    "hint",
                    activity.getString(R.string.add_user_name_hint)
                )
                it.putExtras(bundle)
            }
            try {
                // take(1) keeps only the first result; 6 must match the check below.
                val callBack = RxActivityResult.startActivityForResult(activity, intent, 6).take(1).invoke()
                // A result without data throws, which skips the update and goes through
                // handleException and finally.
                val data = callBack.data ?: throw Exception()
                if (callBack.requestCode != 6) {
                    throw Exception()
                }
                val name = data.getStringExtra("str")
                val map = getLoginMapOb(activity, mutableMapOf("name" to name)).invoke()
                loadingModel.value = true

                val user = Api().editUserName(map).invoke()
                withContext(Dispatchers.IO) {
                    NewLoginDataBase
                        .getInstance(getApplication())
                        .configDao.updateName(user.name)
                }
                refresh()
            } catch (e: Throwable) {
                handleException(e)
            } finally {
                loadingModel.value = false
            }
        }
    }
}
