/*
 * Shows a bottom sheet of VIP membership products, lets the user pick one and places an order for
 * it. onViewCreated reads the arguments and builds the agreement checkbox text, which has a
 * tappable agreement link. It then starts one coroutine that loads the products into a horizontal
 * list and wires up the buy button. Products come from the arguments, or from the network if none
 * were passed. Buying is gated on the agreement checkbox: if it is unchecked, a confirmation
 * dialog must be accepted first. Most user steps, and dismissal, send an analytics action event
 * tagged with the entry source and the optional song id.
 */
package com.ezen.ehshig.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.svideo.common.utils.ScreenUtils
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.MemberProductAdapter
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.databinding.SheetMemberProductBinding
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import com.ezen.ehshig.model.PaymentContext
import com.ezen.ehshig.model.VipTypeModel
import com.ezen.ehshig.model.VipUserModel
import com.ezen.ehshig.util.addSongPlaybackInfo
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.parsePrice
import com.ezen.ehshig.util.toInt
import com.ezen.ehshig.view.BainuSeparationItemDecoration
import com.ezen.ehshig.viewmodel.BuyViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import umeng.MobclickAgentDelegate

class MemberPaySheet : BaseBottomSheetDialogFragment() {
    private lateinit var binding: SheetMemberProductBinding
    /**
     * Required argument; when it is missing the sheet dismisses itself at once. The value is
     * passed unchanged to orderingMember.
     */
    private lateinit var type: String
    private val buyViewModel: BuyViewModel by viewModels()
    private var from: EventFrom? = null
    private var songId: String? = null
    /**
     * Null means setUpProducts fetches the list from the server; a list passed in the arguments
     * skips that fetch.
     */
    private var products : ArrayList<VipTypeModel>? = null

