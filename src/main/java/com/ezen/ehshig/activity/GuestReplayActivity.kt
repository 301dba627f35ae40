/*
 * Shows one guest-book entry together with its replies in a paged list, with the entry itself
 * drawn as a list header. onCreate inflates both bindings, initViews wires the click handlers, and
 * listingViewModel binds the ids and observers and then starts the first load. Both bindings are
 * lateinit, so initViews and listingViewModel may only run after onCreate has assigned them. Every
 * action goes through GuestReplayViewModel, which feeds the screen through mainGuest, replays,
 * loadingEnd and loadingModel.
 */
package com.ezen.ehshig.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.base.util.ListItemDecoration
import com.ezen.ehshig.R
import com.ezen.ehshig.adapter.GuestReplayAdapter
import com.ezen.ehshig.databinding.ActivityGuestReplayBinding
import com.ezen.ehshig.databinding.HeaderGuestMainBinding
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.view.HorizontalLoadMoreView
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.GuestReplayViewModel
import com.ezen.ehshig.viewmodel.LoadingEnd
import com.ezen.gallery.extend.gone

class GuestReplayActivity : BaseActivity() {
    private lateinit var binding: ActivityGuestReplayBinding
    private lateinit var headerBinding: HeaderGuestMainBinding
    private val adapter = GuestReplayAdapter()
    private val viewModel: GuestReplayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuestReplayBinding.inflate(layoutInflater)
        // The header gets the RecyclerView as its parent for layout params, but attachToRoot is
        // false because the adapter attaches it as a header view.
        headerBinding = HeaderGuestMainBinding.inflate(layoutInflater, binding.recyclerView, false)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()

        adapter.addHeaderView(headerBinding.root, -1, 0)
        binding.recyclerView.addItemDecoration(ListItemDecoration(this, getDp(10)))
        binding.recyclerView.adapter = adapter
        adapter.setLoadMoreView(HorizontalLoadMoreView())
        // Paging calls load() with no argument, while the first load in listingViewModel passes
        // true.
        adapter.setOnLoadMoreListener({ viewModel.load() }, binding.recyclerView)
        binding.addGuest.setOnClickListener {
            // Header clicks do nothing until mainGuest holds an entry, so taps made before the
            // first load finishes are dropped.
            val db = viewModel.mainGuest.value ?: return@setOnClickListener
            viewModel.addGuest(db)
        }
        headerBinding.header.guestBookTextLike.setOnClickListener {
            val db = viewModel.mainGuest.value ?: return@setOnClickListener
            viewModel.likeOrUnlike(db)
        }
        headerBinding.header.root.setOnClickListener {
            val db = viewModel.mainGuest.value ?: return@setOnClickListener
            viewModel.addGuest(db)
        }
        headerBinding.header.guestBookTextImg.setOnClickListener {
            val db = viewModel.mainGuest.value ?: return@setOnClickListener
            gotoUser(db.userid)
        }

