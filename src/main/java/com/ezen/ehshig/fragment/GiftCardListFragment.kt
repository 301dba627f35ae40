/*
 * Shows the card list in a RecyclerView and reacts to taps on child views of its items. The view
 * model's cardList LiveData replaces the adapter data on each change, and loadCardList runs after
 * that observer is attached. Tapping a card with a non-empty touser shows its tousermsg in an
 * alert.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ezen.ehshig.adapter.DidBuyCardAdapter
import com.ezen.ehshig.databinding.FragmentMyCardListBinding
import com.ezen.ehshig.model.DidPayCardModel
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.showAlertDialog
import com.ezen.ehshig.view.BainuSeparationItemDecoration
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.viewmodel.GiftCardListViewModel

class GiftCardListFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var binding: FragmentMyCardListBinding

    private val viewModel: GiftCardListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyCardListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Created with the fragment, not the view, so each new view re-attaches the same adapter.
     */
    private val adapter = DidBuyCardAdapter(true)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setOnItemChildClickListener(this)
        binding.recyclerView.adapter = adapter

        val decoration = BainuSeparationItemDecoration(1, 10.getDp())
        binding.recyclerView.addItemDecoration(decoration)


        // Observation ends when the view is destroyed, so a recreated view doesn't stack
        // observers.
        viewModel.cardList.observe(viewLifecycleOwner) { list -> adapter.setNewData(list) }

        viewModel.loadCardList()

    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.getItem(position).run {
            // The cast throws for any item that is not a DidPayCardModel.
            this as DidPayCardModel

            // An empty touser means taps do nothing.
            if (this.touser.isEmpty()) return

            lifecycleScope.launchSafe {
                // A null tousermsg still shows a dialog, with empty text.
                showAlertDialog(LanguageText(this@run.tousermsg ?: ""))
            }
        }
    }
}
