/*
 * Maps string tags that say where an event came from to a fixed set of singleton objects, plus a
 * data class for any other tag. Each object stores its tag in value, and fromValue reverses this
 * by checking the input against each known tag in order. Any tag that matches none of them becomes
 * OtherJump, so callers always get a non-null EventFrom whose value turns back into a string.
 */
package com.ezen.base.model

sealed class EventFrom(val value: String) {
    /**
     * value is the string form that fromValue matches against. Tags should stay distinct, because
     * the first matching branch wins.
     */
    data object AppStart : EventFrom("app_start")
    data object PlaySong : EventFrom("play_song")
    data object ClickPlayingTip : EventFrom("click_playing_tip")
    data object AppStartVipDialog : EventFrom("app_start_vip_dialog")
    data object PlaySongVipDialog : EventFrom("play_song_vip_dialog")
    data object ClickPlayingTipVipDialog : EventFrom("click_playing_tip_vip_dialog")
    data object OldCuttenSongVipType : EventFrom("old_cutten_song_vip_type")
    data object Mine : EventFrom("mine")
    data object Kbps : EventFrom("kbps")
    data object Download  : EventFrom("download")
    data object DownloadList : EventFrom("download_list")
    data object DownloadRevoke : EventFrom("download_revoke")
    data object FloatTip : EventFrom("float_tip")
    data object SplashTextTip : EventFrom("splash_text_tip")
    data object SplashImageTip : EventFrom("splash_image_tip")
    data object AfterSplashAdDialog : EventFrom("after_splashad_dialog")
    data object AfterInsertAdDialog : EventFrom("after_insertad_dialog")
    data object HomeItem  : EventFrom("home_item")
    data object SearchClassHomeItem  : EventFrom("home_item_search_class")
    /**
     * Holds any tag outside the known set. As a data class, two instances are equal when their
     * customValue strings match, unlike the singletons above.
     */
    data class OtherJump (
        private val customValue: String
    ) : EventFrom(customValue)

    companion object {
        /**
         * For example, "kbps" gives Kbps, "share" gives OtherJump("share"), and null or "" gives
         * OtherJump("other_jump"). A new object needs its own branch here, or its tag decodes as
         * OtherJump.
         */
        fun fromValue(value: String?): EventFrom{
            return when(value){
                AppStart.value -> AppStart
                PlaySong.value -> PlaySong
                ClickPlayingTip.value -> ClickPlayingTip
                AppStartVipDialog.value -> AppStartVipDialog
                PlaySongVipDialog.value -> PlaySongVipDialog
                ClickPlayingTipVipDialog.value -> ClickPlayingTipVipDialog
                OldCuttenSongVipType.value -> OldCuttenSongVipType
                Mine.value -> Mine
                Kbps.value -> Kbps
                Download.value -> Download
                DownloadList.value -> DownloadList
                DownloadRevoke.value -> DownloadRevoke
                FloatTip.value -> FloatTip
                SplashTextTip.value -> SplashTextTip
                SplashImageTip.value -> SplashImageTip
                AfterSplashAdDialog.value -> AfterSplashAdDialog
                AfterInsertAdDialog.value -> AfterInsertAdDialog
                HomeItem.value -> HomeItem
                SearchClassHomeItem.value -> SearchClassHomeItem
                else -> {
                    // Unknown or missing values fall back to a generic jump source
                    if (!value.isNullOrEmpty()) OtherJump(value)
                    else OtherJump("other_jump")
                }
            }
        }
    }
}
