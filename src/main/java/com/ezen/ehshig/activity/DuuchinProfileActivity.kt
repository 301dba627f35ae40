/*
 * Edits a performer profile with a stage name, a bio, a bio_cn text and an avatar, then submits
 * all four in one save. listingViewModel starts the fetch, and the profile observer fills the
 * local fields and views. Tapping a row opens an input editor, and its trimmed result replaces the
 * field and redraws that block. The avatar goes through the picker, a 1:1 crop and an upload, and
 * the returned key is kept in avatarUrl. stageName, bio and avatarUrl are what save sends, while
 * bio_cn is read straight from its text box.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.ehshig.contact.UCropResultContract
import com.ezen.ehshig.databinding.ActivityDuuchinProfileBinding
import com.ezen.ehshig.sheet.InputResultContract
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.viewmodel.DuuchinProfileViewModel
import com.ezen.ehshig.viewmodel.UploadPhotosViewModel
import com.ezen.ehshig.viewmodel.cropImage
import com.ezen.ehshig.viewmodel.upload
import net.studymongolian.mongollibrary.MongolToast

/**
 * 个人资料编辑页：艺名、简介、bio_cn 与头像，点保存后一并提交。
 */
class DuuchinProfileActivity : BaseActivity() {

    /** 蒙古文字体，供艺名/简介展示文本使用 */
    private lateinit var mongolFont: Typeface

    private lateinit var binding: ActivityDuuchinProfileBinding
    private val viewModel: DuuchinProfileViewModel by viewModels()
    private val photosViewModel: UploadPhotosViewModel by viewModels()

    /**
     * Empty means no value, which the render methods show as the hint instead of text.
     */
    private var stageName: String = ""
    private var bio: String = ""
    private var avatarUrl: String = ""  // 上传后的头像地址，保存时一并提交

    // ---------- 取值回传：相册 / 裁剪 / 艺名与简介编辑（空串=清空） ----------

