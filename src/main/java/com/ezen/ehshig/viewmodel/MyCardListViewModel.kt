/*
 * Fetches the user's paid card list into LiveData, redeems a card to the logged-in account, and
 * fills a sharing model from one card's details. Each action calls Api and unwraps the reply with
 * invoke. The first two run inside launchSafe, while getSharingModel is a suspend function the
 * caller must run in a coroutine.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.ezen.base.model.BaseModel
import com.ezen.base.model.SharingSongModel
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.livedata.album.AlbumBuyLiveData
import com.ezen.ehshig.model.DidPayCardListModel
import com.ezen.ehshig.model.DidPayCardModel
import com.ezen.ehshig.util.getTopUsefulActivity
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.MessageEvent

import net.studymongolian.mongollibrary.MongolToast

import org.greenrobot.eventbus.EventBus

class MyCardListViewModel(app: Application) : BaseViewModel(app) {
    val cardList = MutableLiveData<List<DidPayCardModel>>()

    fun loadCardList(){
        launchSafe {
            val result = Api().getMyCardList().invoke<DidPayCardListModel>()
            cardList.value = result.list
        }
    }

    fun chargeToMe(card:DidPayCardModel){
        launchSafe {
            val params = loginMapOb.invoke()
            params!!["cardid"] = card.id
            // If no usable activity is found after the charge call, the block returns early, so
            // the toast, the AlbumBuyLiveData update and the EventBus post are all skipped.
            val result = Api().chargeCard(params).invoke<BaseModel>()
            (getTopUsefulActivity()?:return@launchSafe)
                .apply {
                    MongolToast.makeText(this, result.msg, Toast.LENGTH_LONG).show()
                }
            AlbumBuyLiveData.get().putValues(true)
            EventBus.getDefault().post(MessageEvent(""))
        }


    }

    suspend fun getSharingModel(card:DidPayCardModel,sModel: SharingSongModel):SharingSongModel{
        val params = mutableMapOf("cardid" to card.id)
        val model = Api().getCard(params).invoke<DidPayCardModel>()
        // Copies six fields onto the caller's own sModel and returns that same instance, leaving
        // its other fields untouched.
        sModel.apply {
            link = model.link
            bainutitle = model.bainutitle
            name = model.name
            photos = model.photos
            msg = model.msg
            linkbainu = model.linkbainu
        }
        return sModel
    }

}
