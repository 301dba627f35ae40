/*
 * Shows a four-column grid of device media, a horizontal strip of checked items, and duration
 * labels, all fed by LiveData from a view model shared with the host activity. User actions go
 * back to that view model: checkbox taps check or uncheck items, the bucket label opens a popup to
 * change the bucket, and the duration row cycles the image duration. The next button shows a
 * spinner and asks the view model to prepare the checked media. The result then either opens
 * VideoEditActivity or shows a toast. Back presses close an open previewer before finishing the
 * activity, and the host activity's insets become this view's padding.
 */
package com.ezen.gallery.fragment

import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ezen.base.util.LanguageUtil
import com.ezen.base.util.ListItemDecoration
import com.ezen.base.util.dp2px
import com.ezen.base.util.screenRealWidth
import com.ezen.gallery.Gallery
import com.ezen.gallery.R
import com.ezen.gallery.activity.MediaProviderActivity
import com.ezen.gallery.activity.VideoEditActivity
import com.ezen.gallery.adapter.CheckMediaListAdapter
import com.ezen.gallery.adapter.MediaAdapterListener
import com.ezen.gallery.adapter.MediaListAdapter
import com.ezen.gallery.bean.MediaRequest
import com.ezen.gallery.bean.Song
import com.ezen.gallery.callback.CheckMediaListItemCallback
import com.ezen.gallery.component.MediaPreviewer
import com.ezen.gallery.component.State
import com.ezen.gallery.databinding.FragmentGalleryBinding
import com.ezen.gallery.extend.getRectInViewGroup
import com.ezen.gallery.holder.MediaSmallHolder
import com.ezen.gallery.popwindow.BucketsWindow
import com.ezen.gallery.viewmodel.MediaListViewModel
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showDrawable
import com.github.razir.progressbutton.showProgress
import net.studymongolian.mongollibrary.MongolToast

/**
 * Serves as its own adapter listener for grid taps and as the host activity's inset listener, so
 * both adapters and the previewer receive this fragment directly.
 */
class GalleryFragment : BaseFragment(), MediaProviderActivity.InsetChangeListener, MediaAdapterListener {
    private lateinit var binding: FragmentGalleryBinding
    private lateinit var bucketLabel: TextView

    private var bucketWindow: BucketsWindow? = null
    private val spanCount = 4
    /**
     * Half of the visual gap between grid cells, in pixels. Each inner gap counts as two halves.
     */
    private val itemGapHalf by lazy { requireContext().dp2px(0.5f) }
    /**
     * Takes the three inner gaps of the four columns out of the full screen width, then divides by
     * four. With a width of 1080 px and a half gap of 1 px, (1080 - 1 * 3 * 2) / 4 gives about 268
     * px per cell.
     */
    private val itemSize by lazy { (requireContext().screenRealWidth() - itemGapHalf * (spanCount - 1) * 2) / spanCount }
    private val mediaListAdapter by lazy {
        MediaListAdapter(
            this, viewModel, itemSize,
            this
        )
    }

    private val checkedAdapter by lazy { CheckMediaListAdapter(this, viewModel) }
    /**
     * Scoped to the activity, so the lazy adapters, the bucket popup and the touch callback all
     * work on the same instance as the host activity.
     */
    private val viewModel by activityViewModels<MediaListViewModel>()
    private val mediaPreviewer by lazy { MediaPreviewer(this) }
    private var song: Song? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label lives in the activity's layout, not in this fragment's binding, so it is
        // looked up through the activity.
        bucketLabel = requireActivity().findViewById(R.id.bucketLabel)

