/*
 * Shows the VIP card purchase screen: a horizontal pager of cards loaded through CardViewModel,
 * with a buy button and labels that follow the selected card. The launch extras "from" and
 * "songid" are read once in onCreate. They are then reused for analytics events, the saved payment
 * context and the links to the card list and redemption screens. The list observer and the page
 * callback both write the price and message labels. A buy click reads the same list at the pager's
 * current index, records the payment and asks BuyViewModel to place the order. An EventBus
 * registration, undone in onDestroy, sends the user on to the card list when a MessageEvent
 * arrives.
 */
package com.ezen.ehshig.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.svideo.common.utils.ScreenUtils
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.ehshig.adapter.CardAdapter
import com.ezen.ehshig.databinding.ActivityCardBinding
import com.ezen.ehshig.model.PaymentContext
import com.ezen.ehshig.util.MessageEvent
import com.ezen.ehshig.util.addSongPlaybackInfo
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.parsePrice
import com.ezen.ehshig.viewmodel.BuyViewModel
import com.ezen.ehshig.viewmodel.CardViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import umeng.MobclickAgentDelegate

class CardActivity: BaseActivity() {

    /**
     * Keeps the buy label and message in step with the swiped page; a list not yet loaded, or an
     * index past its end, blanks both labels instead of failing.
     */
    inner class ScaleChangeListener: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val data = viewModel.cardList.value?.getOrNull(position)
            binding.ibBuyText.text = data?.price ?: ""
            binding.msgLabel.text = data?.msg ?: ""
        }
    }

    companion object {
        /**
         * songid is only added when given, so onCreate reads null for it otherwise.
         */
        fun start(context: Context, from: EventFrom, songId: String? = null) {
            val intent = Intent(context, CardActivity::class.java)
            intent.putExtra("from", from.value)
            songId?.let { intent.putExtra("songid", it) }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCardBinding
    private var from: EventFrom? = null
    private var songId: String? = null

    private val viewModel: CardViewModel by viewModels()
    private val buyViewModel: BuyViewModel by viewModels()

    private val cardAdapter = CardAdapter()
    private val scrollListener = ScaleChangeListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarIMG()

        binding = ActivityCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val from = intent.getStringExtra("from")
        // A missing extra leaves from null, and the analytics and payment code then fall back to
        // an other_jump source.
        this.from = if (from != null) EventFrom.fromValue(from) else null
        songId = intent.getStringExtra("songid")
        sendVipCardCenterEvent()
        binding.productPager.adapter = cardAdapter
        // Keeps two pages on each side of the current one laid out, so neighbouring cards are
        // ready while swiping.
        binding.productPager.offscreenPageLimit = 2
        val width = ScreenUtils.getWidth(this) - getDp(30)
        // The pager height is 9/16 of the screen width less a margin. For example, a 1080 px
        // screen with getDp(30) at 90 px gives a width of 990 and a height of 990 * 9 / 16 = 556
        // after integer division.
        val height = width * 9 / 16
        binding.productPager.layoutParams.height = height
        binding.productPager.registerOnPageChangeCallback(scrollListener)
        binding.ibBuy.setOnClickListener {
            val item = binding.productPager.currentItem
            // Nothing happens when the list is empty or not loaded yet.
            viewModel.cardList.value?.getOrNull(item)?.let {
                sendStartPurchaseVipCardEvent(it.id, it.price)
                // The same parsed price is stored as both the original and the paid amount, and
                // the payment is recorded before the order request is made.
                PaymentContext.savePayment(
                    EventProperties.PaymentType.VIP_CARD,
                    it.id,
                    it.price.parsePrice(),
                    it.price.parsePrice(),
                    this.from ?: EventFrom.OtherJump("other_jump"),
                    songId
                )
                buyViewModel.orderingCard(it.id)
            }
        }
        binding.cardList.setOnClickListener {
            val intent = Intent(this, CardListActivity::class.java)
            this.from?.let { intent.putExtra("from", it.value) }
            startActivity(intent)
        }
        binding.redemption.setOnClickListener {
            val intent = Intent(this, RedemptionActivity::class.java)
            this.from?.let { intent.putExtra("from", it.value) }
            startActivity(intent)
        }
        // The result arrives through the cardList observer set up in listingViewModel.
        viewModel.loadCardList()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the page callback and EventBus registrations made in onCreate.
        binding.productPager.unregisterOnPageChangeCallback(scrollListener)
        EventBus.getDefault().unregister(this)
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.cardList.observe(this) { cards ->
            cardAdapter.setNewData(cards)
            // After new data the labels show the first card's price and message, or are empty when
            // there are no cards.
            binding.ibBuyText.text = viewModel.cardList.value?.getOrNull(0)?.price ?: ""
            binding.msgLabel.text = viewModel.cardList.value?.getOrNull(0)?.msg ?: ""
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MessageEvent) {
        // Any MessageEvent, whatever it carries, leads to the card list screen.
        viewModel.gotoActivity(CardListActivity::class.java)
    }

    // MARK: ums event
    // 会员中心
    private fun sendVipCardCenterEvent() {
        val eventFrom = from ?: EventFrom.OtherJump("other_jump")
        val properties = EventProperties.create().from(eventFrom)
        if (!songId.isNullOrEmpty()) {
            // The !! is covered by the isNullOrEmpty check, since songId is only assigned in
            // onCreate.
            properties.addSongPlaybackInfo(songId!!)
        }
        val param = properties.build()
        MobclickAgentDelegate.onEventObject(this, "eg_vip_card_center", param)
    }

    // 开始购买会员卡
    private fun  sendStartPurchaseVipCardEvent(cardId: String, price: String) {
        val eventFrom = from ?:  EventFrom.OtherJump("other_jump")
        // The start-purchase event carries the card id and the parsed price as both original and
        // sale price, plus song details when the screen was opened for a song.
        val properties = EventProperties.create()
            .purchaseType(EventProperties.PaymentType.VIP_CARD)
            .from(eventFrom)
            .vipTypeId(cardId)
            .originalPrice(price.parsePrice())
            .price(price.parsePrice())
        if (!songId.isNullOrEmpty()) {
            properties.addSongPlaybackInfo(songId!!)
        }
        val param = properties.build()
        MobclickAgentDelegate.onEventObject(this, "eg_start_purchase", param)
    }

}
