/*
 * Shows a short video's comments in a bottom sheet, where the user can post, reply, like, delete
 * or report them. onViewCreated reads the video id from the arguments, registers the text-input
 * launcher, sets up the adapter and then starts observing the view model. currentComment is shared
 * state: each tap or long press sets it before launching input or opening the action dialog, and
 * onActivityResult sends its id along with the entered text. Load-more results from the view model
 * drive the adapter's footer state, and the first result also hides the progress bar.
 */
package com.ezen.ehshig.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.ezen.base.util.dp2px
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.FriendActivity
import com.ezen.ehshig.activity.ReportActivity
import com.ezen.ehshig.adapter.ShortVideoCommentAdapter
import com.ezen.ehshig.databinding.SheetShortVideoCommentBinding
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import com.ezen.ehshig.model.ShortVideoCommentModel
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.view.HorizontalLoadMoreView
import com.ezen.ehshig.viewmodel.LoadingEnd
import com.ezen.ehshig.viewmodel.ShortVideoCommentViewModel
import com.ezen.gallery.extend.gone
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ShortVideoCommentSheet : BaseBottomSheetDialogFragment(),
    ActivityResultCallback<String?>,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemChildLongClickListener {
    private val viewModel by viewModels<ShortVideoCommentViewModel>()
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * The comment the next input or dialog action applies to. Its id goes to viewModel.comment,
     * and it is null when the comment button started the input.
     */
    private var currentComment: ShortVideoCommentModel? = null
    /**
     * Resolved on first use from the int argument "log". The !! throws if getModel finds no model
     * for that key.
     */
    private val log: ShortVideoLogModel by lazy {
        ShortVideoLogModel.getModel(requireArguments().getInt("log"))!!
    }
    private lateinit var binding: SheetShortVideoCommentBinding
    private val adapter: ShortVideoCommentAdapter = ShortVideoCommentAdapter()
    private lateinit var inputLauncher: ActivityResultLauncher<String?>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Hiding the sheet skips the collapsed state. The peek height of 504dp is converted to
        // pixels for the behavior.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.peekHeight = requireActivity().dp2px(504f)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SheetShortVideoCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "videoId" argument becomes an empty string instead of null.
        viewModel.videoId = requireArguments().getString("videoId", "")
        // Registration happens before any launch, and this fragment is the callback that receives
        // the entered text in onActivityResult.
        inputLauncher = registerForActivityResult(InputResultContract(), this)
        initViews()
        observeViewModel()
    }


    private fun initViews() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.commentButton.setOnClickListener {
            // Cleared so that a new comment is not sent with the id of a previously tapped
            // comment.
            currentComment = null
            inputLauncher.launch(null)
        }
        binding.recyclerView.adapter = adapter
        adapter.setLoadMoreView(HorizontalLoadMoreView())
        adapter.setEmptyView(R.layout.layout_empty, binding.recyclerView)
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemChildLongClickListener(this)
        // Later pages use load(false), and the first page uses load(true) at the end of
        // observeViewModel.
        adapter.setOnLoadMoreListener({ viewModel.load(false) }, binding.recyclerView)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // A position without an item returns early and leaves currentComment unchanged.
        val model = this.adapter.getItem(position) ?: return
        currentComment = model
        when (view.id) {
            R.id.guest_book_text_bg -> {
                inputLauncher.launch(null)
            }
            // currentComment was assigned from model just above, so the !! reads that same item.
            R.id.guest_book_text_like -> viewModel.like(currentComment!!.id)
            R.id.guest_book_text_img_bg -> viewModel.gotoActivity(requireActivity(), FriendActivity::class.java,
                Bundle().also { it.putString("userid", currentComment?.userId?.toString()) }, 0
            )
        }
    }

    override fun onActivityResult(input: String?) {
        // A null or empty result, such as cancelled input, changes nothing. Otherwise the log's
        // comment count is increased locally before the text is sent. A null count stays null.
        if (!input.isNullOrEmpty()) {
            log.apply {
                comment = comment?.plus(1)
            }
            viewModel.comment(input, currentComment?.id)
        }
    }

    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ): Boolean {
        val model = this.adapter.getItem(position) ?: return false
        currentComment = model
        when (view.id) {
            R.id.guest_book_text_bg -> {
                val listDialog = ListDialog(requireContext())
                listDialog.setTitleVisible()
                listDialog.setList(
                    ArrayList<String>()
                        .apply {
                            // Because apply is inline, this return false leaves
                            // onItemChildLongClick itself, not only the lambda. The list gets a
                            // single entry, delete or report, depending on whether the user owns
                            // the comment.
                            if (viewModel.isMyComment(currentComment ?: return false)) {
                                add(getString(R.string.guest_book_delete))
                            } else {
                                add(getString(R.string.guest_book_reported))
                            }
                        }
                )
                // Each subscription is stored in compositeDisposable through addDisposable. A
                // selected item is emitted as a Number and converted to Int.
                listDialog.observable.subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: Any) {
                        onNext((t as Number).toInt())
                    }

                    // The action is chosen again from ownership, matching the single entry shown:
                    // the user's own comment is deleted, and any other opens ReportActivity with
                    // its id.
                    fun onNext(integer: Int) {
                        currentComment?.let {
                            when {
                                viewModel.isMyComment(it) -> viewModel.delete(it)
                                else -> viewModel.gotoActivity(
                                    requireActivity(), ReportActivity::class.java,
                                    Bundle().also { it.putString("commentId", currentComment?.id) }, 0
                                )
                            }
                        }
                    }

                    // The dialog is cancelled on both error and completion.
                    override fun onError(e: Throwable) {
                        listDialog.cancel()
                    }

                    override fun onComplete() {
                        listDialog.cancel()
                    }
                })
                listDialog.show()
            }
        }
        // The long click is reported as consumed when the dialog is shown.
        return view.id == R.id.guest_book_text_bg
    }


    /**
     * The CompositeDisposable is created on the first add, so it stays null until a dialog
     * subscription exists.
     */
    private fun addDisposable(disposable: Disposable): Disposable {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable)
        return disposable
    }


    private fun observeViewModel() {
        viewModel.comments.observe(this) { data ->
            adapter.setNewDiffData(object : BaseQuickDiffCallback<ShortVideoCommentModel>(data.values.toList()) {
                override fun areItemsTheSame(oldItem: ShortVideoCommentModel, newItem: ShortVideoCommentModel): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: ShortVideoCommentModel, newItem: ShortVideoCommentModel): Boolean {
                    return oldItem == newItem
                }
            })
        }
        // Each loading result sets the adapter's load-more footer: more pages, everything loaded,
        // or failed. The progress bar is hidden after every event.
        viewModel.loadingEnd.observe(this) { event ->
            when (event) {
                is LoadingEnd.HasMore -> adapter.loadMoreComplete()
                is LoadingEnd.LoadAll -> adapter.loadMoreEnd(false)
                is LoadingEnd.Failed -> adapter.loadMoreFail()
            }
            binding.progressBar.gone()
        }
        // The first load starts only after both observers are attached, so its results reach them.
        viewModel.load(true)
    }

}
