/*
 * Sizes every child tab of a LinearLayout to fit the largest label plus a gap, wires each tab to
 * highlight itself and swap the fragment shown in R.id.frameLayout, then selects and shows
 * startPosition. Each child is bound through IncludeMongolTabBinding. select only toggles the
 * label and selector views and calls onTabClick, while show runs a FragmentManager transaction.
 * Fragments are tagged with their index as a string, so ones restored after recreation are reused
 * instead of being built again by the fragment factory.
 */
package com.ezen.ehshig.helper

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.IncludeMongolTabBinding
import com.ezen.ehshig.util.getDp
import com.ezen.gallery.extend.invisible
import kotlin.math.max

/**
 * 配合 IncludeMongolTabBinding 使用
 * */
class TabLayoutHelper(
    startPosition: Int,
    private val fragmentManager: FragmentManager,
    private val tabLayout: LinearLayout,
    //为 0 开始
    label: (index: Int) -> String,
    gap: Point = Point(0, 0),
    private val onTabClick: ((index: Int) -> Unit)? = null,
    private val fragment: (position: Int) -> Fragment,
) {
    /**
     * Null until the first show transaction commits. It is written in runOnCommit, so a show call
     * made before that commit is not skipped.
     */
    private var currentShownTab: Int? = null

    init {
        // With no child tabs nothing is measured, no listener is set and no fragment is shown, not
        // even startPosition.
        if (tabLayout.childCount != 0) {
            // The same AT_MOST bound is passed for both width and height, so each label measures
            // at its natural size up to that limit.
            val widthSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.AT_MOST)
            var labelMaxWidth = 0
            /**
             * 至少 48dp(tab高度), label 高度另加 9dp(marginBottom)*/
            var labelMaxHeightTwoLine = getDp(48)
            var labelMaxHeightOneLine = 0
            //1. 获取 label 的最大长宽
            repeat(tabLayout.childCount) {
                val tabBinding = IncludeMongolTabBinding.bind(tabLayout.getChildAt(it))
                tabBinding.titleLabel.text = label(it)
                tabBinding.root.measure(widthSpec, widthSpec)
                labelMaxWidth = max(labelMaxWidth, tabBinding.titleLabel.measuredWidth)
                // Example: if the tallest label measures 60dp, the two-line height is max(48dp,
                // 60dp + 9dp) = 69dp and the one-line height is 60dp.
                labelMaxHeightTwoLine =
                    max(labelMaxHeightTwoLine, tabBinding.titleLabel.measuredHeight + getDp(9))
                labelMaxHeightOneLine =
                    max(labelMaxHeightOneLine, tabBinding.titleLabel.measuredHeight)
            }
            //2. 加上 gap 设置每个 tab 的尺寸
            repeat(tabLayout.childCount) {
                val tabBinding = IncludeMongolTabBinding.bind(tabLayout.getChildAt(it))
                // Every tab gets the same size whatever its label length, and gap adds to both
                // width and height.
                tabBinding.root.layoutParams.width = labelMaxWidth + gap.x
                tabBinding.root.layoutParams.height = labelMaxHeightTwoLine + gap.y
                // In Chinese the label fills the whole two-line height and is centred. Otherwise
                // it keeps the one-line height, sits at the top below a gap.y margin and has a 9dp
                // bottom margin.
                if (LanguageUtil.getLanguage(tabLayout.context) == LanguageUtil.CHINESE) {
                    tabBinding.titleLabel.layoutParams.height = labelMaxHeightTwoLine
                    (tabBinding.titleLabel.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        0
                    tabBinding.titleLabel.gravity = Gravity.CENTER
                } else {
                    tabBinding.titleLabel.layoutParams.height = labelMaxHeightOneLine
                    (tabBinding.titleLabel.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        getDp(9)
                    (tabBinding.titleLabel.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        gap.y
                    tabBinding.titleLabel.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
                // Here it is the repeat index captured for this tab, so each listener selects and
                // shows its own position.
                tabBinding.root.setOnClickListener { _ ->
                    select(it)
                    show(it)
                }
            }
            // onTabClick is also invoked here for the start tab, not only on user clicks.
            select(startPosition)
            show(startPosition)
        }
    }

    private fun show(position: Int) {
        // Showing the tab that is already current does nothing.
        if (currentShownTab == null || position != currentShownTab) {
            // Looking up by tag finds a fragment restored by the FragmentManager before the
            // factory is asked for a new one.
            val fragment = fragmentManager.findFragmentByTag(position.toString())
                ?: fragment(position)
            val transaction = fragmentManager.beginTransaction()
            if (fragment.isAdded) {
                // Only the shown fragment may reach RESUMED. The hidden ones below are held at
                // STARTED, so just one fragment in the container is resumed.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                transaction.show(fragment)
            } else {
                transaction.add(R.id.frameLayout, fragment, position.toString())
            }
            //隐藏容器中其它可见的 fragment (包括重建后恢复的 fragment)
            fragmentManager.fragments
                .filter { it.id == R.id.frameLayout && it !== fragment && !it.isHidden }
                .forEach {
                    transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    transaction.hide(it)
                }
            // commit is asynchronous, so currentShownTab changes only once the transaction has
            // actually run.
            transaction
                .runOnCommit {
                    currentShownTab = position
                }
                .commit()
        }
    }

    /**
     * For each tab, this marks the label selected and passes whether that tab is the chosen one to
     * the selector's invisible call, then notifies onTabClick.
     */
    private fun select(position: Int) {
        repeat(tabLayout.childCount) {
            val tabBinding = IncludeMongolTabBinding.bind(tabLayout.getChildAt(it))
            tabBinding.titleLabel.isSelected = it == position
            tabBinding.selector.invisible(it == position)
        }
        onTabClick?.invoke(position)
    }

    /**
     * Returns null when position is outside the child range, as getChildAt does.
     */
    fun getTabAt(position: Int): View? = tabLayout.getChildAt(position)
}
