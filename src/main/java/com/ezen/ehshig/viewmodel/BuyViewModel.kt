/*
 * Creates a purchase order for a song, a membership or a card, then starts WeChat Pay for it. Each
 * ordering method returns at once while loadingModel is true, otherwise sets it true and adds the
 * login parameters to its map. It then fetches the order from Api and passes the order id to
 * payWechat. payWechat fetches the signed payment fields, sends them as a PayReq through the
 * application's WeChat API object, and records on WXPayEntryActivity whether the payment is for
 * VIP.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application

import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq

class BuyViewModel(application: Application) : BaseViewModel(application) {

    fun ordering(songId: String) {

        // A second call while an order is in flight starts no new request.
        if (loadingModel.value == true) {
            return
        }
        loadingModel.value = true

        val map = mutableMapOf<String, String>().also {
            it["songid"] = songId
        }

        launchSafe(
                function = { loadingModel.value = false },
                block = {
                    val paramMap = getLoginMapOb(map)()
                    val orderModelOb = Api().getOrder(paramMap)
                    val orderModel = orderModelOb()
                    orderModel.id.let {
                        // The order id must be non-null, because !! throws inside the launchSafe
                        // block. Song purchases are sent as non-VIP payments.
                        payWechat(it!!, false)
                    }
                })
    }


    /**
     * A null type or songid is left out of the map rather than sent empty, so with both null only
     * viptypeid is sent. The payment is marked as VIP.
     */
    fun orderingMember(viptypeid: String, type:String?, songid:String?=null) {
        if (loadingModel.value == true) {
            return
        }
        loadingModel.value = true

        val map = mutableMapOf<String, String>().also {
            it["viptypeid"] = viptypeid
            type?.let { type -> it["type"] = type }
            songid?.let { songid -> it["songid"] = songid }
        }
        launchSafe(
                function = { loadingModel.value = false },
                block = {
                    val paramMap = getLoginMapOb(map)()
                    val orderModelOb = Api().getOrderMember(paramMap)
                    val orderModel = orderModelOb()
                    orderModel.id.let {
                        payWechat(it!!, true)
                    }
                })

    }

    /**
     * Follows the same flow as ordering, keyed by cardid and paid as non-VIP.
     */
    fun orderingCard(cardID: String) {

        if (loadingModel.value == true) {
            return
        }
        loadingModel.value = true

        val map = mutableMapOf<String, String>().also {
            it["cardid"] = cardID
        }

        launchSafe(
                function = { loadingModel.value = false },
                block = {
                    val paramMap = getLoginMapOb(map)()
                    val orderModelOb = Api().getOrderCard(paramMap)
                    val orderModel = orderModelOb()
                    orderModel.id.let {
                        payWechat(it!!, false)
                    }
                })
    }

    /**
     * Suspends while the login map and the payment fields are fetched, so it has to run inside the
     * launchSafe block.
     */
    private suspend fun payWechat(orderId: String, payVip: Boolean) {
        val map = mutableMapOf<String, String>().also {
            it["orderid"] = orderId
        }
        val paramMap = getLoginMapOb(map)()
        val wechatOb = Api().payWechat(paramMap)
        val wechatModel = wechatOb()
        val req = PayReq()
        req.appId = wechatModel.appid
        req.partnerId = wechatModel.partnerid
        req.prepayId = wechatModel.prepayid
        // This value is a fixed literal and is not taken from the server response.
        req.packageValue = "Sign=WXPay"
        req.nonceStr = wechatModel.noncestr
        req.timeStamp = wechatModel.timestamp
        req.sign = wechatModel.sign
        // Loading is cleared before handing off to WeChat, since payment continues outside this
        // app; function clears it again.
        loadingModel.value = false
        HomeApplication.getInstance().getmWxApi().sendReq(req)
        // This is a single field reached through the class, so each payment started here
        // overwrites it.
        WXPayEntryActivity.payingForVip = payVip

    }

}
