/*
 * Extension on JumpViewModel that, inside launchSafe, uses the data model's chargemember id to
 * request the card details and then the charge. Both requests share one login map. It then records
 * an analytics event and shows ChargeMemberDialog with the card. The charge result's message is
 * toasted only once that dialog is dismissed.
 */
package com.ezen.ehshig.viewmodel

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.base.util.ActivityUtils
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.dialog.ChargeMemberDialog
import com.ezen.ehshig.model.DataModel
import com.ezen.ehshig.util.invoke
import net.studymongolian.mongollibrary.MongolToast
import umeng.MobclickAgentDelegate

fun JumpViewModel.chargeCard(dataModel: DataModel) {
    launchSafe {
        val vipId = dataModel.chargemember
        // With no card id, nothing is requested, logged or shown.
        if (vipId == null) {
            return@launchSafe
        }
        val map = loginMapOb.invoke()!!
        map["cardid"] = vipId
        val card = Api().getCard(map).invoke()
        val chargeCardResult = Api().chargeCard(map).invoke()
        val msg = chargeCardResult.msg
        // 会员卡事件计数埋点
        val act = ActivityUtils.getTopUsefulActivity()
        if (act != null) {
            val vipEventFrom = dataModel.vipEventFrom
            // A null or empty source falls back to OtherJump("other_jump"); any other value is
            // mapped by EventFrom.fromValue.
            val from = if (vipEventFrom.isNullOrEmpty())
                EventFrom.OtherJump("other_jump")
            else EventFrom.fromValue(vipEventFrom)
            val properties = EventProperties.create().from(from).cardId(vipId).build()
            MobclickAgentDelegate.onEventObject(act, "eg_receive_gift_card", properties)
        }
        // The dialog needs supportFragmentManager, so on any other activity type only the event is
        // logged and neither dialog nor toast appears.
        if (act is AppCompatActivity) {
            val dialog = ChargeMemberDialog()
            val bundle = Bundle()
            bundle.putParcelable("card", card)
            dialog.arguments = bundle
            dialog.onDismissListener = {
                val topAct = ActivityUtils.getTopUsefulActivity()
                if (topAct != null) {
                    MongolToast.makeText(
                        topAct,
                        msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            val fm = act.supportFragmentManager
            dialog.show(fm, "chargeMemberDialog")
        }
    }
}
