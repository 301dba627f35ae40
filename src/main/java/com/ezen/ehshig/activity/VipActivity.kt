/*
 * Shows a VIP membership screen with the user's membership date, song count and avatar, a list of
 * VIP plans to buy, and rows for help, agreement and card redemption. onCreate reads the type,
 * songid and from extras, and those values travel into every analytics event, the card screen and
 * the order request. VipViewModel supplies user info, the plan list and a loading flag, while
 * BuyViewModel's loading flag drives a modal dialog. Tapping a plan may first ask for
 * confirmation, then either opens a web page or records payment details and places an order. Any
 * MessageEvent posted on EventBus reloads the user info, from registration in onCreate until
 * onDestroy.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityVipBinding
import com.ezen.ehshig.model.PaymentContext
import com.ezen.ehshig.model.VipTypeModel
import com.ezen.ehshig.model.VipUserModel
import com.ezen.ehshig.util.DensityUtil
import com.ezen.ehshig.util.MessageEvent
import com.ezen.ehshig.util.StatusBarUtil
import com.ezen.ehshig.util.addSongPlaybackInfo
import com.ezen.ehshig.util.parsePrice
import com.ezen.ehshig.viewmodel.BuyViewModel
import com.ezen.ehshig.viewmodel.VipViewModel
import crossoverone.statuslib.StatusUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import umeng.MobclickAgentDelegate

class VipActivity : BaseActivity() {
    private lateinit var binding: ActivityVipBinding
    private var vipViewModel: VipViewModel? = null
    private var bayViewModel: BuyViewModel? = null
    /**
     * Passed unchanged to orderingMember as the order's type argument.
     */
    private var type: String? = null
    /**
     * Optional song id from the extras; when it is non-empty, it adds song playback info to both
     * analytics events, and it is always forwarded to CardActivity, PaymentContext and
     * orderingMember.
     */
    private var songid: String? = null
    /**
     * Null when the extra is absent or holds null; every user of this field then falls back to
     * EventFrom.OtherJump("other_jump").
     */
    private var from: EventFrom? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusUtil.setSystemStatus(this, true, true)
        binding = ActivityVipBinding.inflate(layoutInflater)

        setContentView(binding.root)
        vipViewModel?.update()
        vipViewModel?.updateVipList()
        EventBus.getDefault().register(this)

        // Each extra is read only when its key exists, so a missing key leaves the field null
        // rather than overwriting it.
        val intent = getIntent()
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getString("type")
        }
        if (bundle != null && bundle.containsKey("songid")) {
            songid = bundle.getString("songid")
        }
        if (bundle != null && bundle.containsKey("from")) {
            val fromValue = bundle.getString("from")
            from = fromValue?.let { EventFrom.fromValue(it) }
        }
        // Runs after the extras are parsed, so the vip-center event already carries from and
        // songid.
        sendVipCenterEvent()
    }

    override fun initViews() {
        super.initViews()
        // Turns off the pull-to-refresh gesture; the spinner is still shown and hidden from code
        // by the loading observer.
        binding.vipRefresh.isEnabled = false
        findViewById<View>(R.id.vip_history_down).setOnClickListener { v: View? -> vipViewModel!!.gotoActivity(MemberListActivity::class.java) }
        binding.includeAboutVip.optionIconView.setImageResource(R.drawable.vip_about)
        binding.includeContractVip.optionIconView.setImageResource(R.drawable.vip_contract)
        binding.includeRedeemVip.optionIconView.setImageResource(R.drawable.vip_redeem)
        // The vip_hint string must contain the literal 70%, because the gold span starts at its
        // index and covers its three characters; for example, with 70% at index 5 the span covers
        // indices 5 to 8, end exclusive.
        val hint = getString(R.string.vip_hint)
        val discout = "70%"
        val index = hint.indexOf(discout)
        val style = SpannableStringBuilder(hint).apply {
            setSpan(ForegroundColorSpan(getColor(R.color.gold)), index, index + discout.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Mongolian mode shows the optionTitleView and vipHint views and hides the Zh variants;
        // every other language does the reverse, and both branches reuse the same span-styled
        // hint.
        if (LanguageUtil.getLanguage(this) == LanguageUtil.MONGOL) {
            binding.includeAboutVip.optionTitleView.setText(getString(R.string.about_vip))
            binding.includeContractVip.optionTitleView.setText(getString(R.string.contract_vip))
            binding.includeRedeemVip.optionTitleView.setText(getString(R.string.member_card))
            binding.includeAboutVip.optionTitleView.visibility = View.VISIBLE
            binding.includeContractVip.optionTitleView.visibility = View.VISIBLE
            binding.includeRedeemVip.optionTitleView.visibility = View.VISIBLE
            binding.includeAboutVip.optionTitleZhView.visibility = View.GONE
            binding.includeContractVip.optionTitleZhView.visibility = View.GONE
            binding.includeRedeemVip.optionTitleZhView.visibility = View.GONE
            binding.vipHint.text = style
            binding.vipHint.visibility = View.VISIBLE
            binding.vipHintZh.visibility = View.GONE
        } else {
            binding.includeAboutVip.optionTitleZhView.text = getString(R.string.about_vip)
            binding.includeContractVip.optionTitleZhView.text = getString(R.string.contract_vip)
            binding.includeRedeemVip.optionTitleZhView.text = getString(R.string.member_card)
            binding.includeAboutVip.optionTitleView.visibility = View.GONE
            binding.includeContractVip.optionTitleView.visibility = View.GONE
            binding.includeRedeemVip.optionTitleView.visibility = View.GONE
            binding.includeAboutVip.optionTitleZhView.visibility = View.VISIBLE
            binding.includeContractVip.optionTitleZhView.visibility = View.VISIBLE
            binding.includeRedeemVip.optionTitleZhView.visibility = View.VISIBLE
            binding.vipHintZh.setText(style)
            binding.vipHint.visibility = View.GONE
            binding.vipHintZh.visibility = View.VISIBLE
        }

        // The language is checked on each tap rather than once, so the page chosen follows the
        // current language setting.
        binding.includeAboutVip.root
            .setOnClickListener(View.OnClickListener { v: View? ->
                if (LanguageUtil.getLanguage(this) == LanguageUtil.MONGOL) {
                    vipViewModel?.gotoWeb("https://web.vipapp.example/help/memberabout")
                } else {
                    // Outside Mongolian mode, the about row and the contract row open the same
                    // agreement page.
                    vipViewModel?.gotoWeb("https://web.vipapp.example/help/memberagreement_cn_android")
                }
            })

        binding.includeContractVip.root
            .setOnClickListener(View.OnClickListener { v: View? ->
                if (LanguageUtil.getLanguage(this) == LanguageUtil.MONGOL) {
                    vipViewModel?.gotoWeb("https://web.vipapp.example/help/memberagreement")
                } else {
                    vipViewModel?.gotoWeb("https://web.vipapp.example/help/memberagreement_cn_android")
                }
            })

        binding.includeRedeemVip.root
            .setOnClickListener(View.OnClickListener { v: View? ->
                val eventFrom = from ?: EventFrom.OtherJump("other_jump")
                CardActivity.start(this, eventFrom, songid)
            })
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // Both view models are scoped to this activity, so they live as long as it does.
        vipViewModel = ViewModelProvider(this).get(VipViewModel::class.java)
        vipViewModel!!.getVipUserLiveData().observe(this, Observer<VipUserModel?> { vipUserModel: VipUserModel? ->
            if (vipUserModel == null) {
                return@Observer
            }
            binding.vipMemberDate.text = vipUserModel.membertime
            binding.vipSongCount.text = vipUserModel.songcount
            // The dark gray color appears while loading, on a load error and when photos is null.
            val options = RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark)
            Glide.with(this)
                .load(vipUserModel.photos)
                .apply(options)
                .into(binding.vipUserImg)
        })
        vipViewModel?.getVipListLiveData()?.observe(this, Observer<List<VipTypeModel>?> { list: List<VipTypeModel>? ->
            buildVopTypeList(list!!)
        })

        // The plan-list loading flag drives only the refresh spinner; a null value counts as not
        // loading.
        vipViewModel?.getLoadingModel()?.observe(this, Observer<Boolean?> { loading: Boolean? ->
            binding.vipRefresh.setRefreshing(loading == true)
        })
        bayViewModel = ViewModelProvider(this).get(BuyViewModel::class.java)
        // Purchase loading uses a blocking dialog instead of the spinner, so a second plan cannot
        // be tapped while an order is in progress.
        bayViewModel?.getLoadingModel()?.observe(this, Observer<Boolean?> { loading: Boolean? ->
            if (loading == true) {
                showLoadDialog()
            } else {
                cancelLoadDialog()
            }
        })
    }

    /**
     * Delivered on the main thread; any MessageEvent, whatever it contains, triggers a user-info
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent?) {
        vipViewModel!!.update()
    }

    private fun buildVopTypeList(list: List<VipTypeModel>) {
        val options = RequestOptions()
            .placeholder(R.color.colorGrayDark)
            .error(R.color.colorGrayDark)
            .fallback(R.color.colorGrayDark)
        // All rows are cleared, then the hint header is added back, so it stays first and a
        // repeated list emission replaces the plans instead of adding copies.
        val head = binding.vipHintContainer
        binding.vipTypeList.removeAllViews()
        binding.vipTypeList.addView(head)
        val displayMetrics = resources.displayMetrics
        // Items span the screen width less 40dp and keep a 692:212 aspect ratio
        var width = DensityUtil.px2dip(this, displayMetrics.widthPixels) - 40
        // For example, a width of 320 gives 320 / 692 * 212 = 98.03, truncated to a height of 98.
        val height = (width / 692.0 * 212).toInt()
        for (i in list.indices) {
            // The view is inflated without a parent, so it has no layout params until addView
            // gives it LinearLayout's default params; that is what makes the cast below succeed.
            val listItemView = layoutInflater.inflate(R.layout.vip_type_view, null)
            binding.vipTypeList.addView(listItemView)
            val lp = listItemView.layoutParams as LinearLayout.LayoutParams
            lp.width = DensityUtil.dip2px(this, width.toFloat())
            lp.height = DensityUtil.dip2px(this, height.toFloat())
            // Puts a gap of 10 above each plan, converted to pixels like the width and height.
            lp.topMargin = DensityUtil.dip2px(this, (10).toFloat())
            listItemView.layoutParams = lp
            val mImageView = listItemView.findViewById<ImageView>(R.id.vip_type_view_img)
            Glide.with(this)
                .load(list[i].img)
                .apply(options)
                .into(mImageView)
            // The tag stores the plan's index, and the click handler uses it to look up the plan
            // in the same list this row was built from.
            listItemView.tag = i
            listItemView.setOnClickListener(View.OnClickListener { v: View ->
                val tag = v.tag as Int
                val model = list[tag]
                // A plan with non-empty text first shows that text in a yes/no dialog, and buyVip
                // runs only if the user confirms; a plan without text is bought at once.
                if (!TextUtils.isEmpty(model.text)) {
                    addDisposable(alertSureDialog(
                        model.text,
                        getString(R.string.vip_yes),
                        getString(R.string.vip_no))
                        .subscribe { sureConfirm: Boolean ->
                            if (sureConfirm) {
                                buyVip(model)
                            }
                        })
                } else {
                    buyVip(model)
                }
            })
        }
    }

    private fun buyVip(typeModel: VipTypeModel) {
        // The start-purchase event is logged before either path is taken, so it is sent even when
        // the plan only opens a web page.
        sendStartPurchaseVipEvent(typeModel)
        // A url that still has characters after whitespace and control characters are trimmed
        // sends the user to a web page and skips the in-app order.
        if (typeModel.url != null && !typeModel.url.trim { it <= ' ' }.equals("", ignoreCase = true)) {
            bayViewModel!!.gotoWeb(typeModel.url)
        } else {
            val eventFrom = from ?: EventFrom.OtherJump("other_jump")
            val paymentType = EventProperties.PaymentType.VIP_CENTER
            val paymentObjectId: String = typeModel.id

            // money is read as the original price and price as the charged price, the same mapping
            // the start-purchase event uses.
            val originalPrice = typeModel.money.parsePrice()
            val price = typeModel.price.parsePrice()
            // Payment details are stored before the order request is started.
            PaymentContext.savePayment(paymentType, paymentObjectId, originalPrice, price, eventFrom,songid)
            bayViewModel!!.orderingMember(typeModel.id, type, songid)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if registration happened, so unregister is not called on an object that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun sendVipCenterEvent() {
        val eventFrom = from ?: EventFrom.OtherJump("other_jump")
        // The from value is always set, using the fallback when it is null; song info is added
        // only when songid is non-empty.
        val eventReporting = EventProperties.create().from(eventFrom)
        val songId = songid
        if (!songId.isNullOrEmpty()) {
            eventReporting.addSongPlaybackInfo(songId)
        }
        MobclickAgentDelegate.onEventObject(this, "eg_vip_center", eventReporting.build())
    }

    private fun sendStartPurchaseVipEvent(typeModel: VipTypeModel) {
        val eventFrom = from ?: EventFrom.OtherJump("other_jump")
        val originalPrice = typeModel.money.parsePrice()
        val price = typeModel.price.parsePrice()
        // Holds the same VIP_CENTER payment type, plan id and parsed prices that buyVip later
        // stores in PaymentContext.
        val eventReport = EventProperties.create()
            .purchaseType(EventProperties.PaymentType.VIP_CENTER)
            .from(eventFrom)
            .vipTypeId(typeModel.id)
            .originalPrice(originalPrice)
            .price(price)
        val songId = songid
        if (!songId.isNullOrEmpty()) {
            eventReport.addSongPlaybackInfo(songId)
        }
        MobclickAgentDelegate.onEventObject(this, "eg_start_purchase", eventReport.build())
    }

    companion object {
        const val AD_VIP_TYPE = "ad"
        const val SONG_VIP_TYPE = "song"
        const val USER_VIP_TYPE = "user"
        const val DOWNLOAD_VIP_TYPE = "download"
        const val AD_VIP_TYPE_INSERT = "ad_insert"
        const val DOWNLOAD_LIST_VIP_TYPE = "download_list"
        const val DOWNLOAD_REVOKE_VIP_TYPE = "download_revoke"
        const val LISTING_VIP_TYPE = "listing"
        const val REWARD_NO_AD_TYPE = "rewardnoad"
        const val FIRST_SCREEN_REWARD_NO_AD_TYPE = "firstscreenrewardnoad"
        const val REWARD_AD_TYPE = "rewardad"
        const val FIRST_SCREEN_REWARD_AD_TYPE = "firstscreenrewardad"
        const val JUMP_VIP_TYPE = "jump"
        const val JUMP_PAY_TYPE = "jumpPay"
        const val JUMP_PAY_DIALOG_TYPE = "jumpPayDialog"
    }
}
