/*
 * Shows the play queue in a bottom sheet, split into groups (the current queue plus earlier ones),
 * with a vertical column of tabs as the list header, drag-to-reorder and delete on songs, and a
 * menu of actions for the playing song. PlayingListViewModel.groupSongs emits pairs of group model
 * and song list. The shared selectedIndex picks which pair the adapter shows, and it is the group
 * that delete, jump and reorder calls act on. PlayingContextLiveData supplies the playing song,
 * which is kept in currentSong and handed to SongClickViewModel. That view model's list fills the
 * menu, and each menu click dispatches on the item id. All observers are registered in
 * onViewCreated, so they rely on binding having been set in onCreateView first.
 */
package com.ezen.ehshig.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.activity.DownloadingActivity
import com.ezen.ehshig.adapter.PlayListDialogAdapter
import com.ezen.ehshig.adapter.PlayMenuAdapter
import com.ezen.ehshig.databinding.SheetPlayingListBinding
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import com.ezen.ehshig.livedata.play.PlayingContextLiveData
import com.ezen.ehshig.model.song.ListingSongGroupModel
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.dp
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.util.RingUtil
import com.ezen.ehshig.viewmodel.DownloadViewModel
import com.ezen.ehshig.viewmodel.PlayingListViewModel
import com.ezen.ehshig.viewmodel.SharingViewModel
import com.ezen.ehshig.viewmodel.SongClickViewModel
import com.ezen.ehshig.viewmodel.play.LrcViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.studymongolian.mongollibrary.MongolTextView
import umeng.MobclickAgentDelegate