    private val albumLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) cropLauncher.cropImage(this, uri, 1, 1)
    }

    /**
     * albumLauncher's callback refers to this launcher before its declaration; that works because
     * the callback can only run after construction has finished.
     */
    private val cropLauncher = registerForActivityResult(UCropResultContract()) { uri ->
        if (uri != null) uploadAvatar(uri)
    }

    /**
     * A null result becomes an empty string and trimming follows, so input of only spaces ("  " to
     * "") clears the stage name and brings back the hint.
     */
    private val stageLauncher = registerForActivityResult(InputResultContract()) { result ->
        stageName = result.orEmpty().trim()
        renderStage()
    }

    private val bioLauncher = registerForActivityResult(InputResultContract()) { result ->
        bio = result.orEmpty().trim()
        renderBio()
    }

    // ---------- 生命周期 ----------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mongolFont = Typeface.createFromAsset(assets, "ff/MenksoftQagan.ttf")
        binding = ActivityDuuchinProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // ---------- 布局 ----------

    override fun initViews() {
        super.initViews()

        binding.titleBack.setOnClickListener { finish() }
        // 艺名/简介展示文本渲染蒙古文
        binding.stageValue.typeface = mongolFont
        binding.bioValue.typeface = mongolFont

        val pickPhoto = View.OnClickListener {
            albumLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
        binding.avatarBox.setOnClickListener(pickPhoto)
        binding.avatarPickBtn.setOnClickListener(pickPhoto)
        // Each editor is launched with the current value as its input.
        binding.stageRow.setOnClickListener { stageLauncher.launch(stageName) }
        binding.bioRow.setOnClickListener { bioLauncher.launch(bio) }
        binding.saveBtn.setOnClickListener {
            // Ignores taps while a load or save is in progress, which stops duplicate submissions;
            // a null or false value lets the save through.
            if (viewModel.getLoadingModel().value == true) return@setOnClickListener
            viewModel.save(
                stageName = stageName,
                bio = bio,
                bioCn = binding.bioCnText.text.toString().trim(),
                avatarUrl = avatarUrl,
            )
        }
    }

    // ---------- ViewModel 监听 ----------

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.getLoadingModel().observe(this) { isLoading ->
            if (isLoading == true) showLoadDialog() else cancelLoadDialog()
        }
        // Each emission overwrites any local edits to stage name, bio, bio_cn and avatarUrl.
        viewModel.profile.observe(this) { model ->
            stageName = model.stage_name.orEmpty()
            bio = model.bio.orEmpty()
            avatarUrl = model.avatar_url.orEmpty()
            renderStage()
            renderBio()
            binding.bioCnText.setText(model.bio_cn.orEmpty())
            // avatar_url is kept for submission, while avatar_display_url is used only to show the
            // picture. When it is empty, the current image and plus icon are left as they are.
            val avatarDisplayUrl = model.avatar_display_url
            if (!avatarDisplayUrl.isNullOrEmpty()) {
                binding.avatarPlus.visibility = View.GONE
                Glide.with(this).load(avatarDisplayUrl).circleCrop().into(binding.avatarImage)
            }
        }
        viewModel.saved.observe(this) { ok ->
            if (ok == true) {
                MongolToast.makeText(this, "已保存", 1).show()
                // On success the page closes 400 ms later rather than at once.
                binding.root.postDelayed({ finish() }, 400)
            }
        }
        viewModel.sessionExpired.observe(this) { expired ->
            if (expired == true) {
                // An expired session sends the user to the login page and closes this one.
                startActivity(Intent(this, DuuchinLoginActivity::class.java))
                finish()
            }
        }

        // Starts the fetch whose result reaches the profile observer above.
        viewModel.load()
    }

    // ---------- 区块渲染 ----------

    /** 两个编辑区为空时只显示占位，有值时只显示实际值 */
    private fun renderStage() {
        // With stageName "" only stageHint shows; with "abc" only stageValue shows, holding "abc".
        if (stageName.isEmpty()) {
            binding.stageValue.visibility = View.GONE
            binding.stageHint.visibility = View.VISIBLE
        } else {
            binding.stageValue.text = stageName
            binding.stageValue.visibility = View.VISIBLE
            binding.stageHint.visibility = View.GONE
        }
    }

    private fun renderBio() {
        if (bio.isEmpty()) {
            binding.bioValue.visibility = View.GONE
            binding.bioHint.visibility = View.VISIBLE
        } else {
            binding.bioValue.text = bio
            binding.bioValue.visibility = View.VISIBLE
            binding.bioHint.visibility = View.GONE
        }
    }

    /**
     * 上传裁剪后的头像：成功后即时显示并暂存 avatarUrl（随保存提交），
     * 失败或出错时提示重试。
     */
    private fun uploadAvatar(uri: Uri) {
        // function closes the loading dialog on every exit: success, failure or an escaped error.
        lifecycleScope.launchSafe(showFailedMsg = false, function = {
            cancelLoadDialog()
        }) {
            // This dialog is closed by the function block passed to launchSafe.
            showLoadDialog()
            try {
                // A non-empty key replaces avatarUrl, and the preview is loaded from the local
                // cropped uri rather than from the server. A null or empty key leaves the previous
                // avatarUrl unchanged.
                val key = photosViewModel.upload(uri, this@DuuchinProfileActivity)
                if (!key.isNullOrEmpty()) {
                    avatarUrl = key
                    binding.avatarPlus.visibility = View.GONE
                    Glide.with(this@DuuchinProfileActivity).load(uri).circleCrop().into(binding.avatarImage)
                    MongolToast.makeText(this@DuuchinProfileActivity, "照片上传成功", 1).show()
                } else {
                    MongolToast.makeText(this@DuuchinProfileActivity, "照片上传失败,请重试", 1).show()
                }
            } catch (e: Throwable) {
                // Any error thrown during upload gives the same retry message as an empty key, and
                // avatarUrl is not touched.
                MongolToast.makeText(this@DuuchinProfileActivity, "照片上传失败,请重试", 1).show()
            }
        }
    }
}
