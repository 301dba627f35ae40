/*
 * Handles a tap on the playing tip by showing a reward ad when the song's ad data requires one,
 * and otherwise sending the user to membership.
 */
package com.ezen.ehshig.view

import com.ezen.base.model.EventFrom
import com.ezen.ehshig.advertisment.RewardAdManager
import com.ezen.ehshig.model.song.SongModel

class PlayingTipRewardAction(private val songModel: SongModel) {
    suspend fun execute() {
        // A null ad and an ad whose need is zero both take the membership path.
        if (songModel.ad != null && songModel.ad.need != 0) {
            RewardAdManager.showAdIfNeed(songModel, EventFrom.ClickPlayingTip)
        } else {
            RewardAdManager.gotoMember(songModel.id, "rewardnoad", EventFrom.ClickPlayingTip)
        }
    }
}
