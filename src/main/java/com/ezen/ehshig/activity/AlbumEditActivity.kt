/*
 * Lets the user edit an album's cover photo, name, tag and song order. Picking a cover runs a
 * chain: the media picker result goes to the crop launcher, the upload view model uploads the
 * cropped URI, and the returned path goes to AlbumEditViewModel.editPhotos. onCreate loads the
 * album model from the albumid and murl extras, and its resumeModel fills the cover image and text
 * fields. initViews looks up the views and listingViewModel fetches the view models, so both must
 * run before onCreate's update and the resumeModel observer use them.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ezen.ehshig.R
import com.ezen.ehshig.contact.UCropResultContract
import com.ezen.ehshig.util.launchSafe
import com.ezen.ehshig.view.PageMor
import com.ezen.ehshig.viewmodel.AlbumEditViewModel
import com.ezen.ehshig.viewmodel.UploadPhotosViewModel
import com.ezen.ehshig.viewmodel.cropImage
import com.ezen.ehshig.viewmodel.selectImage
import com.ezen.ehshig.viewmodel.upload

class AlbumEditActivity : BaseActivity() {

    var viewModel: AlbumEditViewModel? = null
    var photosViewModel: UploadPhotosViewModel? = null

    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    var selectImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private var albumImg: ImageView? = null
    private var albumNameTxt: PageMor? = null
    private var albumClassTxt: PageMor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_edit)

        // A picked image does not change the cover directly: a non-null URI goes on to the crop
        // launcher, and a cancelled pick (null) does nothing.
        selectImageLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    cropLauncher?.let {
                        it.cropImage(this, uri, 1, 1)
                    }
                }
            }

        // The Activity Result API needs launchers registered before the activity starts, hence
        // onCreate; the picker callback reads cropLauncher only when it fires, so this later
        // assignment is already in place by then.
        cropLauncher = registerForActivityResult(
            UCropResultContract()
        ) { uri ->
            if (uri == null) {
                return@registerForActivityResult
            }
            // Any failure in the block closes the load dialog; the cover is edited only when
            // upload returns a non-null path.
            lifecycleScope.launchSafe(failed = {
                cancelLoadDialog()
            }, block = {
                showLoadDialog()
                photosViewModel?.let {
                    val path = it.upload(uri, this@AlbumEditActivity)
                    if (path != null) {
                        viewModel?.editPhotos(path, this@AlbumEditActivity)
                    }
                }
            })
        }

        // The !! throws if the activity was started without extras; a missing key gives null,
        // which is passed on unchanged.
        val bundle = intent.extras!!
        val albumId = bundle.getString("albumid")
        val murl = bundle.getString("murl")

        viewModel!!.update(albumId, murl, this)

    }

    override fun initViews() {
        super.initViews()
        albumImg = findViewById(R.id.album_edit_img)
        albumNameTxt = findViewById(R.id.album_edit_title)
        albumClassTxt = findViewById(R.id.album_edit_class)

        findViewById<View>(R.id.album_edit_name_btn).setOnClickListener {
            viewModel!!.gotoEditName(this@AlbumEditActivity)
        }

        findViewById<View>(R.id.album_edit_photos_btn).setOnClickListener {
            // Ignores taps until the album model has loaded.
            viewModel?.resumeModel?.value ?: return@setOnClickListener
            lifecycleScope.launchSafe(block = {
                selectImageLauncher?.let {
                    it.selectImage(this@AlbumEditActivity, "albumimg")
                }
            })
        }

        findViewById<View>(R.id.album_edit_class_btn).setOnClickListener {
            viewModel!!.showTagList(this@AlbumEditActivity)
        }

        findViewById<View>(R.id.album_edit_song_order).setOnClickListener {
            viewModel!!.gotoOrderSong(this@AlbumEditActivity)
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        viewModel = ViewModelProvider(this).get(AlbumEditViewModel::class.java)
        viewModel?.resumeModel?.observe(this) { model ->
            val options = RequestOptions()
                .placeholder(R.color.colorGrayDark)
                .error(R.color.colorGrayDark)
                .fallback(R.color.colorGrayDark)

            Glide.with(this@AlbumEditActivity)
                .load(model.photos)
                .apply(options)
                .into(albumImg!!)

            albumNameTxt!!.text = model.name
            albumClassTxt!!.text = model.tag
        }
        photosViewModel = ViewModelProvider(this).get(UploadPhotosViewModel::class.java)
    }

}
