/*
 * Records one short-video viewing session for logging. Its identifiers are fixed, while mutable
 * fields such as the watched fraction and the like, comment, music, user, download and share
 * actions, coded as small integers, are filled in during playback. A companion map keeps instances
 * reachable by their hash code, so code that holds only that Int can fetch the model until it is
 * removed.
 */
package com.ezen.ehshig.model

class ShortVideoLogModel(
    val from: From,                 // 浏览入口
    val sessionID: String,          // 用户唯一标识
    val playID: String,             // 视频播放唯一标识
    val videoID: String,            // 视频唯一标识
    val songID: String?,            // 歌曲唯一标识
    var duration: Long? = null,     // 视频时长
    var plays: Float = 0f,          // 视频播放比例
    var playTime: Long = 0L,        // 播放时间
    var like: Int? = null,          // 喜爱：点赞：1，退赞：2，不操作：3
    var comment: Int? = null,       // 评论：评论：1，退评：2，不操作：3
    var music: Int? = null,         // 歌曲：查看：1，非查看：2
    var user: Int? = null,          // 用户：查看：1，非查看：2
    var download: Int? = null,      // 下载：下载：1，非下载：2
    var share: Int? = null          // 分享：分享：1，非分享：2
) {
    /**
     * Each entry carries its lowercase string form in value.
     */
    enum class From(val value: String) {
        RECOMMEND("recommend"),   // 精选-热门-推荐
        ME("me"),                 // 我的：上传者、喜爱
        LIKE("like"),             // 喜爱
        USER("user"),             // 用户
        MUSIC("music"),           // 音乐
        SHARE("share");           // 外链短视频入口
    }


    /**
     * The class is not a data class and does not override hashCode, so keys are identity hash
     * codes. Two instances with equal fields still get separate entries, and an entry stays until
     * removeModel is called with that same instance.
     */
    companion object {
        // Map缓存-临时数据，以hashCode为键
        private val hashCodeModels = mutableMapOf<Int, ShortVideoLogModel>()


        fun saveModel(model: ShortVideoLogModel) {
            hashCodeModels[model.hashCode()] = model
        }

        /**
         * Returns null when nothing was saved under the key or it was already removed.
         */
        fun getModel(hashCode: Int) = hashCodeModels[hashCode]


        fun removeModel(model: ShortVideoLogModel) {
            hashCodeModels.remove(model.hashCode())
        }

    }
}
