/*
 * Shows, for one category picked by an integer extra, a page of information-collection cards that
 * are built entirely in code rather than from a layout list. start puts the category into the
 * intent, and onCreate reads it back, sets the toolbar title, prepares the time-range label and
 * fills llContent through setupContent. setupContent asks getContentByType for InfoSection records
 * and renders each one either as a four-line card or, for the content-interaction category, as a
 * tappable row. Choosing a time range in the bottom sheet stores it in currentTimeRange and
 * rebuilds the list, so setupContent must be safe to call repeatedly. Device, app and account
 * values are read live from Build, resources, the default locale and time zone, AppUtils and the
 * login database each time the list is built.
 */
package com.ezen.ehshig.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ezen.base.util.AppUtils
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.databinding.ActivityPersonalInfoDetailBinding

/**
 * 个人信息详情页 - 根据入口显示不同类别的信息收集情况
 */
class PersonalInfoDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any setup method runs; every view access below goes through it,
     * so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPersonalInfoDetailBinding

    // 当前选择的类型
    private var currentType = TYPE_PERSONAL_DATA

    // 当前选择的时间范围（0: 7天, 1: 一个月, 2: 一年）
    private var currentTimeRange = TIME_RANGE_7_DAYS

    // 信息收集数据类
    data class InfoSection(
        val title: String,
        val content: String,
        val purpose: String,
        val scenario: String,
        val collectionCount: Int, // 信息收集次数
        val isClickable: Boolean = false, // 内容是否可点击
        val targetActivityClass: Class<*>? = null, // 点击后跳转的Activity类
        val onClickAction: (() -> Unit)? = null // 自定义点击事件（优先级高于 targetActivityClass）
    )

    /**
     * The TYPE_ values are the keys that both getTitleByType and getContentByType branch on; any
     * other integer falls into their else branches, giving an empty title and an empty list.
     */
    companion object {
        /**
         * Extra key written by start and read in onCreate; both sides must use this same constant
         * for the category to arrive.
         */
        private const val EXTRA_TYPE = "extra_type"
        const val TYPE_PERSONAL_DATA = 0
        const val TYPE_USAGE_INFO = 1
        const val TYPE_DEVICE_INFO = 2
        const val TYPE_APP_INFO = 3
        const val TYPE_ACCOUNT_DATA = 4
        const val TYPE_CONTENT_INTERACTION = 5
        const val TYPE_SOCIAL_RELATION = 6
        const val TYPE_PLAY_HISTORY = 7
        const val TYPE_FEEDBACK_HISTORY = 8

        // 时间范围：0-7天，1-一个月，2-一年
        const val TIME_RANGE_7_DAYS = 0
        /**
         * The TIME_RANGE_ values are compared with currentTimeRange in showTimeRangeDialog to
         * decide which row is highlighted and checked.
         */
        const val TIME_RANGE_1_MONTH = 1
        const val TIME_RANGE_1_YEAR = 2

        /**
         * Builds an explicit intent carrying the category; callers should pass one of the TYPE_
         * constants, because an unknown value still opens the page but leaves it blank.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PersonalInfoDetailActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: the binding must be inflated and set as content before the setup calls, since
     * each of them reads views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalInfoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to TYPE_PERSONAL_DATA, so a plain launch without start shows
        // the personal-data page.
        currentType = intent.getIntExtra(EXTRA_TYPE, TYPE_PERSONAL_DATA)

        // The same type value is passed to all three setup steps, so title, selector visibility
        // and content always describe one category.
        setupToolbar(currentType)
        setupTimeRangeSelector(currentType)
        setupContent(currentType)
    }

    /**
     * The navigation icon simply finishes the activity; there is no state to save because
     * everything is rebuilt from the intent.
     */
    private fun setupToolbar(type: Int) {
        binding.toolbar.title = getTitleByType(type)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Only the content-interaction category hides the selector container; every other category,
     * including unknown ones, shows it with a tappable label.
     */
    private fun setupTimeRangeSelector(type: Int) {
        // 内容及互动类型不显示时间范围选择
        if (type == TYPE_CONTENT_INTERACTION) {
            binding.timeRangeContainer.visibility = android.view.View.GONE
            return
        }
        
        binding.timeRangeContainer.visibility = android.view.View.VISIBLE
        // The label shows the range in force; currentTimeRange starts at TIME_RANGE_7_DAYS.
        binding.tvTimeRange.text = "最近 7 天"
        // 设置点击监听器，显示时间范围选择弹窗
        binding.tvTimeRange.setOnClickListener {
            showTimeRangeDialog()
        }
    }
    
    /**
     * A new bottom sheet and its views are built on every tap, so nothing from a previous opening
     * is reused. The rows come from items, the selected row is drawn in teal with a check icon,
     * and tapping a row updates currentTimeRange, copies the row's text into the label, rebuilds
     * the content for the same type and closes the sheet.
     */
    private fun showTimeRangeDialog() {
        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(this)
        val container = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(0, dp(24), 0, dp(24))
        }
        
        val items = listOf(
            "最近 7 天" to TIME_RANGE_7_DAYS,
            "最近一月" to TIME_RANGE_1_MONTH,
            "最近一年" to TIME_RANGE_1_YEAR
        )
        
        // Dividers are added only between rows: with three items, index < 2 holds for indexes 0
        // and 1, giving two dividers and none after the last row.
        items.forEachIndexed { index, (text, value) ->
            val tv = TextView(this).apply {
                this.text = text
                textSize = 16f
                gravity = android.view.Gravity.CENTER
                setPadding(0, dp(16), 0, dp(16))
                // The highlight is decided from currentTimeRange when the sheet is built, so
                // reopening the sheet after a choice marks the newly stored value.
                setTextColor(if (currentTimeRange == value) 0xFF00BFA5.toInt() else 0xFF333333.toInt())
                
                // 如果当前选中，显示对勾
                if (currentTimeRange == value) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, com.ezen.ehshig.R.drawable.ic_check_green, 0)
                    compoundDrawablePadding = dp(8)
                }

                // The label text comes from the same pair as the stored value, which keeps the
                // label and currentTimeRange in step after a choice.
                setOnClickListener {
                    currentTimeRange = value
                    binding.tvTimeRange.text = text
                    setupContent(currentType)
                    dialog.dismiss()
                }
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the sheet's width and
            // sizes its height to its text.
            container.addView(tv, android.widget.LinearLayout.LayoutParams(-1, -2))
            if (index < items.size - 1) {
                val divider = android.view.View(this).apply {
                    setBackgroundColor(0xFFEEEEEE.toInt())
                }
                // The divider height of 1 is a raw pixel value, not converted through dp, so it
                // stays one pixel thick on every screen density.
                container.addView(divider, android.widget.LinearLayout.LayoutParams(-1, 1))
            }
        }
        
        // 添加分隔条和取消按钮
        val separator = android.view.View(this).apply {
            setBackgroundColor(0xFFF5F5F5.toInt())
        }
        // An 8dp grey band separates the choices from the cancel button, which only dismisses the
        // sheet and changes no state.
        container.addView(separator, android.widget.LinearLayout.LayoutParams(-1, dp(8)))
        
        val cancelBtn = TextView(this).apply {
            text = "取消"
            textSize = 16f
            gravity = android.view.Gravity.CENTER
            setPadding(0, dp(16), 0, dp(16))
            setTextColor(0xFF333333.toInt())
            setOnClickListener { dialog.dismiss() }
        }
        container.addView(cancelBtn, android.widget.LinearLayout.LayoutParams(-1, -2))
        
        dialog.setContentView(container)
        dialog.show()
    }

    /**
     * Multiplies by the screen density and truncates toward zero; for example, at density 2.75
     * dp(16) is 44.0 and gives 44, and at density 1.5 dp(8) gives 12.
     */
    private fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    /**
     * Maps each TYPE_ constant to the toolbar title; unknown types get an empty string rather than
     * an error.
     */
    private fun getTitleByType(type: Int): String {
        return when (type) {
            TYPE_PERSONAL_DATA -> "个人资料"
            TYPE_USAGE_INFO -> "使用过程信息"
            TYPE_DEVICE_INFO -> "当前设备信息"
            TYPE_APP_INFO -> "应用信息"
            TYPE_ACCOUNT_DATA -> "账号资料"
            TYPE_CONTENT_INTERACTION -> "内容及互动"
            TYPE_SOCIAL_RELATION -> "社交及关系"
            TYPE_PLAY_HISTORY -> "历史播放"
            TYPE_FEEDBACK_HISTORY -> "反馈历史"
            else -> ""
        }
    }

    /**
     * Clearing llContent first is what makes repeated calls from the time-range sheet replace the
     * cards instead of appending a second copy of them.
     */
    private fun setupContent(type: Int) {
        binding.llContent.removeAllViews()

        val contentList = getContentByType(type)
        
        // 内容及互动类型使用简单列表样式
        if (type == TYPE_CONTENT_INTERACTION) {
            contentList.forEach { section ->
                addSimpleListItem(section)
            }
        } else {
            contentList.forEach { section ->
                addSectionView(section)
            }
        }
    }
    
    /**
     * 添加简单列表项（用于内容及互动）
     */
    private fun addSimpleListItem(section: InfoSection) {
        // Each row is a horizontal layout with its own click handling and a 1dp bottom margin,
        // which leaves a thin gap between consecutive rows.
        val itemLayout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(dp(16), dp(16), dp(16), dp(16))
            layoutParams = android.widget.LinearLayout.LayoutParams(-1, -2).apply {
                bottomMargin = dp(1)
            }
            isClickable = true
            isFocusable = true
            
            // 添加点击效果
            val typedValue = android.util.TypedValue()
            // Resolves the theme's selectableItemBackground attribute to a drawable resource and
            // sets it as the foreground, giving the row visible press feedback on top of its white
            // background.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            foreground = getDrawable(typedValue.resourceId)
            
            setOnClickListener {
                // onClickAction is checked before targetActivityClass, so a section that sets both
                // only runs the action; a section with neither does nothing when tapped.
                if (section.onClickAction != null) {
                    // 执行自定义点击事件
                    section.onClickAction.invoke()
                } else if (section.targetActivityClass != null) {
                    // 否则直接跳转
                    val intent = Intent(this@PersonalInfoDetailActivity, section.targetActivityClass)
                    startActivity(intent)
                }
            }
        }
        
        // 标题
        val titleText = TextView(this).apply {
            // The row shows the section's content text, not its title, so for this category the
            // content string is the visible label.
            text = section.content
            textSize = 16f
            setTextColor(0xFF333333.toInt())
            // Width 0 with weight 1 makes the text take all space left over after the arrow,
            // pushing the arrow to the right edge.
            layoutParams = android.widget.LinearLayout.LayoutParams(0, -2).apply {
                weight = 1f
            }
        }
        itemLayout.addView(titleText)
        
        // 箭头
        val arrowText = TextView(this).apply {
            text = ">"
            textSize = 16f
            setTextColor(0xFFCCCCCC.toInt())
            layoutParams = android.widget.LinearLayout.LayoutParams(-2, -2)
        }
        itemLayout.addView(arrowText)
        
        binding.llContent.addView(itemLayout)
    }

    /**
     * Builds one white card: a bold title followed by four bullet lines for content, purpose,
     * scenario and the collection count, with a 12dp gap below each card.
     */
    private fun addSectionView(section: InfoSection) {
        val sectionLayout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(dp(16), dp(16), dp(16), dp(16))
            layoutParams = android.widget.LinearLayout.LayoutParams(-1, -2).apply {
                bottomMargin = dp(12)
            }
        }

        // 标题
        val titleText = TextView(this).apply {
            text = section.title
            textSize = 16f
            setTextColor(0xFF333333.toInt())
            setTypeface(null, android.graphics.Typeface.BOLD)
            layoutParams = android.widget.LinearLayout.LayoutParams(-1, -2).apply {
                bottomMargin = dp(12)
            }
        }
        sectionLayout.addView(titleText)

        // 信息内容
        addInfoItem(sectionLayout, "信息内容：", section.content, section.isClickable, section.targetActivityClass)
        // Only the content line passes the clickable flag and target; the purpose, scenario and
        // count lines use the defaults and always render as plain text.
        addInfoItem(sectionLayout, "使用目的：", section.purpose)
        addInfoItem(sectionLayout, "使用场景：", section.scenario)
        addInfoItem(sectionLayout, "收集情况：", getCollectionStatus(section.collectionCount))

        binding.llContent.addView(sectionLayout)
    }

    /**
     * Builds the line as "· " + label + value. When isClickable is true and value is non-empty,
     * only the value part becomes a link. For example, label "信息内容：" and value "基本资料" give "·
     * 信息内容：基本资料"; indexOf returns 7 and the span covers indexes 7 to 11. indexOf finds the first
     * match, so the span starts at the earliest place the value text appears in the line.
     */
    private fun addInfoItem(parent: android.widget.LinearLayout, label: String, value: String, isClickable: Boolean = false, targetActivityClass: Class<*>? = null) {
        val itemText = TextView(this)
        val fullText = "· $label$value"
        
        if (isClickable && value.isNotEmpty()) {
            // 创建可点击的SpannableString
            val spannableString = android.text.SpannableString(fullText)
            val startIndex = fullText.indexOf(value)
            val endIndex = startIndex + value.length
            
            // 设置点击事件
            val clickableSpan = object : android.text.style.ClickableSpan() {
                override fun onClick(widget: android.view.View) {
                    // 根据传入的Activity类跳转，如果没有指定则默认跳转到EditResumeActivity
                    val targetActivity = targetActivityClass ?: com.ezen.ehshig.activity.EditResumeActivity::class.java
                    val intent = Intent(this@PersonalInfoDetailActivity, targetActivity)
                    startActivity(intent)
                }
                
                override fun updateDrawState(ds: android.text.TextPaint) {
                    super.updateDrawState(ds)
                    // Drawn in the same teal used for the selected time range, with underline
                    // turned off so the link reads as coloured text.
                    ds.color = 0xFF00BFA5.toInt() // 链接颜色
                    ds.isUnderlineText = false
                }
            }
            
            spannableString.setSpan(clickableSpan, startIndex, endIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemText.text = spannableString
            // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan;
            // without it the span is drawn but onClick never fires.
            itemText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            // Uses the same teal as the link at alpha 0x33, so the pressed highlight is a faint
            // tint of the link colour.
            itemText.highlightColor = 0x3300BFA5 // 点击高亮颜色，半透明
        } else {
            itemText.text = fullText
        }
        
        itemText.textSize = 14f
        itemText.setTextColor(0xFF666666.toInt())
        // Adds dp(4) pixels of extra space between wrapped lines while keeping the line-height
        // multiplier at 1.0.
        itemText.setLineSpacing(dp(4).toFloat(), 1.0f)
        itemText.layoutParams = android.widget.LinearLayout.LayoutParams(-1, -2).apply {
            topMargin = dp(8)
        }
        parent.addView(itemText)
    }

    /**
     * Formats the count into the status text; for example, 3 gives "已收集 3 次" and 0 gives "已收集 0
     * 次".
     */
    private fun getCollectionStatus(count: Int): String {
        return "已收集 $count 次"
    }

    // ==================== 设备信息获取方法 ====================
    
    /**
     * 获取设备UUID
     */
    private fun getDeviceUuid(): String {
        return try {
            maskString(android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: "未知")
        } catch (e: Exception) {
            "未知"
        }
    }
    
    /**
     * 获取设备型号
     */
    private fun getDeviceModel(): String {
        return "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
    }
    
    /**
     * 获取系统版本
     */
    private fun getSystemVersion(): String {
        return "Android ${android.os.Build.VERSION.RELEASE}"
    }
    
    /**
     * 获取OAID
     */
    private fun getOAID(): String {
        // Returns the fixed text "未知", so the OAID card always shows it regardless of the device.
        return "未知"
    }
    
    /**
     * 获取MAC地址
     */
    private fun getMacAddress(): String {
        // Returns the fixed text "未知", so the MAC card always shows it.
        return "未知"
    }
    
    /**
     * 获取设备操作系统
     */
    private fun getDeviceOS(): String {
        return "Android"
    }
    
    /**
     * 获取设备系统版本号（纯数字）
     */
    private fun getSystemVersionNumber(): String {
        // Returns only the release string from Build, for example "13", without the "Android"
        // prefix.
        return android.os.Build.VERSION.RELEASE
    }
    
    /**
     * 获取屏幕分辨率
     */
    private fun getScreenResolution(): String {
        // Reads the pixel size of the current display metrics, so the result follows orientation;
        // for example, 1080 by 2340 in portrait gives "1080x2340".
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return "${width}x${height}"
    }
    
    /**
     * 获取设备语言
     */
    private fun getDeviceLanguage(): String {
        // Uses the first locale of the application's configuration, not the activity's, and
        // returns only its language code, for example "zh".
        return com.ezen.ehshig.HomeApplication.getInstance().resources.configuration.locales[0].language
    }
    
    /**
     * 获取地区
     */
    private fun getDeviceRegion(): String {
        // Returns the country code of that same first locale, for example "CN"; a locale without a
        // region yields an empty string.
        return com.ezen.ehshig.HomeApplication.getInstance().resources.configuration.locales[0].country
    }
    
    /**
     * 获取时区名
     */
    private fun getTimeZone(): String {
        // Returns the default time-zone ID, for example "Asia/Shanghai", read fresh on each call.
        return java.util.TimeZone.getDefault().id
    }
    
    // ==================== 用户信息获取方法 ====================
    
    /**
     * 获取用户信息
     */
    private fun getUserInfo(): Triple<String?, String?, String?> {
        // Queries configDao synchronously on the calling thread and uses only the first row;
        // callers bind the first element as userId and the third as photos.
        val userList = com.ezen.ehshig.data.database.NewLoginDataBase.getInstance(com.ezen.ehshig.HomeApplication.getInstance()).configDao.allData
        // An empty or null result gives three nulls, which getContentByType treats as being logged
        // out.
        return if (!userList.isNullOrEmpty()) {
            val c = userList[0].c
            val a = userList[0].a
            val e = userList[0].e
            Triple(c, a, e)
        } else {
            Triple(null, null, null)
        }
    }
    
    /**
     * 字符串脱敏
     */
    private fun maskString(str: String): String {
        // Empty input and "未知" are returned unchanged. Up to 4 characters are fully hidden, so
        // "abcd" gives "****". Up to 8 characters keep two at each end, so "abcdefgh" gives
        // "ab****gh". Longer input keeps three at each end, so "abcdef123456" gives "abc****456".
        if (str.isEmpty()) return str
        if (str == "未知") return str // 已经是"未知"就不再脱敏
        if (str.length <= 4) return "****"
        if (str.length <= 8) {
            // 短字符串：显示前2位和后2位
            return str.take(2) + "****" + str.takeLast(2)
        }
        // 长字符串：显示前3位和后3位
        return str.take(3) + "****" + str.takeLast(3)
    }
    
    private fun hasPhotos(photos: String?): Boolean {
        return !photos.isNullOrEmpty() && photos.isNotEmpty()
    }

    /**
     * 根据类型返回对应的信息收集情况内容
     */
    private fun getContentByType(type: Int): List<InfoSection> {
        // User info is read once per build and shared by the account-data sections; the
        // content-interaction actions read it again when tapped.
        val (userId, _, photos) = getUserInfo()
        val hasUserId = !userId.isNullOrEmpty() && userId.isNotEmpty()

        return when (type) {
            // The basic-info section is clickable and sets no target, so its content link goes to
            // EditResumeActivity through addInfoItem's default.
            TYPE_PERSONAL_DATA -> listOf(
                InfoSection(
                    title = "基本资料收集情况说明",
                    content = "基本资料",
                    purpose = "为你创建账号",
                    scenario = "你首次注册时",
                    collectionCount = 1,
                    isClickable = true // 基本资料可点击，跳转到编辑页面
                ),
                InfoSection(
                    title = "实名信息收集情况说明",
                    content = "未知",
                    purpose = "实名认证",
                    scenario = "歌手入住首次实名验证时",
                    collectionCount = 0
                )
            )

            TYPE_USAGE_INFO -> listOf(
                InfoSection(
                    title = "位置信息收集情况说明",
                    content = "未知",
                    purpose = "用于向您推荐可能感兴趣的广告以提升浏览体验",
                    scenario = "使用app过程中",
                    collectionCount = 0
                )
            )

            // Only the operating system, version, resolution, language, region and time-zone cards
            // read live values; the identifier cards show "未知" with a count of 0.
            TYPE_DEVICE_INFO -> listOf(
                InfoSection(
                    title = "IMEI收集情况说明",
                    content = "未知",
                    purpose = "用于识别设备，进行信息推送和安全保障等功能。",
                    scenario = "使用App过程中",
                    collectionCount = 0
                ),
                InfoSection(
                    title = "IMSI收集情况说明",
                    content = "未知",
                    purpose = "用于识别设备，进行信息推送和安全保障等功能。",
                    scenario = "使用App过程中",
                    collectionCount = 0
                ),
                InfoSection(
                    title = "OAID收集情况说明",
                    content = getOAID(),
                    purpose = "用于识别设备，进行信息推送和安全保障等功能。",
                    scenario = "使用App过程中",
                    collectionCount = 0
                ),
                InfoSection(
                    title = "MAC收集情况说明",
                    content = getMacAddress(),
                    purpose = "用于识别设备，进行信息推送和安全保障等功能。",
                    scenario = "使用App过程中",
                    collectionCount = 0
                ),
                InfoSection(
                    title = "设备操作系统收集情况说明",
                    content = getDeviceOS(),
                    purpose = "适配你当前设备",
                    scenario = "应用第一次安装启动时",
                    collectionCount = 1
                ),
                InfoSection(
                    title = "设备系统版本收集情况说明",
                    content = getSystemVersionNumber(),
                    purpose = "适配你当前设备",
                    scenario = "应用第一次安装启动时",
                    collectionCount = 1
                ),
                InfoSection(
                    title = "屏幕分辨率收集情况说明",
                    content = getScreenResolution(),
                    purpose = "适配你当前设备",
                    scenario = "应用第一次安装启动时",
                    collectionCount = 1
                ),
                InfoSection(
                    title = "设备语言收集情况说明",
                    content = getDeviceLanguage(),
                    purpose = "适配你当前设备",
                    scenario = "应用第一次安装启动时",
                    collectionCount = 1
                ),
                InfoSection(
                    title = "地区收集情况说明",
                    content = getDeviceRegion(),
                    purpose = "适配你当前设备",
                    scenario = "应用第一次安装启动时",
                    collectionCount = 1
                ),
                InfoSection(
                    title = "时区名收集情况说明",
                    content = getTimeZone(),
                    purpose = "适配你当前设备",
                    scenario = "应用第一次安装启动时",
                    collectionCount = 1
                )
            )

            // Null values from AppUtils fall back to "未知"; the language card reports "mn-CN" only
            // when LanguageUtil returns MONGOL and "zh-CN" for any other setting.
            TYPE_APP_INFO -> listOf(
                InfoSection(
                    title = "应用版本收集情况说明",
                    content = AppUtils.getAppVersionName() ?: "未知",
                    purpose = "用于版本统计和更新推送",
                    scenario = "启动App时",
                    collectionCount = 1
                ),
                InfoSection(
                    title = "应用包名收集情况说明",
                    content = AppUtils.getAppPackageName() ?: "未知",
                    purpose = "用于应用识别",
                    scenario = "启动App时",
                    collectionCount = 1
                ),
                InfoSection(
                    title = "语言设置收集情况说明",
                    content = if (LanguageUtil.getLanguage(this) == LanguageUtil.MONGOL) "mn-CN" else "zh-CN",
                    purpose = "用于多语言适配",
                    scenario = "启动App时",
                    collectionCount = 1
                )
            )

            // Both account cards depend only on whether a user ID exists: when logged in they show
            // the masked ID and "已授权" with a count of 1, and otherwise they show "未登录" and "未授权"
            // with a count of 0.
            TYPE_ACCOUNT_DATA -> listOf(
                InfoSection(
                    title = "用户ID收集情况说明",
                    content = if (!userId.isNullOrEmpty()) maskString(userId) else "未登录",
                    purpose = "用于账号识别",
                    scenario = "登录时",
                    collectionCount = if (hasUserId) 1 else 0
                ),
                InfoSection(
                    title = "微信授权信息收集情况说明",
                    content = if (hasUserId) "已授权" else "未授权",
                    purpose = "用于快捷登录",
                    scenario = "微信登录时",
                    collectionCount = if (hasUserId) 1 else 0
                )
            )

            // The first three rows use onClickAction and the last two use targetActivityClass;
            // because the rows render through addSimpleListItem, the action is checked before the
            // class.
            TYPE_CONTENT_INTERACTION -> listOf(
                InfoSection(
                    title = "喜欢歌曲收集情况说明",
                    content = "喜欢歌曲",
                    purpose = "用于记录您的喜好",
                    scenario = "点赞时",
                    collectionCount = 0,
                    isClickable = true,
                    onClickAction = {
                        val userId = getUserInfo().first
                        if (!userId.isNullOrEmpty() && userId.isNotEmpty()) {
                            // The user ID is read again at tap time, and FriendActivity is opened
                            // with it under the "userid" key only when it is non-empty; for a
                            // logged-out user the tap does nothing.
                            val intent = Intent(this@PersonalInfoDetailActivity, com.ezen.ehshig.activity.FriendActivity::class.java)
                            intent.putExtra("userid", userId)
                            startActivity(intent)
                        }
                    }
                ),
                InfoSection(
                    title = "歌单收集情况说明",
                    content = "创建歌单",
                    purpose = "用于管理您的歌单",
                    scenario = "创建歌单时",
                    collectionCount = 0,
                    isClickable = true,
                    onClickAction = {
                        val userId = getUserInfo().first
                        if (!userId.isNullOrEmpty() && userId.isNotEmpty()) {
                            val intent = Intent(this@PersonalInfoDetailActivity, com.ezen.ehshig.activity.FriendActivity::class.java)
                            intent.putExtra("userid", userId)
                            startActivity(intent)
                        }
                    }
                ),
                InfoSection(
                    title = "歌单收集情况说明",
                    content = "收藏歌单",
                    purpose = "用于管理您的歌单",
                    scenario = "创建歌单时",
                    collectionCount = 0,
                    isClickable = true,
                    onClickAction = {
                        val userId = getUserInfo().first
                        if (!userId.isNullOrEmpty() && userId.isNotEmpty()) {
                            val intent = Intent(this@PersonalInfoDetailActivity, com.ezen.ehshig.activity.FriendActivity::class.java)
                            intent.putExtra("userid", userId)
                            startActivity(intent)
                        }
                    }
                ),
                InfoSection(
                    title = "收藏记录收集情况说明",
                    content = "收藏记录",
                    purpose = "用于记录您的喜好",
                    scenario = "收藏时",
                    collectionCount = 0,
                    isClickable = true,
                    targetActivityClass = com.ezen.ehshig.activity.CollectionActivity::class.java
                ),
                InfoSection(
                    title = "下载记录收集情况说明",
                    content = "下载记录",
                    purpose = "用于记录您的下载历史",
                    scenario = "下载时",
                    collectionCount = 0,
                    isClickable = true,
                    targetActivityClass = com.ezen.ehshig.activity.DownloadHistoryActivity::class.java
                )
            )

            // Fixed descriptive sections with a count of 0; nothing here reads user or device
            // data.
            TYPE_SOCIAL_RELATION -> listOf(
                InfoSection(
                    title = "关注歌手收集情况说明",
                    content = "用户主动操作",
                    purpose = "用于展示您关注的歌手",
                    scenario = "关注歌手时",
                    collectionCount = 0
                ),
                InfoSection(
                    title = "收藏歌单收集情况说明",
                    content = "用户主动操作",
                    purpose = "用于管理您收藏的歌单",
                    scenario = "收藏歌单时",
                    collectionCount = 0
                )
            )

            TYPE_PLAY_HISTORY -> listOf(
                InfoSection(
                    title = "歌曲播放记录收集情况说明",
                    content = "自动记录",
                    purpose = "用于历史记录展示和推荐",
                    scenario = "播放歌曲时",
                    collectionCount = 0
                ),
                InfoSection(
                    title = "MV观看记录收集情况说明",
                    content = "自动记录",
                    purpose = "用于历史记录展示",
                    scenario = "观看MV时",
                    collectionCount = 0
                )
            )

            // getFeedbackCount is called each time the list is built, so reopening the page or
            // choosing a time range picks up the current count.
            TYPE_FEEDBACK_HISTORY -> listOf(
                InfoSection(
                    title = "意见反馈收集情况说明",
                    content = "用户主动提交",
                    purpose = "用于产品改进",
                    scenario = "提交反馈时",
                    collectionCount = com.ezen.ehshig.viewmodel.BugReportViewModel.getFeedbackCount()
                )
            )

            else -> emptyList()
        }
    }
}
