package com.solranor.media.gallery.data

import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * Supplies the image settings for the shared query, with the MIME types given by the caller.
 */
class ImageLoader(override val mimeTypes: Array<String>) : BaseMediaLoader() {

    /**
     * The projection is built on first use and read by the base query as its column list.
     */
    override val queryColumns: Array<String> by lazy {
        arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA
        )
    }
    /**
     * Images lacking an ID or bucket ID are filtered out, so every row belongs to a folder.
     */
    override val nonNullColumns: Array<String> = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.BUCKET_ID
    )

    override val contentUri: Uri by lazy {
        // From Q the external volume is named explicitly; older versions use the fixed external
        // images URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri("external")
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }
}