        // Reply rows repeat the header's actions by view id: the like button toggles the like, the
        // text background opens the reply flow, and the avatar opens the author's profile.
        adapter.setOnItemChildClickListener { _, view, position ->
            val db = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.guest_book_like_btn -> {
                    viewModel.likeOrUnlike(db)
                }
                R.id.guest_book_text_bg -> {
                    viewModel.addGuest(db)
                }
                R.id.guest_book_text_img_bg -> {
                    gotoUser(db.userid)
                }
            }
        }
        // The long-press menu depends on ownership: the current user's own replies offer copy and
        // delete, and other users' replies offer copy and report.
        adapter.setOnItemChildLongClickListener { _, _, position ->
            val db = adapter.getItem(position) ?: return@setOnItemChildLongClickListener false
            val dialog = ListDialog(this)
            dialog.setTitleVisible()
            val list = mutableListOf<String>()
            if (db.userid == BaseViewModel.getUserId()) {
                list.add(getString(R.string.cope))
                list.add(getString(R.string.guest_book_delete))
            } else {
                list.add(getString(R.string.cope))
                list.add(getString(R.string.guest_book_reported))
            }
            dialog.setList(list)
            dialog.show()
            // Waiting for the choice runs in lifecycleScope, so it is tied to this activity's
            // lifecycle. The index from dialog.observable() is mapped back to its menu text, and
            // that text is then compared against the string resources.
            lifecycleScope.launchSafe {
                when (list[dialog.observable()]) {
                    getString(R.string.cope) -> {
                        val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = ClipData.newPlainText("Label", db.text)
                        // Only the reply text goes to the clipboard. The "Label" string is just
                        // the clip's description.
                        clipboard.setPrimaryClip(clip)
                    }
                    getString(R.string.guest_book_delete) -> {
                        viewModel.deleteGuest(db)
                    }
                    getString(R.string.guest_book_reported) -> {
                        val bundle = Bundle()
                        bundle.putString("guestid", db.id)
                        viewModel.gotoActivity(ReportActivity::class.java, bundle)
                    }
                }
            }
            // Returning true consumes the long press, so no plain click is also delivered.
            return@setOnItemChildLongClickListener true
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // Missing extras become empty strings, never null. Both ids are assigned before load(true)
        // below.
        viewModel.guestId = intent.extras?.getString("guestid") ?: ""
        viewModel.songId = intent.extras?.getString("songid") ?: ""

        viewModel.replays.observe(this) {
            // The header caption reflects whether the reply list is empty, and replaceData swaps
            // in the whole list rather than appending to it.
            headerBinding.replayHeader.text = if (it.isEmpty()) getString(R.string.no_replay) else getString(R.string.all_replay)
            adapter.replaceData(it)
        }
        viewModel.mainGuest.observe(this) {
            Glide.with(this).load(it?.userimg).into(headerBinding.header.guestBookTextImg)
            // With no guest, the text is empty and the span below covers 0 characters. Otherwise
            // it covers the whole username, so any tap on the name opens that user.
            val spannableString = SpannableString(it?.username ?: "")
            headerBinding.header.guestBookUserText.movementMethod = LinkMovementMethod.getInstance()
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(tv: View) {
                        it?.userid?.let { userid -> gotoUser(userid) }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The name keeps the link colour but loses the usual link underline.
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                }, 0, it?.username?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            headerBinding.header.guestBookUserText.text = spannableString
            headerBinding.header.guestBookDateText.text = it?.date
            // Only islike == 1 marks the entry as liked. Any other value, or a null guest, leaves
            // both the button and the count unselected.
            headerBinding.header.guestBookLikeBtn.isSelected = it?.islike == 1
            headerBinding.header.guestBookLikeNum.text = it?.likecount
            headerBinding.header.guestBookLikeNum.isSelected = it?.islike == 1
            headerBinding.header.guestBookTextText.text = it?.text
            headerBinding.header.guestBookTextOpen.gone()
            headerBinding.root.gone(it != null)
        }
        // Each load result sets the adapter's paging footer: HasMore completes the page, LoadAll
        // ends paging, and Failed shows a retry state. The progress view is hidden in all three
        // cases.
        viewModel.loadingEnd.observe(this) {
            when (it) {
                is LoadingEnd.HasMore -> adapter.loadMoreComplete()
                is LoadingEnd.LoadAll -> adapter.loadMoreEnd(false)
                is LoadingEnd.Failed -> adapter.loadMoreFail()
            }
            binding.recyclerProgress.gone()
        }
        viewModel.loadingModel.observe(this) {
            binding.progressBar.gone(it)
        }

        // The first load runs only after the ids and every observer are set up.
        viewModel.load(true)
    }

    /**
     * Profile navigation goes through the view model, which passes the userid to FriendActivity.
     */
    private fun gotoUser(userid: String) {
        val bundle = Bundle()
        bundle.putString("userid", userid)
        viewModel.gotoActivity(FriendActivity::class.java, bundle)
    }
}
