/*
 * Holds one media item read from MediaStore; convertInternalMedia leaves file null when the row
 * gives no path.
 */
package com.ezen.gallery.bean

import android.net.Uri
import java.io.File

data class InternalMedia(
    val contentUri: Uri,
    val id: Long,
    val file: File?,
    val length: Long,
    val mineType: String,
    val duration: Long,
    val sortDate: Long,
    val bucketId: Long,
    val width: Int,
    val height: Int,
    val bucketName: String?,
)
