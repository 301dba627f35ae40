/*
 * Extension helpers for a profile photo flow: pick an image, crop it with uCrop, then upload it.
 * selectImage shows a single-entry list dialog, suspends until the user picks, then opens the
 * system image picker. cropImage writes its output into the cache directory. upload first awaits
 * getRamOb and then passes that result and the Uri to getUploadOb.
 */
package com.ezen.ehshig.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.ezen.ehshig.R
import com.ezen.ehshig.dialog.ListDialog
import com.ezen.ehshig.util.invoke
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File

suspend fun ActivityResultLauncher<PickVisualMediaRequest>.selectImage(
    context: Context,
    type: String
) {
    val dialog = ListDialog(context)
    val list = ArrayList<String>()
    list.add(context.getString(R.string.photos_album))
    dialog.setList(list)
    when {
        // Type matching ignores case; any other type gets the generic update title.
        type.equals("useribg", true) -> dialog.setTitle(context.getString(R.string.update_user_bg))
        type.equals("userimg", true) -> dialog.setTitle(context.getString(R.string.update_user_icon))
        else -> dialog.setTitle(context.getString(R.string.update_img))
    }

    dialog.show()

    // Wait for the user to pick an entry before opening the photo picker
    dialog.observable.invoke()

    launch(PickVisualMediaRequest(mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly))
}


/**
 * Crops [uri] in the uCrop activity with the given aspect ratio.
 */
fun ActivityResultLauncher<Intent>.cropImage(
    context: Context,
    uri: Uri,
    aspectX: Int,
    aspectY: Int
) {
    // The output name carries the current millisecond timestamp, so successive crops get separate
    // cache files.
    val uCrop = UCrop.of(uri, Uri.fromFile(File(context.cacheDir, "select_image_" + System.currentTimeMillis() + ".jpg")))
    uCrop.setImageEngine(object : UCropImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            // Glide loads the preview from the given URL string.
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context,
            url: Uri,
            maxWidth: Int,
            maxHeight: Int,
            call: UCropImageEngine.OnCallbackListener<Bitmap>
        ) {

        }

    })
    val options = UCrop.Options()
    // Ratio is aspectX:aspectY, e.g. 1 and 1 give a square crop.
    options.withAspectRatio(aspectX.toFloat(), aspectY.toFloat())
    uCrop.withOptions(options)
    val intent = uCrop.getIntent(context)
    launch(intent)
}


suspend fun UploadPhotosViewModel.upload(uri: Uri, activity: FragmentActivity) : String {
    val getRamOb = getRamOb(activity)
    // Awaited first, because getUploadOb needs the resulting model.
    val ramModel = getRamOb.invoke()
    val uploadOb = UploadPhotosViewModel.getUploadOb(ramModel, uri)
    // A non-String result makes this cast throw ClassCastException.
    return uploadOb.invoke() as String
}
