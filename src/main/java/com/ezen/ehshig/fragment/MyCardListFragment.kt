/*
 * Shows the user's purchased cards in a list and lets them act on each one. onViewCreated reads
 * the "from" argument, attaches the adapter, and observes the view model's card list before asking
 * it to load. Item child clicks branch on the card's touser field. If it is empty, the user picks
 * between charging the card to themselves and gifting it through a share sheet. Otherwise the
 * card's stored tousermsg is shown in an alert. Both charge and gift choices first log an
 * analytics event tagged with the parsed origin.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.base.model.EventFrom
import com.ezen.base.model.EventProperties
import com.ezen.base.model.SharingSongModel
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.DidBuyCardAdapter
import com.ezen.ehshig.databinding.FragmentMyCardListBinding
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.model.DidPayCardModel
import com.ezen.ehshig.sheet.ShareSheet
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.showAlertDialog
import com.ezen.ehshig.view.BainuSeparationItemDecoration
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.viewmodel.MyCardListViewModel
import com.ezen.ehshig.viewmodel.SharingViewModel
import umeng.MobclickAgentDelegate

class MyCardListFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {
    private lateinit var binding: FragmentMyCardListBinding
    /**
     * Null when no "from" argument was passed; the event senders then fall back to an OtherJump
     * origin.
     */
    private var from: EventFrom? = null
    private val viewModel: MyCardListViewModel by viewModels()
    private val adapter: DidBuyCardAdapter = DidBuyCardAdapter(false)
    private val sharingViewModel: SharingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyCardListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        from = arguments?.getString("from")?.let { EventFrom.fromValue(it) }
        adapter.setOnItemChildClickListener(this)
        binding.recyclerView.adapter = adapter
        val decoration = BainuSeparationItemDecoration(1, getDp(10))
        binding.recyclerView.addItemDecoration(decoration)
        // The observer is registered before loadCardList, so the loaded list reaches the adapter.
        // Tying it to viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.cardList.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
        }
        viewModel.loadCardList()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast assumes every adapter item is a DidPayCardModel.
        val item = adapter.getItem(position) as DidPayCardModel
        // An empty touser leads to the charge-or-gift dialog; any other value only displays
        // tousermsg.
        if (item.touser.isEmpty()) {
            val dialog = ListDialog(requireContext())
            dialog.setList(listOf(getString(R.string.charge_to_me), getString(R.string.charge_to_other)))
            dialog.show()
            lifecycleScope.launchSafe {
                // The coroutine waits here for the dialog's selected index before acting.
                val pos = dialog.observable()
                // Index 0 is the first list entry, charge_to_me; any other index takes the gift
                // path.
                if (pos == 0) {
                    sendChargeCardToMeEvent(item)
                    viewModel.chargeToMe(item)
                } else {
                    sendGiftCardToFriendEvent(item)
                    val shareSheet = ShareSheet()
                    shareSheet.sharingSongModel = SharingSongModel()
                    shareSheet.show(childFragmentManager, null)
                    // Sets a flag shared across SharingViewModel instances before the share flow
                    // runs.
                    if (!SharingViewModel.isInitBainu) {
                        SharingViewModel.isInitBainu = true
                    }
                    // Waits for the sheet's result and combines it with the card to build the
                    // sharing model.
                    val sharingSongModel = shareSheet.getObservable().invoke()
                    val model = viewModel.getSharingModel(item, sharingSongModel)
                    sharingViewModel.sharing(model, requireActivity())
                }
            }
        } else {
            lifecycleScope.launchSafe {
                // A null tousermsg becomes an empty alert message.
                val tousermsg = item.tousermsg ?: ""
                Log.d("MyCardListFragment", "onItemChildClick: tousermsg: $tousermsg")
                val message = LanguageText(tousermsg)
                showAlertDialog(message)
            }
        }
    }

    // MARK: event
    private fun sendChargeCardToMeEvent(card: DidPayCardModel) {
        // Both events use the same origin fallback, so the logged properties differ only in the
        // event name.
        val f = from ?: EventFrom.OtherJump("other_jump")
        val properties = EventProperties.create().from(f).cardId(card.id).build()
        MobclickAgentDelegate.onEventObject(requireContext(), "eg_charge_card_to_me", properties)
    }
    private fun sendGiftCardToFriendEvent(card: DidPayCardModel) {
        val f = from ?: EventFrom.OtherJump("other_jump")
        val properties = EventProperties.create().from(f).cardId(card.id).build()
        MobclickAgentDelegate.onEventObject(requireContext(), "eg_gift_card_to_friend", properties)
    }
}
