/*
 * Lets the user change their profile icon, cover image and name. Tapping the icon or the cover
 * starts a picker launcher, whose result URI goes to a matching crop launcher. The cropped URI is
 * uploaded through UploadPhotosViewModel, and the returned URL is passed to EditResumeViewModel.
 * The icon chain passes 1,1 to cropImage and the cover chain passes 16,9. The screen redraws from
 * EditResumeViewModel.user, and the refresher shows the upload loading state rather than
 * responding to pulls.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ezen.ehshig.contact.UCropResultContract
import com.ezen.ehshig.databinding.ActivityEditResumeBinding
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.viewmodel.EditResumeViewModel
import com.ezen.ehshig.viewmodel.UploadPhotosViewModel
import com.ezen.ehshig.viewmodel.cropImage
import com.ezen.ehshig.viewmodel.selectImage
import com.ezen.ehshig.viewmodel.upload

class EditResumeActivity: BaseActivity() {


    private lateinit var binding: ActivityEditResumeBinding
    private val viewModel by viewModels<EditResumeViewModel>()
    private val photosViewModel: UploadPhotosViewModel by viewModels()
    /**
     * Each chain holds two launchers, nullable because they are only assigned in onCreate; callers
     * use ?. so a launcher that is still null is skipped.
     */
    private var userImageCropLauncher: ActivityResultLauncher<Intent>? = null
    private var userImageSelectLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var userBgImageCropLauncher: ActivityResultLauncher<Intent>? = null
    private var userBgImageSelectLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditResumeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering here in onCreate is required by the Activity Result API, which rejects
        // registration once the activity is started. This callback refers to userImageCropLauncher
        // before it is assigned below, which works because the callback only runs after onCreate
        // has finished.
        userImageSelectLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()){ uri ->
            uri ?: return@registerForActivityResult
            userImageCropLauncher?.cropImage(this, uri, 1,1)
        }
        userImageCropLauncher = registerForActivityResult(UCropResultContract()){ uri ->
            uri ?: return@registerForActivityResult
            // The upload must finish before editUserPhoto runs, so that it receives the uploaded
            // URL rather than the local cropped URI.
            lifecycleScope.launchSafe {
                val url = photosViewModel.upload(uri, this@EditResumeActivity)
                viewModel.editUserPhoto(url, this@EditResumeActivity)
            }
        }
        userBgImageSelectLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()){ uri ->
            uri ?: return@registerForActivityResult
            userBgImageCropLauncher?.cropImage(this, uri, 16,9)
        }
        userBgImageCropLauncher = registerForActivityResult(UCropResultContract()){ uri ->
            uri ?: return@registerForActivityResult
            lifecycleScope.launchSafe {
                val url = photosViewModel.upload(uri, this@EditResumeActivity)
                viewModel.editUserBgPhoto(url, this@EditResumeActivity)
            }
        }
    }
    override fun initViews() {
        super.initViews()
        // Pull-to-refresh is turned off; the refresher is only a loading indicator driven by
        // photosViewModel.loadingModel.
        binding.refresher.isEnabled = false
        binding.coverContainer.setOnClickListener {
            lifecycleScope.launchSafe {
                userBgImageSelectLauncher?.selectImage(this@EditResumeActivity, "useribg")
            }
        }
        binding.iconContainer.setOnClickListener {
            lifecycleScope.launchSafe {
                userImageSelectLauncher?.selectImage(this@EditResumeActivity, "userimg")
            }
        }
        binding.nameContainer.setOnClickListener {
            viewModel.editUserName(this)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel.user.observe(this){
            Glide.with(this)
                .load(it.bgphotos)
                .into(binding.coverImageView)
            Glide.with(this)
                .load(it.photos)
                .into(binding.iconImageView)
            binding.nameLabel.text = it.name
        }
        photosViewModel.loadingModel.observe(this){
            binding.refresher.isRefreshing = it
        }
    }
}
