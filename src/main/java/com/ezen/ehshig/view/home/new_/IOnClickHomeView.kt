package com.ezen.ehshig.view.home.new_

interface IOnClickHomeView {
    /**
     * @param list 列表中所有数据
     * @param clickModel 点击后的跳转地址
     * @param hookSongId 推荐hook歌曲id
     */
    fun onClickList(
        list: List<Map<String, String>>,
        clickModel: Map<String, String>,
        hookSongId: String? = null
    )

    /**
     * Receives the jump of the "more" image, with no list.
     */
    fun onMoreClick(clickModel: Map<String, String>)
}
