/*
 * Loads the user's own and liked short-video counts once, when the view model is constructed. A
 * failure goes to handleException and leaves both values unset.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.ShortVideoCountModel
import com.ezen.ehshig.util.invoke
import kotlinx.coroutines.launch

class PersonalShortVideoInfoViewModel(app: Application) : BaseViewModel(app) {
    val personalVideoCount: MutableLiveData<Int> = MutableLiveData()
    val likedVideoCount: MutableLiveData<Int> = MutableLiveData()

    init {
        viewModelScope.launch {
            val result: ShortVideoCountModel
            try {
                // The map returned from getUserIdsOb becomes the count request's query.
                val map : Map<String, String> = getUserIdsOb(mutableMapOf()).invoke()
                result = Api().getVideoCount(map).invoke()
            } catch (e: Throwable) {
                handleException(e)
                return@launch
            }
            personalVideoCount.value = result.personalCount
            likedVideoCount.value = result.likedCount
        }
    }
}
