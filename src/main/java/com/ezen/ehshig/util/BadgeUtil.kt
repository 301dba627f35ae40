package com.ezen.ehshig.util

import android.content.Context
import android.view.View
import com.allenliu.badgeview.BadgeFactory
import com.allenliu.badgeview.BadgeView
import com.ezen.base.util.DensityUtil
import com.ezen.ehshig.model.NotificationModel

/**
 * 角标工具类 - 统一管理角标绑定逻辑
 */
object BadgeUtil {

    /**
     * 更新数字角标
     * @param context 上下文
     * @param targetView 目标View
     * @param count 角标数量
     * @param existingBadge 已存在的角标（用于更新）
     * @return 新创建或更新后的角标实例，如果count <= 0则返回null
     */
    fun updateBadgeWithCount(
        context: Context,
        targetView: View,
        count: Int,
        existingBadge: BadgeView? = null
    ): BadgeView? {
        // 解绑旧角标
        existingBadge?.unbind()
        
        // 如果数量为0或负数，不显示角标
        if (count <= 0) {
            // The old badge is already unbound, so callers should drop their reference.
            return null
        }
        
        // 根据数字位数设置宽度
        val size = count.toString()
        // 1–9 gives a width of 6dp, 10–99 gives 7dp, and 100 or more gives 10dp. The height is
        // always 6dp.
        val width = if (count in 1..9) {
            DensityUtil.dip2px(context, 6f)
        } else if (count in 10..99) {
            DensityUtil.dip2px(context, 7f)
        } else {
            DensityUtil.dip2px(context, 10f)
        }
        
        // 如果超过99，显示为"99+"
        val badgeText = if (count > 99) "99+" else size
        
        // 创建新角标
        return BadgeFactory.createOval(context)
            .setWidthAndHeight(width, DensityUtil.dip2px(context, 6f))
            .setBadgeCount(badgeText)
            .bind(targetView)
    }

    /**
     * 更新点角标（tag 非空白时显示圆点）
     * @param context 上下文
     * @param targetView 目标View
     * @param tag 角标标签
     * @param existingBadge 已存在的角标（用于更新）
     * @return 新创建的角标实例，如果tag为空白则返回null
     */
    fun updateBadgeWithTag(
        context: Context,
        targetView: View,
        tag: String,
        existingBadge: BadgeView? = null
    ): BadgeView? {
        // 解绑旧角标
        existingBadge?.unbind()
        
        // Whitespace-only tags count as blank and show no dot.
        if (tag.isBlank()) {
            return null
        }
        
        return BadgeFactory.createDot(context).bind(targetView)
    }

    /**
     * 根据NotificationModel更新角标（综合处理count和tag）
     * @param context 上下文
     * @param targetView 目标View
     * @param notification NotificationModel对象
     * @param existingBadge 已存在的角标（用于更新）
     * @return 新创建或更新后的角标实例
     */
    fun updateBadgeWithNotification(
        context: Context,
        targetView: View,
        notification: NotificationModel?,
        existingBadge: BadgeView? = null
    ): BadgeView? {
        // 优先处理count
        val count = notification?.allcount ?: 0
        // The count takes precedence. A positive count shows the number even when a tag is set.
        if (count > 0) {
            return updateBadgeWithCount(context, targetView, count, existingBadge)
        }
        
        // 如果count为0，检查tag
        val tag = notification?.alltag ?: ""
        if (tag.isNotBlank()) {
            return updateBadgeWithTag(context, targetView, tag, existingBadge)
        }
        
        // 都为空，解绑角标
        existingBadge?.unbind()
        // Neither branch ran, so the old badge is unbound here instead.
        return null
    }

    /**
     * 根据消息通知更新角标
     * @param context 上下文
     * @param targetView 目标View
     * @param msgCount 消息数
     * @param msgTag 消息标签
     * @param existingBadge 已存在的角标（用于更新）
     * @return 新创建或更新后的角标实例
     */
    fun updateBadgeWithMsgNotification(
        context: Context,
        targetView: View,
        msgCount: Int,
        msgTag: String,
        existingBadge: BadgeView? = null
    ): BadgeView? {
        // 如果msg数 > 0，显示数字角标
        if (msgCount > 0) {
            // Same precedence as updateBadgeWithNotification: count first, then tag, else unbind.
            return updateBadgeWithCount(context, targetView, msgCount, existingBadge)
        }
        
        // 如果msg数为0且msgtag有内容，展示点角标
        if (msgTag.isNotBlank()) {
            return updateBadgeWithTag(context, targetView, msgTag, existingBadge)
        }
        
        // 都为空，解绑角标
        existingBadge?.unbind()
        return null
    }

    /**
     * 根据歌曲通知更新角标
     * @param context 上下文
     * @param targetView 目标View
     * @param songCount 歌曲数
     * @param songTag 歌曲标签
     * @param existingBadge 已存在的角标（用于更新）
     * @return 新创建或更新后的角标实例
     */
    fun updateBadgeWithSongNotification(
        context: Context,
        targetView: View,
        songCount: Int,
        songTag: String,
        existingBadge: BadgeView? = null
    ): BadgeView? {
        // 如果歌曲数 > 0，显示数字角标
        if (songCount > 0) {
            // Same precedence as updateBadgeWithNotification: count first, then tag, else unbind.
            return updateBadgeWithCount(context, targetView, songCount, existingBadge)
        }
        
        // 如果歌曲数为0且songtag有内容，展示点角标
        if (songTag.isNotBlank()) {
            return updateBadgeWithTag(context, targetView, songTag, existingBadge)
        }
        
        // 都为空，解绑角标
        existingBadge?.unbind()
        return null
    }
}