        binding.mediaRecyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false)
            adapter = mediaListAdapter
        }

        val text = getString(R.string.gallery_image_duration_warning)
        val spannableString = SpannableString(text)
        // Only in Mongol, the text from character index 30 to the end is colored red. Other
        // languages show the warning uncolored.
        if (LanguageUtil.getLanguage(requireContext()) == LanguageUtil.MONGOL) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED), 30,
                spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.imageDurationWarningLabel.text = spannableString

        binding.checkedRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            val itemGap = requireActivity().dp2px(5f)
            addItemDecoration(
                ListItemDecoration(requireContext(), itemGap).apply {
                    // Zero end offsets keep the first and last checked items flush with the strip
                    // edges, leaving the 5 dp gap only between items.
                    firstOffset = 0
                    lastOffset = 0
                }
            )
            adapter = checkedAdapter
            // Drag and swipe gestures on the checked strip go to CheckMediaListItemCallback, which
            // is given the shared view model.
            ItemTouchHelper(CheckMediaListItemCallback(viewModel)).attachToRecyclerView(this)
        }

        binding.imageDurationContainer.setOnClickListener {
            viewModel.changeImageDuration()
        }

        bucketLabel.apply {
            setOnClickListener {
                // A null window means no popup is showing, so the click toggles it. The dismiss
                // listener clears the field so the next click builds a fresh window sized to the
                // media grid.
                if (bucketWindow == null) {
                    val width = binding.mediaRecyclerView.width
                    val height = binding.mediaRecyclerView.height
                    bucketWindow = BucketsWindow(
                        requireContext(), width, height, viewModel
                    ).apply {
                        setOnDismissListener {
                            bucketWindow = null
                        }
                    }
                    PopupWindowCompat.showAsDropDown(
                        bucketWindow!!,
                        requireActivity().findViewById(R.id.toolbar),
                        0, 0, Gravity.TOP
                    )
                } else {
                    bucketWindow?.dismiss()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Registered with viewLifecycleOwner, so the callback is removed when this
                    // view is destroyed. An open previewer consumes the first back press.
                    if (mediaPreviewer.state == State.SHOWN) {
                        mediaPreviewer.dismiss()
                    } else {
                        requireActivity().finish()
                    }
                }
            })

        viewModel.apply {
            currentBucket.observe(viewLifecycleOwner) {
                bucketLabel.text = it.toString()
            }
            loading.observe(viewLifecycleOwner) {
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
            medias.observe(viewLifecycleOwner) {
                mediaListAdapter.submitList(it)
            }
            imageDurationFormat.observe(viewLifecycleOwner) {
                binding.imageDurationLabel.text = it
            }
            selectedDurationFormat.observe(viewLifecycleOwner) {
                binding.selectedDurationLabel.text = it
            }
            minDurationFormat.observe(viewLifecycleOwner) {
                binding.minDurationLabel.text = it
            }
            checkedMedias.observe(viewLifecycleOwner) {
                checkedAdapter.submitList(it)
                // A null or empty selection hides the strip and shows the warning container in its
                // place.
                if (it.isNullOrEmpty()) {
                    binding.warningContainer.visibility = View.VISIBLE
                    binding.checkedRecyclerView.visibility = View.GONE
                } else {
                    binding.warningContainer.visibility = View.GONE
                    binding.checkedRecyclerView.visibility = View.VISIBLE
                }
            }
            // A failed prepare puts the arrow back in place of the spinner and shows the emitted
            // message, which is assumed to be non-null.
            prepareFailed.observe(viewLifecycleOwner) {
                val arrow =
                    ResourcesCompat.getDrawable(resources, R.drawable.outline_east_white_20, requireContext().theme)!!
                // The bounds use the intrinsic width for both sides, so the arrow is drawn square.
                arrow.setBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicWidth)
                binding.goToNextButton.showDrawable(arrow) { buttonTextRes = R.string.action_next; textMarginPx = 0 }
                MongolToast.makeText(requireContext(), it!!, 0).show()
            }

            canGoNext.observe(viewLifecycleOwner) {
                binding.goToNextButton.isEnabled = it
            }
        }


        // The button must be bound before showDrawable or showProgress is called on it.
        this@GalleryFragment.bindProgressButton(binding.goToNextButton)
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.outline_east_white_20, requireContext().theme)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicWidth)
        binding.goToNextButton.apply {
            showDrawable(drawable) {
                buttonTextRes = R.string.action_next
                textMarginPx = 0
            }
            setOnClickListener {
                // The spinner stays until preparedConfig or prepareFailed emits, and those
                // observers put the arrow drawable back.
                showProgress {
                    gravity = 2
                    progressColor = Color.WHITE
                }
                viewModel.prepareCheckMedia()
            }
        }

        // The song from the "mediaRequest" argument is optional. When present, it is passed on to
        // the editor.
        song = arguments?.getParcelable<MediaRequest>("mediaRequest")?.song
        // A successful prepare restores the arrow and starts VideoEditActivity with the config
        // URI, the optional song and the gallery source type.
        viewModel.preparedConfig.observe(viewLifecycleOwner) {
            binding.goToNextButton.showDrawable(drawable) { buttonTextRes = R.string.action_next; textMarginPx = 0 }
            val intent = Intent(requireContext(), VideoEditActivity::class.java)
            intent.putExtra("configUri", it)
            song?.let { song -> intent.putExtra("song", song) }
            intent.putExtra("from", Gallery.Type.Gallery.value)
            startActivity(intent)
        }
    }

    /**
     * The checkbox still holds its state from before this tap, so a checked box means the item
     * should be unchecked. The item is looked up in the view model's current list by adapter
     * position.
     */
    override fun onCheckBoxClick(holder: MediaSmallHolder) {
        val itemBinding = holder.itemBinding
        val pos = holder.adapterPosition
        val checkbox = itemBinding.checkbox
        val currentList = viewModel.medias.value
        // adapterPosition is negative when the holder is no longer bound, and such taps are
        // ignored.
        if (pos >= 0 && currentList != null) {
            currentList[pos]?.let {
                if (checkbox.isChecked) {
                    viewModel.mediaUnChecked(it)
                } else {
                    viewModel.mediaChecked(it)
                }
            }
        }
    }

    override fun onHolderClick(holder: MediaSmallHolder) {
        // Taps are ignored unless the previewer is fully dismissed, so a second tap cannot start
        // another preview while one is open.
        if (mediaPreviewer.state == State.DISMISSED) {
            val pos = holder.adapterPosition
            if (pos < 0) {
                return
            }
            val currentList = viewModel.medias.value
            if (currentList != null) {
                val media = currentList[pos]
                if (media != null) {
                    // The item's id is appended to its collection URI to get a content URI for
                    // that single media item.
                    val uri = ContentUris.withAppendedId(media.contentUri, media.id)
                    // The cell's bounds relative to the window's decor view are passed to the
                    // previewer together with the cell's progress view and size.
                    val mediaRect =
                        holder.itemView.getRectInViewGroup(requireActivity().window.decorView as ViewGroup)
                    mediaPreviewer.show(
                        uri, media.mineType, mediaRect,
                        holder.itemBinding.circleProgress, null, itemSize
                    )
                }
            }
        }
    }

    override fun onInsetChange(inset: Rect) {
        // Does nothing when the view is null, either before onCreateView or after the view is
        // destroyed. Padding is reset only when some side differs, which avoids needless layout
        // passes on repeated identical insets.
        view?.apply {
            if (inset.left != paddingLeft || inset.top != paddingTop || inset.right != paddingRight || inset.bottom != paddingBottom) {
                setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
        }
    }
}