class PlayingListSheet : BaseBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SheetPlayingListBinding
    private val viewModel: PlayingListViewModel by viewModels()
    /**
     * Index into the groups list, where 0 is the current queue. It persists across groupSongs
     * emissions, so a rebuilt header keeps the chosen tab. It is only guarded by getOrNull when
     * the list shrinks.
     */
    private var selectedIndex: Int = 0
    /**
     * Last non-null playing song seen. Menu clicks do nothing while it is null.
     */
    private var currentSong: SongModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetPlayingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.PlayingListBottomSheetDialog
    }

    /**
     * In landscape the sheet opens fully expanded, cannot collapse and does not shrink to its
     * content. In portrait it only sets the peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val behavior = (dialog as BottomSheetDialog).behavior
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isFitToContents = false
        } else {
            // The dp extension converts to pixels, so the sheet peeks at 1000 dp.
            behavior.peekHeight = 1000.dp
        }
        return dialog
    }

    /**
     * Lazy, so the activity reference is read on first use in onViewCreated, after the fragment is
     * attached.
     */
    private val adapter by lazy {
        PlayListDialogAdapter(
            R.layout.playing_list_item, emptyList(), activity
        )
    }
    /**
     * Scoped to the activity, so its state is shared with the activity and its other fragments. It
     * is lazy because requireActivity throws before attach.
     */
    internal val songClickViewModel by lazy {
        requireActivity().viewModels<SongClickViewModel>().value
    }
    private val menuAdapter = PlayMenuAdapter()
    /**
     * Scoped to this fragment, unlike songClickViewModel and the view models fetched through
     * ViewModelProvider below.
     */
    private val sharingViewModel: SharingViewModel by viewModels()

    /**
     * Passed to startDownload. It is reset to true on every view creation, and nothing here sets
     * it to false.
     */
    private var addAlbum = true
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addAlbum = true

        binding.rvSong.adapter = adapter
        binding.rmMenu.adapter = menuAdapter
        if (LanguageUtil.isMongol(requireContext())) {
            binding.rmMenu.setPadding(30.dp, 10.dp, 30.dp, 10.dp)
        }else{
            binding.rmMenu.setPadding(20.dp, 10.dp, 20.dp, 10.dp)
        }
        // Both handlers pass the selected group with the row position, so the same row acts on
        // whichever tab is active.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.playing_list_item_delete -> {
                    viewModel.deletePlay(selectedIndex, position)
                }

                R.id.playing_list_item_bg -> {
                    // The sheet closes only when gotoPlayNum reports true; otherwise it stays
                    // open.
                    if(viewModel.gotoPlayNum(selectedIndex, position)){
                        dismiss()
                    }
                }
            }
        }
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
        val touchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        touchHelper.attachToRecyclerView(binding.rvSong)
        // Dragging can start only from the item's sort handle view.
        adapter.enableDragItem(touchHelper, R.id.playing_list_item_sort, false)
        adapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?, from: Int,
                target: RecyclerView.ViewHolder?, to: Int
            ) {

            }


            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // Only the end of a drag is handled: the view model is told to reorder the
                // selected group. The start and moving callbacks are empty.
                viewModel.didOrderPlayList(selectedIndex)
            }

        })

        // Header column with one tab per play-queue group; the selected tab is highlighted
        viewModel.groupSongs.observe(viewLifecycleOwner) { groups ->
            val titleView = LinearLayout(requireContext())
            titleView.orientation = LinearLayout.VERTICAL
            // The column is 60 dp wide with a 30 dp start margin and fills the parent's height.
            titleView.layoutParams = LinearLayout.LayoutParams(60.dp, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                marginStart = 30.dp
            }
            titleView.setBackgroundResource(R.drawable.shape_playing_title)
            titleView.gravity = Gravity.CENTER_HORIZONTAL
            // Each group becomes one tab. Index 0 is labelled with the now string and the others
            // with the past string plus the index, so index 2 reads as the past string, a space,
            // then 2.
            groups.forEachIndexed { index, pair ->
                val mongolTextView = MongolTextView(requireContext()).apply {
                    setLayoutParams(
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            0
                        ).apply { weight = 1f }
                    )
                    val color =
                        if (index == selectedIndex) R.color.colorAccent else R.color.textHint
                    setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            color,
                            requireContext().theme
                        )
                    )
                    setPadding(
                        10.dp, 0, 10.dp, 0
                    )
                    gravity = Gravity.CENTER
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        14f
                    )
                    text = if (index == 0) {
                        getString(R.string.now)
                    } else {
                        getString(R.string.past) + " " + index
                    }
                    setOnClickListener {
                        // Changes the selection locally: it updates selectedIndex, recolors every
                        // tab in the column and swaps the adapter data from the groups captured in
                        // this emission, without waiting for the view model.
                        selectedIndex = index
                        titleView.children.forEach { child ->
                            if (child is MongolTextView) {
                                child.setTextColor(
                                    ResourcesCompat.getColor(
                                        resources,
                                        if (child == this) R.color.colorAccent else R.color.textHint,
                                        requireContext().theme
                                    )
                                )
                            }
                        }
                        val selected = groups.getOrNull(selectedIndex)
                        if (selected != null) {
                            val (groupModel, songs) = selected
                            adapter.setPlaySongData(resolvePlaySongData(groupModel))
                            adapter.setNewData(songs)
                        }
                    }
                }
                titleView.addView(mongolTextView)

                // Dividers go only between tabs, so three groups get two 20 by 1 dp dividers.
                if (index != groups.size - 1) {
                    val divider = View(requireContext())
                    divider.layoutParams = LinearLayout.LayoutParams(
                        20.dp, 1.dp
                    )
                    divider.setBackgroundColor(
                        ResourcesCompat.getColor(
                            divider.resources,
                            R.color.textHint,
                            requireContext().theme
                        )
                    )
                    titleView.addView(divider)
                }
            }
            // Passing index 0 places the column as the first header.
            adapter.setHeaderView(titleView, 0, 0)
            val selected = groups.getOrNull(selectedIndex)
            if (selected != null) {
                val (groupModel, songs) = selected
                adapter.setPlaySongData(resolvePlaySongData(groupModel))
                adapter.setNewData(songs)
                // Only the current group scrolls to the playing song's position; past groups keep
                // their scroll position.
                if (selectedIndex == 0) {
                    binding.rvSong.scrollToPosition(viewModel.playingIndex)
                }
            }
        }

        // The action menu shows whatever list SongClickViewModel publishes for the song set below.
        songClickViewModel.list.observe(this) {
            menuAdapter.setNewData(it)
        }

        // distinctUntilChanged stops a re-emission of the same song from re-running setSongModel.
        // A null song is skipped and keeps the previous currentSong.
        PlayingContextLiveData.map { it.playingSong }.distinctUntilChanged().observe(this) {
            val songModel = it ?: return@observe
            Log.d("PlayingSheet", "onViewCreated: songModel: ${songModel.patharr}")
            currentSong = songModel
            songClickViewModel.setSongModel(songModel, requireActivity())
        }

        menuAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = menuAdapter.getItem(position) ?: return@setOnItemChildClickListener
            // The local copy lets the null check smart-cast the field to non-null for the branches
            // below.
            val currentSong = currentSong
            if (currentSong == null) {
                return@setOnItemChildClickListener
            }

            // Menu item ids select the action. Any id not listed, such as 11, does nothing but
            // still closes the sheet.
            when (item.id) {
                0 ->{
                    songClickViewModel.onClickInsert(currentSong)
                    MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_INSERT")
                }
                1 ->{
                    val lrcViewModel = ViewModelProvider(requireActivity()).get(
                        LrcViewModel::class.java)
                    // If this song is already downloading, a confirmation dialog opens instead of
                    // a second download. Confirming it navigates to DownloadingActivity.
                    if (lrcViewModel.isDownloading(currentSong.id)) {
                        val rxDialogSure = RxDialogSure(context)
                        rxDialogSure.setTitle(getString(R.string.downloading_warning))
                        // launchSafe runs the wait in the fragment's lifecycle scope, where async
                        // suspends until the dialog result arrives.
                        lifecycleScope.launchSafe {
                            if (rxDialogSure.dialogOb.async()) {
                                songClickViewModel.gotoActivity(
                                    DownloadingActivity::class.java
                                )
                            }
                        }
                        // Returning here skips the dismiss at the end, so the sheet stays open
                        // behind the dialog.
                        return@setOnItemChildClickListener
                    } else {
                        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java)
                            .startDownload(currentSong, activity as BaseActivity, addAlbum)
                        MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_DOWNLOAD","0")
                    }
                }
                // Each action is followed by .also to log its analytics event after the call
                // returns.
                2 -> sharingViewModel.startSharing(currentSong, activity)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_SHARING","0") }
                3 -> songClickViewModel.addAlbum(currentSong, activity)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_ADDALBUM") }
                4 -> songClickViewModel.gotoSinger(currentSong)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_SINGER") }
                5 -> songClickViewModel.gotoOrigin(currentSong)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_ORIGIN") }
                6 -> songClickViewModel.gotoMv(currentSong)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_MV") }
                7 -> songClickViewModel.gotoTimer()
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_TIME") }
                8 -> songClickViewModel.gotoOpinion(currentSong, activity)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_OPINION") }
                9 -> songClickViewModel.gotoChooseKbps(currentSong, activity)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_KBPS","0") }
                10 -> songClickViewModel.gotoRecommend(currentSong)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_HAVEALBUM") }
                12 -> RingUtil.setSongRingtoneJava(requireActivity(), currentSong)
                    .also { MobclickAgentDelegate.onEvent(context, "UM_OC_CLICK_RINGTONE") }
                else -> Unit
            }
            // Every path reaching here closes the sheet. Only the already-downloading branch
            // returns early and leaves it open.
            dismiss()
        }

    }

    /**
     * Returns a default PlaySongData when the group or its data is null or empty. Otherwise it
     * builds one from the group data and asserts the result non-null, so a null from fromGroupData
     * throws a NullPointerException.
     */
    private fun resolvePlaySongData(groupModel: ListingSongGroupModel?): PlaySongData {
        val groupData = groupModel?.data
        return if (groupData.isNullOrEmpty()) {
            PlaySongData()
        } else {
            PlaySongData.fromGroupData(groupData)!!
        }
    }

}
