/*
 * Collects a feedback report made of a required category, required text, an optional phone number
 * and up to five image or video attachments, then hands it to FeedbackSubmitViewModel. The
 * attachments live as child views of llImages, and the child at index 0 is never counted as one.
 * Each attachment view stores its Uri in its tag. Images get the Uri at once. A video placeholder
 * gets a cached file Uri only after copying finishes, so an empty tag marks a video still being
 * prepared. The activity closes when the view model reports a submit result.
 */
package com.ezen.ehshig.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import cn.nekocode.rxactivityresult.RxActivityResult
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.databinding.ActivityFeedbackSubmitBinding
import com.ezen.ehshig.model.FeedbackCenterUtil
import com.ezen.ehshig.util.IntentUtil
import com.ezen.ehshig.util.getDp
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.view.RoundAngleImageView
import com.ezen.ehshig.viewmodel.FeedbackSubmitViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 用户提交反馈页(蒙文输入 + 分类 + 联系方式 + 图片)
class FeedbackSubmitActivity : BaseActivity() {
    /**
     * Inflated in onCreate, so nothing may touch it before that call.
     */
    lateinit var binding: ActivityFeedbackSubmitBinding
    private val viewModel: FeedbackSubmitViewModel by viewModels()

    // 选中的问题分类;0=未选
    private var category: Int = 0

    /**
     * Holds the trimmed editor text, captured only when submit is pressed.
     */
    private var content: String = ""

