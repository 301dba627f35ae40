/*
 * Shows an album or playlist page: a square-ish hero image with a vertical title, owner chip,
 * song-count and favorite pills, floating top buttons, and a horizontal song strip below. onCreate
 * reads the album url and optional home id, then asks AlbumResumeViewModel to load; its headModel
 * feeds bindHead, which decides ownership, play form and edit rights, while liveDataMerger feeds
 * the strip, optionally followed by an appended list. Taps on a song locate its null-separated
 * segment in the strip and pass it, with play data built from the current state, to the view
 * model. EventBus events reload the album or play a picked song, and activity results also reload.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ezen.base.manager.event.log.EventLogManager
import com.ezen.base.model.EventFrom
import com.ezen.base.model.FirstAction
import com.ezen.ehshig.R
import com.ezen.ehshig.dialog.SongClickDialog
import com.ezen.ehshig.livedata.play.PayListingLiveData
import com.ezen.ehshig.model.song.PlaySongData
import com.ezen.ehshig.model.song.SongModel
import com.ezen.ehshig.util.enlargeUserIcon
import com.ezen.ehshig.util.LogUtil
import com.ezen.ehshig.view.MongolTextViewDelegate
import com.ezen.ehshig.view.singerpage.PlaylistCountPill
import com.ezen.ehshig.view.singerpage.PlaylistFavPill
import com.ezen.ehshig.view.singerpage.PlaylistOwnerChip
import com.ezen.ehshig.view.singerpage.SingerHeroView
import com.ezen.ehshig.view.singerpage.dpi
import com.ezen.ehshig.view.singerpage.floatIconButton
import com.ezen.ehshig.view.singerpage.hasMenk
import com.ezen.ehshig.view.singerpage.isPlayableSong
import com.ezen.ehshig.view.singerpage.verticalLabel
import com.ezen.ehshig.view.singerpage.SongStripAdapter
import com.ezen.ehshig.viewmodel.AlbumResumeViewModel
import com.ezen.ehshig.viewmodel.SharingViewModel

import crossoverone.statuslib.StatusUtil

import net.studymongolian.mongollibrary.MongolToast

import org.greenrobot.eventbus.EventBus

class AlbumResumeActivity : PlayViewActivity() {

    private lateinit var viewModel: AlbumResumeViewModel
    private lateinit var sharingViewModel: SharingViewModel

    /**
     * Optional home id; forwarded into play data only when non-empty and into the album log only
     * when non-null.
     */
    private var homeid: String? = null
    private var murl: String? = null

    /**
     * Becomes true on the first onResume; the listing-pay redirect is only followed once this is
     * set.
     */
    private var isResumeFlag = false
    /**
     * True only for an album the user neither owns nor has favorited; passed to the song dialog
     * and to the search screen.
     */
    private var isAddAlbum = true
    /**
     * Once the user closes the appended list it stays hidden on every later song update, because
     * the observer only reads resumeModel's append fields while this is false.
     */
    private var didRemoveAppendList = false
    /**
     * Chosen in bindHead from ownership, album type and favorite state, then copied into each
     * PlaySongData built by makePlayData.
     */
    private var playForm: PlaySongData.PlayForm = PlaySongData.PlayForm.ALBUM
    private var albumId: String? = null

    private var songDialog: SongClickDialog? = null

    // --- views (references for live binding) ---
    private lateinit var contentLayout: FrameLayout
    private lateinit var floatLayer: FrameLayout      // float layer (top buttons)
    private lateinit var heroBlock: FrameLayout       // hero (image + title + owner + cluster)
    private lateinit var heroView: SingerHeroView
    /**
     * Hero height in pixels, 1.05 times the screen width; the song strip's top margin is derived
     * from it.
     */
    private var heroHeight: Int = 0

    private var titleLabel: MongolTextViewDelegate? = null
    private var ownerChip: PlaylistOwnerChip? = null
    private var countPill: PlaylistCountPill? = null
    private var favPill: PlaylistFavPill? = null
    private var cluster: LinearLayout? = null
    private var editButton: ImageView? = null
    /**
     * Measured width of the title label, at least 40dp; renderOwnerChip uses it to place the chip
     * to the right of the title, so renderTitle must run first.
     */
    private var titleWidthPx: Int = 0

    private lateinit var songsRecycler: RecyclerView
    private lateinit var stripAdapter: SongStripAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_page)
        setStatusBarIMG()
        StatusUtil.setSystemStatus(this, true, false)

        val bundleB = intent.extras
        if (bundleB == null) {
            finish()
            return
        }
        // The safe cast leaves murl null when the extra is missing or not a String.
        murl = bundleB.getSerializable("murl") as? String
        if (bundleB.containsKey("homeid")) {
            homeid = bundleB.getSerializable("homeid") as? String
        }

        // Relies on listingViewModel having assigned the lateinit viewModel before this point.
        viewModel.update(murl, true)
        // Registration is paired with the unregister in onDestroy; the early finish above returns
        // before this line.
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        super.initViews()
        val ctx = this

        contentLayout = findViewById(R.id.album_content)
        floatLayer = findViewById(R.id.album_float_layer)

        val screenW = resources.displayMetrics.widthPixels
        // Example: a 1080 px wide screen gives 1080 × 1.05 = 1134 px of hero height.
        heroHeight = (screenW * 1.05f).toInt()

        // --- hero block ---
        heroBlock = FrameLayout(ctx).apply {
            // Clipping is turned off so children of the hero block can draw outside its bounds.
            clipChildren = false
            clipToPadding = false
        }
        heroView = SingerHeroView(ctx).apply {
            showTitleScrim()
        }
        heroBlock.addView(heroView, FrameLayout.LayoutParams(-1, -1))
        contentLayout.addView(heroBlock, FrameLayout.LayoutParams(-1, heroHeight))

        // 곡수 indicator : 이미지 우상단 안쪽.
        countPill = PlaylistCountPill(ctx).apply { visibility = View.GONE }
        // Wrap-content width, 21dp tall, pinned top-end; the 76dp top margin is only initial, as
        // the insets listener later replaces it with status-bar height plus 52dp.
        heroBlock.addView(countPill, FrameLayout.LayoutParams(-2, dpi(ctx, 21f), Gravity.TOP or Gravity.END).apply {
            rightMargin = dpi(ctx, 16f); topMargin = dpi(ctx, 76f)
        })

        // --- bottom right cluster ---
        cluster = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        favPill = PlaylistFavPill(ctx).apply {
            setOnClickListener {
                val head = viewModel.headModel.value ?: return@setOnClickListener
                // Here "0" is treated as already collected: tapping then removes the album from
                // the collection, while any other value collects it.
                if (head.isfavorite == "0") viewModel.removeCollectAlbum(ctx) else viewModel.collectAlbum(ctx)
            }
        }
        cluster!!.addView(favPill, LinearLayout.LayoutParams(-2, dpi(ctx, 48f)))
        cluster!!.addView(
            floatIconButton(ctx, R.drawable.album_song_select, 48f).apply {
                layoutParams = LinearLayout.LayoutParams(dpi(ctx, 48f), dpi(ctx, 48f)).apply { leftMargin = dpi(ctx, 8f) }
                setOnClickListener { viewModel.gotoMoreSelect() }
            }
        )
        cluster!!.addView(
            floatIconButton(ctx, R.drawable.ic_sp_search, 48f).apply {
                layoutParams = LinearLayout.LayoutParams(dpi(ctx, 48f), dpi(ctx, 48f)).apply { leftMargin = dpi(ctx, 8f) }
                setOnClickListener { openSearch() }
            }
        )
        heroBlock.addView(cluster, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM).apply {
            rightMargin = dpi(ctx, 20f); bottomMargin = dpi(ctx, 14f)
        })

        // --- song recycler (flows right under hero) ---
        songsRecycler = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            setPadding(this.dpi(16f), 0, this.dpi(16f), 0)
        }
        // The adapter receives a lambda rather than a value, so play data reflects playForm,
        // albumId and homeid at the moment it is requested, after bindHead has run.
        stripAdapter = SongStripAdapter { makePlayData() }.apply {
            onSongClick = { this@AlbumResumeActivity.onSongClick(it) }
            onSongMore = { this@AlbumResumeActivity.onSongMore(it) }
            onAppendClose = { this@AlbumResumeActivity.onAppendClose() }
        }
        songsRecycler.adapter = stripAdapter
        contentLayout.addView(songsRecycler, FrameLayout.LayoutParams(-1, -1).apply {
            // Places the strip 18dp below the hero and leaves 60dp free at the bottom.
            topMargin = heroHeight + dpi(ctx, 18f)
            bottomMargin = dpi(ctx, 60f)
        })

        // Must run after countPill is created, because the insets listener it installs
        // dereferences countPill.
        buildFloatButtons()
    }

    /** Builds the floating top buttons and repositions them below the status bar on window insets. */
    private fun buildFloatButtons() {
        val ctx = this
        val back = floatIconButton(ctx, R.drawable.ic_sp_back, 48f).apply {
            setOnClickListener { finish() }
        }
        floatLayer.addView(
            back,
            FrameLayout.LayoutParams(dpi(ctx, 48f), dpi(ctx, 48f), Gravity.START or Gravity.TOP).apply {
                leftMargin = dpi(ctx, 16f); topMargin = dpi(ctx, 32f)
            }
        )

        val rightGroup = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        rightGroup.addView(
            floatIconButton(ctx, R.drawable.ic_sp_share, 48f).apply {
                layoutParams = LinearLayout.LayoutParams(dpi(ctx, 48f), dpi(ctx, 48f))
                setOnClickListener {
                    val head = viewModel.headModel.value ?: return@setOnClickListener
                    sharingViewModel.sharingUrl(ctx, head.ids)
                }
            }
        )
        editButton = floatIconButton(ctx, R.drawable.ic_sp_edit, 48f).apply {
            layoutParams = LinearLayout.LayoutParams(dpi(ctx, 48f), dpi(ctx, 48f)).apply { leftMargin = dpi(ctx, 10f) }
            visibility = View.GONE
            setOnClickListener { viewModel.gotoEdit(ctx) }
        }
        rightGroup.addView(editButton)

        floatLayer.addView(
            rightGroup,
            FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.TOP).apply {
                rightMargin = dpi(ctx, 16f); topMargin = dpi(ctx, 32f)
            }
        )

        // Every top margin follows the status-bar inset. Example: with a 24dp status bar the
        // buttons sit at 24 + 8 = 32dp and the count pill at 24 + 52 = 76dp, the same values set
        // initially. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(floatLayer) { _, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            (back.layoutParams as FrameLayout.LayoutParams).topMargin = top + dpi(ctx, 8f)
            (rightGroup.layoutParams as FrameLayout.LayoutParams).topMargin = top + dpi(ctx, 8f)
            (countPill!!.layoutParams as FrameLayout.LayoutParams).topMargin = top + dpi(ctx, 52f)
            // Changing layoutParams fields does not relayout on its own; countPill lives in
            // heroBlock rather than floatLayer, so it needs its own request.
            floatLayer.requestLayout()
            countPill!!.requestLayout()
            insets
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // Both view models are scoped to this activity.
        viewModel = ViewModelProvider(this).get(AlbumResumeViewModel::class.java)
        sharingViewModel = ViewModelProvider(this).get(SharingViewModel::class.java)

        viewModel.headModel.observe(this, Observer { model ->
            if (model != null) bindHead(model)
        })

        viewModel.liveDataMerger.observe(this, Observer { songs ->
            val resumeModel = viewModel.resumeModel.value
            var appendList: List<SongModel>? = null
            var appendTitle: String? = null
            // The appended list and its title are shown only until the user dismisses them and
            // only once resumeModel has a value.
            if (!didRemoveAppendList && resumeModel != null) {
                appendList = resumeModel.appendList
                appendTitle = resumeModel.appendTitle
            }
            val list = songs ?: emptyList()
            stripAdapter.setData(false, list, appendTitle, appendList)
            // The strip is hidden only when both the main list and the appended list are empty.
            val empty = list.isEmpty() && (appendList == null || appendList.isEmpty())
            songsRecycler.visibility = if (empty) View.GONE else View.VISIBLE
        })

        viewModel.clickLiveData.observe(this, Observer { songModel ->
            if (songModel == null) return@Observer
            // The dialog is created lazily and reused for every later click.
            if (songDialog == null) songDialog = SongClickDialog(this)
            songDialog?.setSongModel(songModel, isAddAlbum)
            showDialoging(songDialog)
        })

        viewModel.listingPayLiveData.observe(this, Observer { s ->
            if (!s.isNullOrEmpty() && isResumeFlag) {
                gotoMember("listing", EventFrom.OldCuttenSongVipType, s, getString(R.string.listing_pay_msg))
                PayListingLiveData.get().putValues("")
            }
        })
    }

    // ================= binding =================

    private fun bindHead(head: com.ezen.ehshig.model.album.AlbumHeadModel) {
        val ctx = this
        // Stored for makePlayData and the album log below.
        albumId = head.id

        Glide.with(ctx).load(head.photos).into(heroView.imageView)
        heroView.setOnClickListener {
            // Tapping the hero enlarges the cover into the decor view; a null photo url is passed
            // as an empty string.
            heroView.imageView.enlargeUserIcon(window.decorView as ViewGroup, head.photos ?: "")
        }

        renderTitle(head)
        renderOwnerChip(head)
        favPill!!.update(head.isfavorite == "0", head.fnum)
        countPill!!.update(head.listingnum)

        val log = EventLogManager.log
        // Owner: the edit button is shown, long-press deletes a song, and the play form is
        // LIKEALBUM when type is "1" (case-insensitive), otherwise MYALBUM. Non-owner: no edit or
        // long-press; "0" favorite gives FAVORITEALBUM, anything else ALBUM with isAddAlbum true.
        if (viewModel.isMyAlbum(head)) {
            editButton!!.visibility = View.VISIBLE
            isAddAlbum = false
            stripAdapter.onSongLongClick = { onSongLongPress(it) }
            if ("1".equals(head.type, ignoreCase = true)) {
                playForm = PlaySongData.PlayForm.LIKEALBUM
                log?.firstAction = FirstAction.LikeSongs
            } else {
                playForm = PlaySongData.PlayForm.MYALBUM
                log?.firstAction = FirstAction.MyAlbum
            }
        } else {
            editButton!!.visibility = View.GONE
            stripAdapter.onSongLongClick = null
            if (head.isfavorite == "0") {
                isAddAlbum = false
                playForm = PlaySongData.PlayForm.FAVORITEALBUM
                log?.firstAction = FirstAction.FavoriteAlbum
            } else {
                isAddAlbum = true
                playForm = PlaySongData.PlayForm.ALBUM
                log?.firstAction = FirstAction.OtherAlbum
            }
        }

        // The album id is logged as an empty string when null; homeid is added only when present.
        val map = HashMap<String, String>()
        map["aid"] = albumId ?: ""
        if (homeid != null) map["homeid"] = homeid!!
        LogUtil.sendLogAlbum(map)
    }

    /** Title block: vertical text at the hero's bottom-start.
     *  - menk text: height and text size chosen by length.
     *  - other text: 20sp, height chosen from the measured text height. */
    private fun renderTitle(head: com.ezen.ehshig.model.album.AlbumHeadModel) {
        val ctx = this
        // Removing the previous label keeps repeated headModel updates from stacking titles.
        if (titleLabel != null) heroBlock.removeView(titleLabel)

        // The resume text wins when non-empty, then the name, then an empty string.
        val name = head.resume?.takeIf { it.isNotEmpty() } ?: head.name ?: ""
        val withMen = hasMenk(name)
        var lp: Int
        val sizeSp: Float
        // Menk text picks sizes by length, e.g. 20 characters gives 240dp height at 24sp, and 10
        // gives 145dp at 28sp. Other text uses 20sp and gets its height after measuring.
        when {
            // height is decided after measuring the text
            !withMen -> { lp = 0; sizeSp = 20f }
            name.length <= 14 -> { lp = dpi(ctx, 145f); sizeSp = 28f }
            name.length <= 26 -> { lp = dpi(ctx, 240f); sizeSp = 24f }
            else -> { lp = dpi(ctx, 240f); sizeSp = 20f }
        }
        titleLabel = verticalLabel(ctx, sizeSp, 0xFF111111.toInt(), withMen, 2).apply {
            setText(name)
            if (!withMen) {
                measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                // The unconstrained measured height selects 145dp when it fits within that,
                // otherwise 240dp.
                lp = if (measuredHeight <= dpi(ctx, 145f)) dpi(ctx, 145f) else dpi(ctx, 240f)
            }
        }
        heroBlock.addView(titleLabel, FrameLayout.LayoutParams(-2, lp, Gravity.START or Gravity.BOTTOM).apply {
            leftMargin = dpi(ctx, 20f); bottomMargin = dpi(ctx, 8f)
        })

        // A second measure with the final height fixed gives the label's width, for vertical text
        // whose width depends on the available height.
        titleLabel!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(lp, View.MeasureSpec.EXACTLY))
        titleWidthPx = (titleLabel!!.measuredWidth).coerceAtLeast(dpi(ctx, 40f))
    }

    private fun renderOwnerChip(head: com.ezen.ehshig.model.album.AlbumHeadModel) {
        val ctx = this
        // The chip is cleared each bind and recreated only when userid is non-empty.
        if (ownerChip != null) heroBlock.removeView(ownerChip)
        ownerChip = null
        if (!head.userid.isNullOrEmpty()) {
            ownerChip = PlaylistOwnerChip(ctx).apply {
                bind(head.username, head.usericon)
                setOnClickListener { viewModel.gotoFriendInfo(ctx) }
            }
            heroBlock.addView(ownerChip, FrameLayout.LayoutParams(dpi(ctx, 48f), -2, Gravity.START or Gravity.BOTTOM).apply {
                // Starts 12dp right of the title. Example: a title 60dp wide puts the chip at 20 +
                // 60 + 12 = 92dp from the start.
                leftMargin = dpi(ctx, 20f) + titleWidthPx + dpi(ctx, 12f)
                bottomMargin = dpi(ctx, 10f)
            })
        }
    }

    private fun makePlayData(): PlaySongData {
        return PlaySongData().apply {
            type = playForm
            albumId = this@AlbumResumeActivity.albumId
            // homeid is assigned only when non-empty; otherwise PlaySongData keeps whatever
            // default it has.
            if (!this@AlbumResumeActivity.homeid.isNullOrEmpty()) homeid = this@AlbumResumeActivity.homeid
        }
    }

    // ================= interactions =================

    /** Null-separated segment of the displayed songs that contains [songId], with its position in it. */
    private fun segmentFor(songId: String?): Pair<Int, List<SongModel>>? {
        // Walks the displayed songs, where nulls separate groups such as the main list and the
        // appended list. A null before the match clears the collected segment, and a null after it
        // stops the walk. Example: [a, b, null, c, d] with d's id gives segment [c, d] and
        // position 1. The first match wins; an empty id or no match returns null.
        if (songId.isNullOrEmpty()) return null
        var pos = -1
        val segment = ArrayList<SongModel>()
        for (s in stripAdapter.displaySongs()) {
            if (s == null) {
                if (pos >= 0) break
                segment.clear()
                continue
            }
            segment.add(s)
            if (pos < 0 && s.id == songId) pos = segment.size - 1
        }
        return if (pos < 0) null else Pair(pos, segment)
    }

    private fun onSongClick(song: SongModel) {
        // An unplayable song only shows its hidemsg.
        if (!isPlayableSong(song)) {
            MongolToast.makeText(this, song.hidemsg, Toast.LENGTH_SHORT).show()
            return
        }
        playInContext(song.id)
    }

    private fun playInContext(songId: String?) {
        // Nothing happens when the song is not in the displayed strip.
        val seg = segmentFor(songId) ?: return
        // History is saved before playback starts.
        viewModel.saveHistory(murl)
        viewModel.gotoPlay(seg.first, seg.second, false, makePlayData())
    }

    private fun onSongMore(song: SongModel) {
        val seg = segmentFor(song.id) ?: return
        viewModel.onClickMore(seg.first, seg.second)
    }

    private fun onSongLongPress(song: SongModel) {
        val head = viewModel.headModel.value ?: return
        // Ownership is checked again at press time, not only when the handler was attached.
        if (!viewModel.isMyAlbum(head)) return // delete (remove from your album)
        // The index refers to the main song list from liveDataMerger, so songs only in the
        // appended list are ignored.
        val list = viewModel.liveDataMerger.value ?: return
        val idx = list.indexOfFirst { it.id == song.id }
        if (idx < 0) return
        viewModel.deleteSongToAlbum(this@AlbumResumeActivity, idx)
    }

    private fun onAppendClose() {
        didRemoveAppendList = true
        val songs = viewModel.liveDataMerger.value ?: emptyList()
        // The two-argument call passes only the main songs, dropping the appended list from the
        // strip.
        stripAdapter.setData(false, songs)
        viewModel.notifyCloseRecommend()
    }

    private fun openSearch() {
        // Null separators are removed; with no songs the search screen is not opened.
        val songs = stripAdapter.displaySongs().filterNotNull()
        if (songs.isEmpty()) return
        com.ezen.ehshig.activity.AlbumSongSearchActivity.launch(this, songs, isAddAlbum)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(event: com.ezen.ehshig.event.UpdateAlbumEvent?) {
        // Reloads with false as the second argument, unlike the true passed in onCreate and
        // onActivityResult.
        if (event != null) viewModel.update(murl, false)
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(event: com.ezen.ehshig.event.AlbumSongPickEvent?) {
        // A picked song is played within its segment on this page; it is ignored when not
        // displayed here.
        if (event != null) playInContext(event.songId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after any result, whatever the request or result code, as long as an album url
        // was given.
        if (murl != null) viewModel.update(murl, true)
    }

    override fun onResume() {
        super.onResume()
        isResumeFlag = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
