/*
 * Fetches the gift cards the user has received and publishes them in cardList; loadCardList runs
 * the request through the base class's launchSafe.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.DidPayCardListModel
import com.ezen.ehshig.model.DidPayCardModel
import com.ezen.ehshig.util.invoke

class GiftCardListViewModel(app: Application) : BaseViewModel(app) {
    val cardList = MutableLiveData<List<DidPayCardModel>>()

    fun loadCardList() {
        launchSafe {
            val list = Api().receiveCardList().invoke<DidPayCardListModel>()
            cardList.value = list.list
        }
    }

}