    /**
     * Stays null until onCreate registers it, so the adder click uses a safe call.
     */
    private var selectImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackSubmitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered in onCreate, because result launchers must exist before the activity starts.
        // Each picked Uri is routed by MIME type.
        selectImageLauncher =
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uri ->
                if (uri.isNotEmpty()) {
                    uri.forEach { uri1 ->
                        if ((contentResolver.getType(uri1)?: "").startsWith("video")) {
                            addVideo(uri1)
                        } else {
                            addImage(uri1)
                        }
                    }
                }
            }
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initViews() {
        super.initViews()
        transStatusBar()
        binding.titleBack.setOnClickListener {
            finish()
        }
        // Starts disabled, and the watcher below enables it once the text is not blank.
        binding.submitBtn.isEnabled = false

        // 分类:弹窗选择
        binding.categoryRow.setOnClickListener {
            showCategoryDialog()
        }

        // 内容非空时才可提交
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.submitBtn.isEnabled = !s.isNullOrBlank()
            }

        })

        // 打开蒙文竖排输入面板,回写到编辑框
        binding.mongolInputBtn.setOnClickListener {
            openContentInput(true)
        }

        // 添加图片/视频
        binding.ivAdder.setOnClickListener {
            // Worked example: with childCount 4, there are 3 attachments, so 5 - 3 = 2 more may be
            // picked. The picker's max item count enforces this.
            val maxSelectNum = 5 - (binding.llImages.childCount - 1)
            if (maxSelectNum > 0) {
                selectImageLauncher?.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                        .setMaxItems(maxSelectNum)
                        .build()
                )
            }
        }

        // 提交:需要已选分类 + 非空内容;联系方式选填
        binding.submitBtn.setOnClickListener {
            // 当前编辑框文本
            content = binding.contentEdit.text?.toString()?.trim() ?: ""
            // The button can be enabled by text that is only spaces, so the trimmed text is
            // checked again here.
            if (content.isBlank()) return@setOnClickListener
            // A category of 0 means none has been chosen yet. The user is prompted and the dialog
            // opens instead of submitting.
            if (category == 0) {
                Toast.makeText(this, "请先选择问题分类", Toast.LENGTH_SHORT).show()
                showCategoryDialog()
                return@setOnClickListener
            }

            val images = arrayListOf<Uri>()
            val videos = arrayListOf<Uri>()
            // 遍历已选附件，按图片/视频分流；视频未缓存完成时不允许提交
            for (i in 1 until binding.llImages.childCount) {
                val childAt = binding.llImages.getChildAt(i)
                val u = childAt.tag as? Uri
                // Image views always have a tag. Any other child is a video placeholder, and its
                // tag is null while the copy is still running, so submitting is blocked until it
                // finishes.
                if (childAt is RoundAngleImageView) {
                    u?.let { images.add(it) }
                } else {
                    if (u == null) {
                        Toast.makeText(this, "视频处理中,请稍候再提交", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    videos.add(u)
                }
            }
            val phone = binding.phoneEdit.text?.toString()?.trim() ?: ""
            // The phone may be an empty string, since it is optional.
            viewModel.submit(category, content, phone, images, videos)
        }

    }

    // 打开蒙文长文本竖排输入页，回写 str 到编辑框并按蒙文字体显示
    @SuppressLint("SetTextI18n")
    private fun openContentInput(mongol: Boolean) {
        // Only the vertical Mongolian input is handled. A false argument does nothing.
        if (!mongol) return
        lifecycleScope.launchSafe {
            val intent = IntentUtil.getLongKeyboardIntent(this@FeedbackSubmitActivity)
            val result = RxActivityResult.startActivityForResult(
                this@FeedbackSubmitActivity,
                intent,
                12
            ).invoke()
            // Only a reply with request code 12 and result code 6 is accepted. Any other reply
            // leaves the editor unchanged.
            if (result.requestCode == 12 && result.resultCode == 6) {
                val str = result.data?.getStringExtra("str") ?: ""
                if (str.isBlank()) return@launchSafe
                binding.contentEdit.setText(str)
                FeedbackCenterUtil.applyContentFont(this@FeedbackSubmitActivity, binding.contentEdit, str)
                binding.submitBtn.isEnabled = true
            }
        }
    }

    private fun addVideo(uri: Uri) {
        // 文件超过 200MB 直接提示，不添加
        var size: Long = 0
        try {
            // If no descriptor is returned or reading fails, size stays 0 and the limit below does
            // not reject the file.
            contentResolver.openFileDescriptor(uri, "r")?.use { size = it.statSize }
        } catch (_: Exception) {
        }
        // 200L * 1024 * 1024 = 209,715,200 bytes. The Long literal keeps the product in Long
        // arithmetic.
        if (size > 200L * 1024 * 1024) {
            Toast.makeText(this,"视频超过 200MB,请截短后再传", Toast.LENGTH_SHORT).show()
            return
        }
        // 最多 2 个视频
        var totalVideo = (1 until binding.llImages.childCount)
            .count { binding.llImages.getChildAt(it) !is RoundAngleImageView }
        // Videos are counted before this one is added. With two placeholders already present, a
        // third is refused. Each Uri from one pick is checked on its own, so later picks in the
        // same batch are also refused.
        if (totalVideo >= 2) {
            Toast.makeText(this,"最多上传 2 个视频", Toast.LENGTH_SHORT).show()
            return
        }
        val text = TextView(this)
        text.text="🎬"
        text.textSize=24f
        text.setGravity(Gravity.CENTER)
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(Color.parseColor("#BF000000"))
        val videoParams = LinearLayoutCompat.LayoutParams(64.getDp(), 64.getDp())
        videoParams.setMargins(6.getDp(), 0, 0, 0)
        text.layoutParams = videoParams
        // The placeholder is added before copying starts, so it counts toward the five-item and
        // two-video limits right away.
        binding.llImages.addView(text)
        if (binding.llImages.childCount - 1 >= 5) {
            binding.ivAdder.gone()  //如果到达上限，就不显示添加按钮了
        }

        // 把视频复制到缓存目录，完成后把本地地址存入 tag
        lifecycleScope.launchSafe {
            val localUri = withContext(Dispatchers.IO) {
                try {
                    // The millisecond timestamp in the name keeps each copied video in its own
                    // cache file.
                    val outFile = File(cacheDir, "feedback_${System.currentTimeMillis()}.mp4")
                    contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(outFile).use { output -> input.copyTo(output) }
                    } ?: return@withContext null
                    Uri.fromFile(outFile)
                } catch (_: Exception) {
                    null
                }
            }
            // If the copy failed or the input stream was null, the placeholder is removed and the
            // adder is shown again, so the slot can be reused.
            if (localUri == null) {
                binding.llImages.removeView(text)
                binding.ivAdder.visible()
                Toast.makeText(this@FeedbackSubmitActivity,"视频读取失败,请重选", Toast.LENGTH_SHORT).show()
            } else {
                // Setting the tag is what lets submit include this video.
                text.tag=localUri
            }
        }
        // 视频添加后可以长按删除
        text.setOnLongClickListener {
            lifecycleScope.launchSafe {
                if (alertSureDialog(getString(R.string.delete_image_sure), null, null).invoke()) {
                    binding.llImages.removeView(text)
                    if (binding.llImages.childCount - 1 < 5) {
                        binding.ivAdder.visible() //删除后未到上限，显示添加按钮
                    }
                }
            }
            true
        }
    }

    // 分类选择弹窗。
    private fun showCategoryDialog() {
        // This key order fixes the index-to-id mapping that the click handler uses.
        val items = FeedbackCenterUtil.categoryNames.keys.toList()
        val uiAdapter = items.map { FeedbackCenterUtil.categoryName(it) }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("选择问题分类")
            .setItems(uiAdapter) { _, which ->
                category = items[which]
                binding.categoryRow.text = "问题分类:${FeedbackCenterUtil.categoryName(category)} ▾"
            }
            .show()
    }

    // 向图片列表添加图片
    private fun addImage(uri: Uri) {
        val imageAdapter=RoundAngleImageView(this)
        imageAdapter.setRoundHeight(8.getDp())
        imageAdapter.setRoundWidth(8.getDp())
        val imageParams=LinearLayoutCompat.LayoutParams(64.getDp(),64.getDp())
        imageParams.setMargins(6.getDp(),0,0,0)
        imageAdapter.layoutParams=imageParams
        imageAdapter.scaleType=ImageView.ScaleType.CENTER_CROP
        Glide.with(this).load(uri).into(imageAdapter)
        binding.llImages.addView(imageAdapter)
        if (binding.llImages.childCount - 1 >= 5) {
            binding.ivAdder.gone()  //如果到达上限，就不显示添加按钮了
        }
        // 图片添加后可以进行删除操作
        imageAdapter.setTag(uri)
        imageAdapter.setOnLongClickListener {
            lifecycleScope.launchSafe {
                if (alertSureDialog(getString(R.string.delete_image_sure), null, null).invoke()) {
                    binding.llImages.removeView(imageAdapter)
                    if (binding.llImages.childCount - 1 < 5) {
                        binding.ivAdder.visible() //删除后未到上限，显示添加按钮
                    }
                }
            }
            true
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // Shows or hides the loading dialog whenever the view model's loading flag changes.
        viewModel.loadingModel.observe(this) { `is` ->
            if (`is`) showLoadDialog() else cancelLoadDialog()
        }
        // The page closes on any emitted value, without inspecting what was returned.
        viewModel.submitResult.observe(this) {
            // 提交结果返回后关闭页面
            finish()
        }
    }
}
