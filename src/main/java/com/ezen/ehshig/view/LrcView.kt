/*
 * Shows lyric lines side by side in one horizontally scrolling row, highlights the line for the
 * current play time and scrolls so that line starts about a quarter of the view's width from the
 * left. setLrcs or setBilingualLrcs store the lyrics and call showLrc, which rebuilds the row from
 * a pool of reusable LrcMor views. updatePlayTime then calls clearLrc on the old index and
 * selectLyric on the new one. Labels whose right edge passes the visible right edge fade out,
 * except while the user touches the row or just after a seek drag. Small taps become performClick
 * on this view.
 */
package com.ezen.ehshig.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.ezen.ehshig.R
import com.ezen.ehshig.util.DensityUtil
import com.ezen.ehshig.viewmodel.play.Lyric
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max

class LrcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var bilingual: Boolean = false
    /**
     * Set by updatePlayTime and used once by updateLabelsVisibility, which resets it to false
     * after showing every label.
     */
    private var dragging = false
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the scroll view. While it is set,
     * selectLyric does not scroll and updateLabelsVisibility keeps every label visible.
     */
    private var isUserTouching: Boolean = false
    private var lrcs: Lyric? = null
    private var touchDownX = 0
    private var touchDownY = 0
    private val sysTypeface = Typeface.DEFAULT
    /**
     * Relative size of the second line in bilingual text, so a 14px first line gets an 11.2px
     * second line.
     */
    private val zhSizeRatio = 0.8f

    /**
     * Index into showLrcMors of the highlighted line, or -1 for none. showLrc resets it on every
     * rebuild.
     */
    private var currentTextLrcNum = -1
    /**
     * Every LrcMor ever created, kept across rebuilds so getLrcText can reuse views that have no
     * parent.
     */
    private val lrcMors = ArrayList<LrcMor>()
    /**
     * Views now in linearLayout, in lyric order, so an index here equals a lyric line index.
     */
    private val showLrcMors = ArrayList<LrcMor>()
    private var titleTextColor = Color.parseColor("#ffffff")
    private var titleTextSize = 14f

    private var normalTextColor = Color.parseColor("#d7d9d9")
    private var normalTextSize = 14f

    private var playingTextColor = Color.parseColor("#ffffff")
    private var playingTextSize = 14f

    private val scrollView: HorizontalScrollView
    private val linearLayout: LinearLayout

    /**
     * Largest movement in pixels on each axis between down and up that still counts as a click:
     * 9px passes, 10px does not.
     */
    private val clickThreshold = 10
    private var userScrollEnabled = true

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.LrcViewNew, 0, 0
            )
            // getDimension runs only when the attribute has a value. A missing attribute leaves
            // 14, which later calls apply as raw pixels through COMPLEX_UNIT_PX.
            if (typedArray.hasValue(R.styleable.LrcViewNew_lrcTitleTextSize)) {
                if (typedArray.peekValue(R.styleable.LrcViewNew_lrcTitleTextSize) != null) {
                    titleTextSize = typedArray.getDimension(
                        R.styleable.LrcViewNew_lrcTitleTextSize,
                        titleTextSize
                    )
                }
            } else {
                titleTextSize = 14f
            }
            titleTextColor =
                typedArray.getColor(R.styleable.LrcViewNew_lrcTitleTextColor, titleTextColor)
            if (typedArray.hasValue(R.styleable.LrcViewNew_lrcNormalTextSize)) {
                if (typedArray.peekValue(R.styleable.LrcViewNew_lrcNormalTextSize) != null) {
                    normalTextSize = typedArray.getDimension(
                        R.styleable.LrcViewNew_lrcNormalTextSize,
                        normalTextSize
                    )
                }
            } else {
                normalTextSize = 14f
            }
            normalTextColor =
                typedArray.getColor(R.styleable.LrcViewNew_lrcNormalTextColor, normalTextColor)
            if (typedArray.hasValue(R.styleable.LrcViewNew_lrcPlayingTextSize)) {
                if (typedArray.peekValue(R.styleable.LrcViewNew_lrcPlayingTextSize) != null) {
                    playingTextSize = typedArray.getDimension(
                        R.styleable.LrcViewNew_lrcPlayingTextSize,
                        playingTextSize
                    )
                }
            } else {
                playingTextSize = 14f
            }
            playingTextColor =
                typedArray.getColor(R.styleable.LrcViewNew_lrcPlayingTextColor, playingTextColor)
            
            userScrollEnabled =
                typedArray.getBoolean(R.styleable.LrcViewNew_scrollEnable, true)
            // The TypedArray is recycled once all attributes have been read.
            typedArray.recycle()
        }

        scrollView = HorizontalScrollView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            isHorizontalScrollBarEnabled = false
            // The listener reads userScrollEnabled on each event, so changes through
            // setUserScrollEnabled apply from the next touch.
            setOnTouchListener { _, event ->
                if (!userScrollEnabled) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        touchDownX = event.x.toInt()
                        touchDownY = event.y.toInt()
                    }
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (event.x.minus(touchDownX).absoluteValue < clickThreshold && event.y.minus(
                                touchDownY
                            ).absoluteValue < clickThreshold
                        ) {
                            this@LrcView.performClick()
                        }
                    }
                    // Consuming every event keeps the HorizontalScrollView from scrolling, so only
                    // taps have an effect while scrolling is off.
                    return@setOnTouchListener true
                }
                val x = event.x.toInt()
                val y = event.y.toInt()
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = x
                        touchDownY = y
                        isUserTouching = true
                        // 按下时全部显示
                        showAllLabels()
                        // Returning false lets the scroll view handle the down event and start its
                        // own drag tracking.
                        return@setOnTouchListener false
                    }
                    MotionEvent.ACTION_UP -> {
                        isUserTouching = false
                        // 释放后重新更新可见性
                        updateLabelsVisibility(scrollX.toFloat())
                        // 检查是否达到点击阈值
                        if (x.minus(touchDownX).absoluteValue < clickThreshold && y.minus(touchDownY).absoluteValue < clickThreshold) {
                            // A tap clicks this view and consumes the up event. A longer move
                            // falls through to the scroll view's fling handling.
                            this@LrcView.performClick()
                            return@setOnTouchListener true
                        }
                        return@setOnTouchListener false

                    }
                    // A cancel clears the touch flag so auto-scrolling resumes, and it never
                    // counts as a click.
                    MotionEvent.ACTION_CANCEL -> {
                        isUserTouching = false
                        // 释放后重新更新可见性
                        updateLabelsVisibility(scrollX.toFloat())
                    }
                }
                return@setOnTouchListener false
            }
            // Runs for every horizontal scroll step, including those of smoothScrollTo. It passes
            // the current scrollX, so updateLabelsVisibility gets a zero view offset here.
            setOnScrollChangeListener { _, scrollX, _, oldScrollX, _ ->
                if (scrollX != oldScrollX) {
                    updateLabelsVisibility(this.scrollX.toFloat())
                }
            }
        }
        linearLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.HORIZONTAL
            // Lets labels that selectLyric scales to 1.1 draw into the padding instead of being
            // clipped.
            clipToPadding = false
            viewTreeObserver.addOnPreDrawListener {
                // Half the extra height that a 1.1 scale needs, rounded up. Height 200 gives 10px,
                // and height 205 gives ceil(10.25) = 11px, at both top and bottom.
                val desiredHeight = Math.ceil((height * 1.1f - height) / 2.0).toFloat()
                // Skipping setPadding when the value is already right avoids asking for a new
                // layout on every pre-draw pass.
                if (paddingTop == desiredHeight.toInt() && paddingBottom == desiredHeight.toInt()) {
                    return@addOnPreDrawListener true
                }
                setPadding(0, desiredHeight.toInt(), 0, desiredHeight.toInt())
                return@addOnPreDrawListener true
            }
        }
        scrollView.addView(linearLayout)
        addView(scrollView)
        // Makes the performClick calls from the touch listener reach click listeners set on this
        // view.
        isClickable = true
        isFocusable = true
    }

    /**
     * Sizes are in pixels, and the playing size is 1.2 times the size: 20 gives 24. Labels already
     * shown change at once, and new ones take normalTextSize from getLrcText and showLrc.
     */
    fun setTextSize(textSize: Float) {
        normalTextSize = textSize
        playingTextSize = textSize * 1.2f
        showLrcMors.forEachIndexed { index, textView ->
            if (index == currentTextLrcNum) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingTextSize)
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
            }

        }
    }

    /**
     * Emptying the pool after LrcMor.setType() makes showLrc create every label anew instead of
     * reusing old views.
     */
    fun setFontPath(fontPath: String) {
        LrcMor.setType()
        lrcMors.clear()
        showLrc()
    }

    /**
     * Rebuilding clears the highlight, so no line is marked until the next updatePlayTime.
     */
    fun setLrcs(lrcs: Lyric) {
        this.bilingual = false
        this.lrcs = lrcs
        showLrc()
    }

    fun setBilingualLrcs(lrcs: Lyric) {
        this.bilingual = true
        this.lrcs = lrcs
        showLrc()
    }

    /**
     * Splits at the first newline only. "a\nb\nc" gives "a" at full size and "b\nc" shrunk
     * together, and text without a newline comes back at full size.
     */
    private fun buildMixed(text: String): CharSequence {
        val idx = text.indexOf('\n')
        val firstLine = if (idx >= 0) text.substring(0, idx) else text
        val secondLine = if (idx >= 0) text.substring(idx + 1) else ""

        val sb = SpannableStringBuilder()

        appendMixedRuns(sb, firstLine, 1f)

        if (secondLine.isNotEmpty()) {
            sb.append("\n")
            appendMixedRuns(sb, secondLine, zhSizeRatio)
        }

        return sb
    }

    private fun appendMixedRuns(sb: SpannableStringBuilder, s: String, sizeRatio: Float) {
        val start = sb.length
        sb.append(s)

        // A ratio of 1 needs no span because the text already has the base size.
        if (sizeRatio == 1f) return

        // An empty string adds no characters, so no zero-length span is set.
        if (sb.length > start) {
            sb.setSpan(
                RelativeSizeSpan(sizeRatio),
                start, sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    /**
     * Does nothing when there are no lyrics or the list is empty. The dragging flag is stored
     * before selectLyric runs so its visibility update sees it. Repeated calls within the same
     * line change nothing.
     */
    fun updatePlayTime(time: Long, dragging: Boolean) {
        lrcs?.lyrics?.let {
            if (it.isEmpty()) return
            this.dragging = dragging
            val lineNumber = lrcs?.getLineNumber(time)
            lineNumber?.let {
                if (it != currentTextLrcNum) {
                    // On the first call the index is -1, and clearLrc's bounds check returns
                    // early.
                    clearLrc(currentTextLrcNum)
                    currentTextLrcNum = lineNumber
                    selectLyric(currentTextLrcNum)
                }
            }
        }
    }

    /**
     * 高亮并移动
     */
    private fun selectLyric(num: Int) {
        // An out-of-range number from getLineNumber highlights nothing, although updatePlayTime
        // has still stored it as current.
        if (num < 0 || num >= showLrcMors.size) return
        showLrcMors[num].let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingTextSize)
            it.setTextColor(playingTextColor)
            // The 1.1 scale matches the vertical padding that the pre-draw listener reserves.
            it.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300)
                .start()

            if (!isUserTouching) {
                val targetScrollX = calculateScrollOffset(num)
                scrollView.smoothScrollTo(targetScrollX, scrollView.top)
                // Before layout the width is 0, so the visibility update is posted to run later on
                // the UI thread.
                if (width > 0) {
                    updateLabelsVisibility(targetScrollX.toFloat())
                } else {
                    post {
                        updateLabelsVisibility(targetScrollX.toFloat())
                    }
                }
            }
        }
    }

    /**
     * 取消之前播放的高亮
     */
    private fun clearLrc(num: Int) {
        if (num < 0 || num >= showLrcMors.size) return
        showLrcMors[num].let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
            it.setTextColor(normalTextColor)
            it.animate().scaleX(1f).scaleY(1f).setDuration(300)
                .start()
        }
    }

    /**
     * Example with width 400, where width / 4 = 100: label left 500 gives a target of 400. Earlier
     * lefts 0, 120, 260 and 390 give 390. If the row is 700 wide, 390 is over 300, so the result
     * is 300. The result is 0 before layout or when the label is within the first quarter.
     */
    private fun calculateScrollOffset(currentIndex: Int): Int {
        if (width <= 0 || currentIndex < 0 || currentIndex >= showLrcMors.size) return 0
        val currentLabelLeft = showLrcMors[currentIndex].left
        if (currentLabelLeft < width / 4) return 0

        val targetScrollX = currentLabelLeft - width / 4
        var closestLeft = 0
        var minDiff = Float.MAX_VALUE

        // Picks the left edge of an earlier label so the visible area starts at a whole label. On
        // equal distances, the later label wins because the loop walks backwards.
        for (i in (0 until currentIndex).reversed()) {
            val label = showLrcMors[i]
            val labelLeft = label.left
            val diff = abs(labelLeft - targetScrollX).toFloat()

            if (diff < minDiff) {
                minDiff = diff
                closestLeft = labelLeft
            }
        }

        val layoutWidth = linearLayout.width
        // Stops scrolling past the row's end. max keeps the result at 0 when the row is narrower
        // than the view.
        if (closestLeft > layoutWidth - width) {
            return max(0, layoutWidth - width)
        }
        return closestLeft
    }


    /**
     * 显示歌词
     */
    private fun showLrc() {
        // Removing all views detaches the pooled labels, which lets getLrcText hand them out again
        // in the loop below.
        currentTextLrcNum = -1
        linearLayout.removeAllViews()
        showLrcMors.clear()
        lrcs?.lyrics?.let { lrcs ->
            (0 until lrcs.size).forEach {
                val lrcLineView = getLrcText()
                linearLayout.addView(lrcLineView)
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The 6dp start margin is converted to pixels for the layout params.
                    marginStart = DensityUtil.dip2px(context, 6f)
                    gravity = Gravity.TOP
                }
                lrcLineView.layoutParams = lp
                lrcLineView.gravity = Gravity.TOP
                val line = lrcs[it]
                // A null line becomes an empty label, so indexes still match the lyric list.
                val text = line?.lineLyrics ?: ""

                // Bilingual lines may wrap over more rows, so they get 6 lines instead of 2.
                lrcLineView.maxLines = if (bilingual) 6 else 2
                if (bilingual) {
                    lrcLineView.text = buildMixed(text.trim())
                } else {
                    lrcLineView.text = text.trim()

                }

                lrcLineView.setTextColor(normalTextColor)
                lrcLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                // Reused views may still carry a highlight scale, a fade or a running animation
                // from an earlier rebuild.
                lrcLineView.animate().cancel()
                lrcLineView.scaleX = 1f
                lrcLineView.scaleY = 1f
                lrcLineView.alpha = 1f
                showLrcMors.add(lrcLineView)
            }
        }
    }

    /**
     * Returns the first pooled view without a parent, or else creates one and adds it to the pool.
     * The pool grows to the largest lyric count shown so far.
     */
    private fun getLrcText(): LrcMor {
        (0 until lrcMors.size).forEach {
            if (lrcMors[it].parent == null) {
                lrcMors[it].setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                lrcMors[it].setTextColor(normalTextColor)
                return lrcMors[it]
            }
        }
        val lrcMor = LrcMor(context)
        lrcMor.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
        lrcMor.maxLines = 2
        lrcMor.setTextColor(normalTextColor)
        lrcMors.add(lrcMor)
        return lrcMor
    }

    private fun showAllLabels() {
        showLrcMors.forEach { it.alpha = 1f }
    }

    /**
     * Example: width 400, targetOffset 300 and scrollX 100 give viewRight 700 and an offset of
     * 200. A label with right 550 maps to 750 and fades out, while right 450 maps to 650 and stays
     * visible.
     */
    private fun updateLabelsVisibility(targetOffset: Float) {
        // 如果手动拖动，所有歌词全部显示
        if (isUserTouching) {
            showAllLabels()
            return
        }
        // 如果拖动进度条，所有歌词全部显示
        if (dragging) {
            // Seeking shows all labels only once, and the next update goes back to fading.
            dragging = false
            showAllLabels()
            return
        }
        if (width <= 0) {
            showAllLabels()
            return
        }
        val viewRight = width + targetOffset
        val currentViewOffset = targetOffset - scrollView.scrollX
        showLrcMors.forEach { label ->
            val labelRight = label.right + currentViewOffset
            if (labelRight > viewRight) {
                label.animate().alpha(0f).setDuration(300).start()
            } else {
                label.animate().alpha(1f).setDuration(300).start()
            }
        }
    }

    /**
     * 设置用户是否可以手动滚动
     */
    fun setUserScrollEnabled(enabled: Boolean) {
        userScrollEnabled = enabled
    }

    /**
     * 获取用户是否可以手动滚动
     */
    fun isUserScrollEnabled(): Boolean {
        return userScrollEnabled
    }

}
