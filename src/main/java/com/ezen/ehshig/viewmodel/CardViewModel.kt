/*
 * Fetches the card list from Api inside launchSafe and publishes it through cardList for
 * observers.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.CardModel
import com.ezen.ehshig.util.invoke

class CardViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Stays unset until loadCardList succeeds, and each successful load replaces the whole list.
     */
    val cardList = MutableLiveData<List<CardModel>>()

    fun loadCardList() {

        launchSafe(
                block = {
                    val cardListOb = Api().getCardList()
                    val cardListModel = cardListOb()
                    cardList.value = cardListModel.list
                })
    }
}