    private var mAdapter: MemberProductAdapter? = null
    /**
     * Width of one product card, sized so three cards fill the screen. It is computed in
     * onViewCreated before the adapter is built.
     */
    private var itemWidth = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = SheetMemberProductBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.MemberPayBottomSheetDialog)
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet instead of
        // leaving it half open.
        dialog.behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "type" argument the sheet dismisses, and the return leaves onViewCreated so
        // nothing below is set up.
        type = requireArguments().getString("type") ?: let {
            dismiss()
            return
        }
        from = requireArguments().getString("from")?.let { EventFrom.fromValue(it) }
        songId = requireArguments().getString("songid")
        // API 33 and later use the class-typed overload; older versions only have the untyped
        // call.
        products = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelableArrayList("products", VipTypeModel::class.java)
        } else {
            requireArguments().getParcelableArrayList("products")
        }

        val width = ScreenUtils.getWidth(requireContext())
        val height5 = 5.dp
        val height10 = 10.dp

        // Subtracts two 5dp gaps between cards and two 10dp outer margins, then splits the rest by
        // three. Example: a 1080px screen at density 3 gives (1080 - 30 - 60) / 3 = 330px per
        // card.
        itemWidth = (width - height5 * 2 - height10 * 2) / 3

        val spannableString =
                SpannableStringBuilder(Html.fromHtml(getString(R.string.app_member_agreement_contract), Html.FROM_HTML_MODE_LEGACY))

        val agreement = getString(R.string.app_member_agreement)
        // The link span covers the first occurrence of the agreement text inside the rendered
        // contract text.
        val start = spannableString.toString().indexOf(agreement)
        val end = start + agreement.length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // click
                sendVipPayDialogActionEvent("view_agreement")
                // Mongolian-language users get one agreement page, all other languages get the
                // other.
                if (LanguageUtil.getLanguage(requireContext()) == LanguageUtil.MONGOL)
                    buyViewModel.gotoWeb("https://web.vendor.example/help/memberagreement")
                else
                    buyViewModel.gotoWeb("https://web.vendor.example/help/memberagreement_cn_android")
            }
        }, start, end, 0)
        binding.cbUserAgreement.text = spannableString
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.cbUserAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.cbUserAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (this.checkingAgreementWithDialog) return@setOnCheckedChangeListener
            sendVipPayDialogActionEvent(
                if (isChecked) "check_agreement"
                else "uncheck_agreement"
            )
        }
        // The opening event records whether the agreement box starts checked.
        sendMemberPaySheetEvent()

        // The order matters because setUpPay reads the products field that setUpProducts may have
        // just filled.
        lifecycleScope.launchSafe {
            setUpProducts(height5, height10)
            setUpPay()
        }
    }

    private fun sendMemberPaySheetEvent() {
        // Falls back to an "other_jump" source when no "from" argument was given.
        val from = from ?: EventFrom.OtherJump("other_jump")
        val map = EventProperties.create()
            .from(from)
            .custom(
                "eg_agreement_checked",
                binding.cbUserAgreement.isChecked.toInt()
            )
            .addSongPlaybackInfo(songId)
            .build()
        MobclickAgentDelegate.onEventObject(requireContext(), "eg_vip_pay_dialog", map)
    }

    /**
     * Set to true when the agreement warning is shown. It is cleared on cancel, or 100ms after the
     * box is ticked on confirm.
     */
    private var checkingAgreementWithDialog = false

    private suspend fun setUpProducts(height5: Int, height10: Int) {
        if (products == null) {
            // 尝试拿用户id
            var params: Map<String, String> = mutableMapOf()
            try {
                // Fetching user ids is best effort: on failure the map stays empty and the list is
                // still requested.
                params = buyViewModel.getUserIdsOb(mutableMapOf()).invoke()
            } catch (_: Exception) {
            }

            val vipUserModel: VipUserModel = Api()
                    .getVipList(params)
                    .async()
            // A null viplist becomes an empty list, so products is non-null once the fetch
            // returns.
            products = ArrayList(vipUserModel.viplist ?: emptyList())
        }
        products?.let {
            binding
                    .productContainer
                    .addItemDecoration(
                            BainuSeparationItemDecoration(0, height5)
                                    .setFristItemOffset(height10)
                                    .setLastItemOffset(height10)
                    )
            binding
                    .productContainer
                    .layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Selecting a card puts its sale price on the buy button and logs the selection.
            mAdapter = MemberProductAdapter(it, itemWidth) { product ->
                binding.ibBuy.text = product.sale.toString()
                sendVipPayDialogActionEvent("select_product", product)
            }

            binding.productContainer.adapter = mAdapter
        } ?: let {
            binding.productContainer.visibility = View.GONE
        }
    }

    private fun setUpPay() {
        val products = this.products
        // With no products the buy button is hidden and no click handler is set.
        if (products.isNullOrEmpty().not()) {
            products?.let {
                // The button first shows the first product's sale price and logs it as the default
                // product.
                binding.ibBuy.text = it[0].sale.toString()
                sendVipPayDialogActionEvent("default_product", it[0])
                binding.ibBuy.setOnClickListener {
                    // Runs in a coroutine because the warning dialog's answer is awaited with a
                    // suspending call.
                    lifecycleScope.launchSafe {
                        if (!binding.cbUserAgreement.isChecked) {
                            checkingAgreementWithDialog = true
                            sendVipPayDialogActionEvent("agreement_warning_show")
                            val agreementDialog =
                                RxDialogSure(requireContext()).apply {
                                    setTitle(getString(R.string.app_member_agreement_warning))
                                    setSure(getString(R.string.sure_yes))
                                    setNo(getString(R.string.sure_no))
                                }
                            // Suspends until the user answers; false ends the click without
                            // ordering.
                            val confirmed = agreementDialog.dialogOb.invoke()
                            if (!confirmed) {
                                sendVipPayDialogActionEvent("agreement_warning_cancel")
                                checkingAgreementWithDialog = false
                                return@launchSafe
                            }
                            sendVipPayDialogActionEvent("agreement_warning_confirm")
                            // Ticking the box fires its listener, but the flag is still true, so
                            // no "check_agreement" event is sent. The flag stays true for another
                            // 100ms.
                            binding.cbUserAgreement.isChecked = true
                            delay(100)
                            checkingAgreementWithDialog = false
                        }

                        // Nothing is ordered if the adapter reports no selected product.
                        mAdapter?.selectedProduct?.let { product ->
                            sendStartPurchaseVipEvent(product)
                            // The payment details are stored before the order is placed: the
                            // product id, the parsed money and price, the source and the song id.
                            PaymentContext.savePayment(
                                EventProperties.PaymentType.VIP_PAY_DIALOG,
                                product.id,
                                product.money.parsePrice(),
                                product.price.parsePrice(),
                                from ?: EventFrom.OtherJump("other_jump"),
                                songId
                            )
                            // Places the order with the product id, this sheet's type argument and
                            // the optional song id.
                            buyViewModel.orderingMember(product.id, type, songId)
                        }
                    }
                }
            }
        } else {
            binding.ibBuy.visibility = View.GONE
        }
    }

    private fun sendStartPurchaseVipEvent(product: VipTypeModel) {
        val map = EventProperties.create()
            .purchaseType(EventProperties.PaymentType.VIP_PAY_DIALOG)
            .from(from ?: EventFrom.OtherJump("other_jump"))
            .vipTypeId(product.id)
            .originalPrice(product.money.parsePrice())
            .price(product.price.parsePrice())
            .apply {
                // Song playback info is added only for a non-empty song id. The opening event adds
                // it without this check.
                if (!songId.isNullOrEmpty()) addSongPlaybackInfo(songId)
            }
            .build()
        MobclickAgentDelegate.onEventObject(requireContext(), "eg_start_purchase", map)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sends a "close" event however the sheet is dismissed, with the selected product if there
        // is one.
        sendVipPayDialogActionEvent("close", mAdapter?.selectedProduct)
    }

    /**
     * With no product the event carries only the source, the action and any song info. With a
     * product it also carries the product's id and its parsed original and current prices.
     */
    private fun sendVipPayDialogActionEvent(action: String, product: VipTypeModel? = null) {
        val map = EventProperties.create()
            .from(from ?: EventFrom.OtherJump("other_jump"))
            .action(action)
            .apply {
                product?.let {
                    vipTypeId(it.id)
                    originalPrice(it.money.parsePrice())
                    price(it.price.parsePrice())
                }
            }
            .apply {
                if (!songId.isNullOrEmpty()) addSongPlaybackInfo(songId)
            }
            .build()
        MobclickAgentDelegate.onEventObject(requireContext(), "eg_vip_pay_dialog_action", map)
    }
}
