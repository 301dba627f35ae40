/*
 * Shows two tabs, new songs from followed singers at index 0 and messages at index 1, built by
 * TabLayoutHelper starting from the tab given in the "index" extra. Selecting a tab stores its
 * position in currentIndex and switches the shared action button between a padded play icon and an
 * unpadded delete icon. Pressing the button forwards the click to the fragment tagged with that
 * index. An observer on NotificationRepository.notification refreshes both tab badges, keeping
 * each returned BadgeView for the next update.
 */
package com.ezen.ehshig.activity

import android.graphics.Point
import android.os.Bundle
import com.allenliu.badgeview.BadgeView
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityNotificationBinding
import com.ezen.ehshig.fragment.FollowedSingerNewSongFragment
import com.ezen.ehshig.fragment.MsgListFragment
import com.ezen.ehshig.helper.TabLayoutHelper
import com.ezen.ehshig.repository.NotificationRepository
import com.ezen.ehshig.util.BadgeUtil
import com.ezen.ehshig.util.getDp

class NotificationActivity : PlayViewActivity() {
    private lateinit var binding: ActivityNotificationBinding
    private lateinit var tabHelper: TabLayoutHelper

    /**
     * Null until the first notification; each update hands the previous view to BadgeUtil and
     * keeps the one it returns.
     */
    private var msgBadgeView: BadgeView? = null
    private var songBadgeView: BadgeView? = null

    // 현재 선택된 탭 인덱스를 저장
    private var currentIndex: Int = 0

    // 버튼 클릭 시 현재 탭 Fragment에 이벤트를 전달하기 위한 인터페이스
    interface TabClickListener {
        /**
         * Gets the index of the tab that was current when the action button was pressed.
         */
        fun onTabClick(index: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun hasFragments(): Boolean {
        return true
    }

    override fun initViews() {
        super.initViews()

        // A missing extra falls back to 0, opening on the new-song tab.
        val index = intent.getIntExtra("index", 0)

        tabHelper = TabLayoutHelper(
            index,
            supportFragmentManager,
            binding.tabLayout,
            {
                when (it) {
                    0 -> getString(R.string.notification_new_song)
                    else -> getString(R.string.notification_message)
                }
            },
            Point(getDp(32), getDp(10)),
            { pos ->
                currentIndex = pos   // 선택된 탭 저장

                // 탭 별 버튼 이미지와 패딩 조정
                val iconRes: Int
                if (pos == 0) {
                    iconRes = R.drawable.player_play
                    // 재생 버튼에는 여백 적용
                    binding.actionButton.setPadding(getDp(9), getDp(9), getDp(9), getDp(9))

                } else {
                    iconRes = R.drawable.edit_song_delete
                    // 삭제 버튼은 여백 없이
                    binding.actionButton.setPadding(0, 0, 0, 0)
                }
                binding.actionButton.setImageResource(iconRes)
            },
            { pos ->
                when (pos) {
                    0 -> FollowedSingerNewSongFragment()
                    else -> MsgListFragment()
                }
            }
        )

        // 버튼 클릭 → 현재 탭 Fragment에 이벤트 위임
        binding.actionButton.setOnClickListener {
            // The lookup uses the tab index as tag, so it only works if each tab's fragment is
            // added under "0" or "1". A missing fragment, or one that is not a TabClickListener,
            // makes the click do nothing.
            val fragmentTag = currentIndex.toString()
            val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
            (fragment as? TabClickListener)?.onTabClick(currentIndex)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()

        val vm = NotificationRepository.notification

        // The observer reads tabHelper, so initViews must run before the first value arrives. A
        // tab that getTabAt cannot find is skipped.
        vm.observe(this@NotificationActivity) { notification ->

            // 탭 0: 새 노래 배지
            tabHelper.getTabAt(0)?.let { tab ->
                songBadgeView = BadgeUtil.updateBadgeWithSongNotification(
                    this@NotificationActivity,
                    tab,
                    notification.songcount,
                    notification.songtag,
                    songBadgeView
                )
            }

            // 탭 1: 메시지 배지
            tabHelper.getTabAt(1)?.let { tab ->
                msgBadgeView = BadgeUtil.updateBadgeWithMsgNotification(
                    this@NotificationActivity,
                    tab,
                    notification.msgcount,
                    notification.msgtag,
                    msgBadgeView
                )
            }
        }
    }

}
