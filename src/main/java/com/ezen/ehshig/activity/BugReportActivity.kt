/*
 * Collects a bug report made of a problem description, an optional phone number and picked images,
 * then hands it to BugReportViewModel. The description and phone are typed in separate keyboard
 * activities, and their text comes back as the "str" extra with result code 6. Picked images
 * become RoundAngleImageView thumbnails in llImages, each tagged with its Uri, and a long press
 * removes one after confirmation. Submit reads the labels and the tagged Uris back out of the
 * views. The activity shows a loading dialog while loadingModel is true and finishes when
 * submitResult emits.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import cn.nekocode.rxactivityresult.RxActivityResult
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityBugReportBinding
import com.ezen.ehshig.util.IntentUtil
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.view.RoundAngleImageView
import com.ezen.ehshig.viewmodel.BugReportViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible

class BugReportActivity : BaseActivity() {
    lateinit var binding: ActivityBugReportBinding
    /**
     * Assigned in onCreate, so it is null before then; the click handler calls it through
     * ?.launch.
     */
    var selectImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private val viewModel: BugReportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBugReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // AndroidX requires registerForActivityResult to run before the activity is started, so it
        // happens here rather than in a click handler.
        selectImageLauncher =
            registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia()
            ) { uriList ->
                if (uriList.isNotEmpty()) {
                    // Each returned Uri becomes one 80dp thumbnail with 8dp rounded corners.
                    uriList.forEach {
                        val iv = RoundAngleImageView(this).apply {
                            roundHeight = 8.getDp()
                            roundWidth = 8.getDp()
                            layoutParams =
                                LinearLayoutCompat.LayoutParams(80.getDp(), 80.getDp()).apply {
                                    setMargins(0, 5.getDp(), 0, 0)
                                }
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                        Glide.with(this)
                            .load(it)
                            .into(iv)
                        binding.llImages.addView(iv)
                        // The limit of 5 counts every child of llImages. For example, 3 children
                        // plus 2 picked images gives 5, so the adder is hidden.
                        if (binding.llImages.childCount >= 5) {
                            binding.ivAdder.gone()
                        }
                        // The submit handler reads this Uri back, so the tag must stay a Uri.
                        iv.tag = it

                        //长按图片确认后删除
                        iv.setOnLongClickListener { _ ->
                            lifecycleScope.launchSafe {
                                // invoke suspends until the user answers the dialog, and it yields
                                // true only on confirmation.
                                val sure = alertSureDialog(
                                    getString(R.string.delete_image_sure), null, null
                                ).invoke()
                                if (sure) {
                                    binding.llImages.removeView(iv)
                                    // Removing a thumbnail brings the child count below 5, so the
                                    // adder is shown again.
                                    if (binding.llImages.childCount < 5) {
                                        binding.ivAdder.visible()
                                    }
                                }
                            }
                            // Returning true consumes the long press, so no click is also
                            // dispatched.
                            true
                        }
                    }
                }
            }
    }

    override fun initViews() {
        super.initViews()
        //透明
        transStatusBar()
        //提交按钮不可用
        binding.submitBtn.isEnabled = false

        //信息标签点击事件
        binding.flMsgLabel.setOnClickListener {
            lifecycleScope.launchSafe {
                val intent = IntentUtil.getLongKeyboardIntent(this@BugReportActivity)
                // The result counts only when the request code is 12 and the result code is 6. Any
                // other result, such as a cancel, leaves the label and button unchanged.
                val result = RxActivityResult.startActivityForResult(this@BugReportActivity, intent, 12).invoke()
                if (result.requestCode == 12
                    && result.resultCode == 6
                ) {
                    // A missing extra becomes "", which keeps submit disabled because blank text
                    // fails the check below.
                    val str = result.data?.getStringExtra("str") ?: ""
                    binding.msgLabel.text = str
                    binding.msgLabel.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.appText,
                            this@BugReportActivity.theme
                        )
                    )
                    //当提交内容不为空时并且不等于一行提示文字时提交按钮可用
                    binding.submitBtn.isEnabled =
                        str.isNotBlank()
                                && str != getString(R.string.explain_problem)
                }
            }
        }

        //点击加号选择图片上传
        binding.ivAdder.setOnClickListener {
            lifecycleScope.launchSafe {
                // Free slots are 5 minus the current child count. With 2 children, canAdd is 3,
                // and the picker is limited to 3 images.
                val canAdd = 5 - binding.llImages.childCount
                if (canAdd > 0) {
                    selectImageLauncher?.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .setMaxItems(canAdd)
                            .build()
                    )
                }
            }
        }

        //联系方式标签点击事件
        binding.llPhone.setOnClickListener {
            lifecycleScope.launchSafe {
                val intent = Intent().apply {
                    setClass(this@BugReportActivity, CnKeyBoardActivity::class.java)
                    // The keyboard screen is set up for phone input with a Done action.
                    putExtra("ime_action", EditorInfo.IME_ACTION_DONE)
                    putExtra("input_type", InputType.TYPE_CLASS_PHONE)
                }
                val result = RxActivityResult.startActivityForResult(this@BugReportActivity, intent, 13).invoke()
                if (result.requestCode == 13 && result.resultCode == 6) {
                    val str = result.data?.getStringExtra("str") ?: ""
                    // The phone number is optional and does not change whether submit is enabled.
                    binding.phoneLabel.text = str
                }
            }
        }

        //提交按钮点击事件
        binding.submitBtn.setOnClickListener {
            val msg = binding.msgLabel.text.toString()
            // This repeats the enable rule, so text equal to the explain_problem hint is never
            // sent.
            if (msg.isNotBlank() && msg != getString(R.string.explain_problem)) {
                val phone = binding.phoneLabel.text.toString()
                val images = mutableListOf<Uri>()
                // The loop starts at index 1, so child 0 is not read as an image. Every later
                // child is cast to RoundAngleImageView, and its tag is cast to Uri.
                for (i in 1 until binding.llImages.childCount) {
                    val img = binding.llImages.getChildAt(i) as RoundAngleImageView
                    images.add(img.tag as Uri)
                }
                viewModel.submit(msg, phone, images)
            }
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.loadingModel.observe(this) {
            if (it) {
                showLoadDialog()
            } else {
                cancelLoadDialog()
            }
        }
        // Any emission closes the screen, whatever the emitted value is.
        viewModel.submitResult.observe(this) {
            finish()
        }
    }
}
