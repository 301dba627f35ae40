/*
 * Starts radio playback for an activity within its lifecycle scope. It refreshes the
 * recommendation hooks first, then passes the radio id, a hook song id and the autoplay flag to
 * the play command.
 */
package com.ezen.ehshig.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ezen.ehshig.manager.RecommendHookManager
import com.ezen.ehshig.manager.play.PlayCommand
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.util.launchSafe

fun ComponentActivity.gotoRadio(radioId:String,autoplay:Boolean = false){
    lifecycleScope.launchSafe(block = {
        RecommendHookManager.refresh()
        val playSongData = PlaySongData()
        playSongData.type = PlaySongData.PlayForm.RADIO
        playSongData.radioId = radioId
        PlayCommand.getInstance().gotoRadio(radioId,playSongData, RecommendHookManager.getHookSongId("66e259b820152026ff1057c2") ,autoplay)
    })
}
