/*
 * Shows the caller's albums as a list the user can reorder by dragging, and saves the new order
 * after each drag. The view model's albums LiveData is copied into a local list that the adapter
 * shares. The drag helper reorders that same list, and when a drag ends the whole list is sent
 * back through setOrder. The type passed to the view model comes from the "type" intent extra, or
 * 0 when absent. The refresh layout is not pullable and only shows the loading state.
 */
package com.ezen.ehshig.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.AlbumListOrderAdapter
import com.ezen.ehshig.databinding.ActivityAlbumListOrderBinding
import com.ezen.ehshig.model.album.AlbumModel
import com.ezen.ehshig.viewmodel.AlbumListOrderViewModel

class AlbumListOrderActivity : BaseActivity() {

    private lateinit var binding: ActivityAlbumListOrderBinding

    private val viewModel by viewModels<AlbumListOrderViewModel>()

    /**
     * The adapter holds this exact list. The observer clears and refills it in place rather than
     * replacing it, so drags and reloads both act on what the adapter shows.
     */
    private val albums = mutableListOf<AlbumModel>()

    private val adapter = AlbumListOrderAdapter(albums)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumListOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            refreshLayout.isEnabled = false

            recyclerView.adapter = adapter
            val dragCallback = ItemDragAndSwipeCallback(adapter)
            ItemTouchHelper(dragCallback).apply {
                attachToRecyclerView(recyclerView)
            }.also {
                // Dragging is tied to the row view with id trailing.
                adapter.enableDragItem(it, R.id.trailing, true)
            }

            adapter.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                }

                override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int,
                                              target: RecyclerView.ViewHolder, to: Int) {
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // By now the drag callback has already reordered albums, so the full current
                    // order is sent, not just the moved item.
                    viewModel.setOrder(albums)
                }
            })
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.apply {
            // Set before refresh below so the load uses the right type.
            type = intent.extras?.getInt("type") ?: 0

            loadingModel.observe(this@AlbumListOrderActivity, {
                binding.refreshLayout.isRefreshing = it
            })

            albums.observe(this@AlbumListOrderActivity, {
                this@AlbumListOrderActivity.albums.apply {
                    clear()
                    addAll(it)
                }
                adapter.notifyDataSetChanged()
            })

            // Called last, after both observers are attached, so the first loading state and
            // result reach the UI.
            refresh()
        }
    }

}
