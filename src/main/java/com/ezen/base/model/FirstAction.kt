/*
 * Represents where a screen was opened from as a closed set of values, each with a string name so
 * the choice can travel as text and be turned back into a value. Parameterless cases are
 * singletons named after themselves, while Home adds a variable id after a "Home_" prefix.
 * fromName reverses name by checking the Home prefix first, then each singleton's name, and maps
 * anything unmatched to Other.
 */
package com.ezen.base.model

/**
 * fromName matches name exactly and case-sensitively, so changing a name string changes which text
 * maps back to that value.
 */
sealed class FirstAction(val name: String) {

    /**
     * For id "3" the name is "Home_3", and two Home values with the same id are equal.
     */
    data class Home(val id: String) : FirstAction("Home_$id")

    object Setting : FirstAction("Setting")

    object Scan : FirstAction("Scan")

    object TimerStop : FirstAction("TimerStop")

    object Acr : FirstAction("Acr")

    object Search : FirstAction("Search")

    object SearchCn : FirstAction("SearchCn")

    object Singer : FirstAction("Singer")

    object Rank : FirstAction("Rank")

    object Radio : FirstAction("Radio")

    object Play : FirstAction("Play")

    object Close : FirstAction("Close")

    object Notification : FirstAction("Notification")

    object Download : FirstAction("Download")

    object History : FirstAction("History")

    object Favorite : FirstAction("Favorite")

    object Video : FirstAction("Video")

    object Goods : FirstAction("Goods")

    object Comments : FirstAction("Comments")

    object LikeSongs : FirstAction("LikeSongs")

    object VipCenter : FirstAction("VipCenter")

    object PersonalDetail : FirstAction("PersonalDetail")

    object Scroll : FirstAction("Scroll")

    object NewAlbum : FirstAction("NewAlbum")

    object OrderAlbum : FirstAction("OrderAlbum")

    object MyAlbum : FirstAction("MyAlbum")

    object FavoriteAlbum : FirstAction("FavoriteAlbum")

    object OtherAlbum : FirstAction("OtherAlbum")

    object PersonalInfoList : FirstAction("PersonalInfoList")

    /**
     * Other is also the fallback of fromName, so "Other", an empty string and any unknown text all
     * yield it.
     */
    object Other : FirstAction("Other")

    // Default: Other -------------------------------------------------------

    companion object {
        fun fromName(name: String): FirstAction {
            return when {
                // The id is the text between the first and second underscores: "Home_3" gives
                // Home("3"), "Home_a_b" gives Home("a"), and "Home_" gives Home with an empty id.
                name.startsWith("Home_") -> Home(name.split("_")[1])
                // A new case needs its own branch here, or its name comes back as Other.
                name == Setting.name -> Setting
                name == Scan.name -> Scan
                name == TimerStop.name -> TimerStop
                name == Acr.name -> Acr
                name == Search.name -> Search
                name == SearchCn.name -> SearchCn
                name == Singer.name -> Singer
                name == Rank.name -> Rank
                name == Radio.name -> Radio
                name == Play.name -> Play
                name == Close.name -> Close
                name == Notification.name -> Notification
                name == Download.name -> Download
                name == History.name -> History
                name == Favorite.name -> Favorite
                name == Video.name -> Video
                name == Goods.name -> Goods
                name == Comments.name -> Comments
                name == LikeSongs.name -> LikeSongs
                name == VipCenter.name -> VipCenter
                name == PersonalDetail.name -> PersonalDetail
                name == Scroll.name -> Scroll
                name == NewAlbum.name -> NewAlbum
                name == OrderAlbum.name -> OrderAlbum
                name == MyAlbum.name -> MyAlbum
                name == FavoriteAlbum.name -> FavoriteAlbum
                name == OtherAlbum.name -> OtherAlbum
                name == PersonalInfoList.name -> PersonalInfoList
                else -> Other
            }
        }
    }
}
