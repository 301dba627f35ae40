/*
 * Turns the current row of a MediaStore cursor into an InternalMedia, or into null when the row
 * cannot be used. Column indexes are looked up by name, and optional values fall back to 0 or
 * null. The item is dropped when its file is gone or cannot be opened, or when its type is neither
 * image nor video. The cursor must already be positioned on a row.
 */
@file:JvmName("InternalMediaKt")

package com.ezen.gallery.bean

import android.content.ContentUris
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

fun convertInternalMedia(
    context: Context, contentUri: Uri, cursor: Cursor
): InternalMedia? {
    val dataColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
    val idColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
    val sizeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
    val mineTypeColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
    val dateAddedColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
    val dateModifiedColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
    val widthColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
    val heightColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
    val durationColumnIndex =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
        } else {
            cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
        }
    // filePath is null when the cursor has no DATA column or its value is null.
    val filePath =
        if (dataColumnIndex >= 0 && !cursor.isNull(dataColumnIndex)) cursor.getString(dataColumnIndex) else null
    val id = cursor.getLong(idColumnIndex)
    val size = if (cursor.isNull(sizeColumnIndex)) 0L else cursor.getLong(sizeColumnIndex)
    // Without a path, the item's Uri is opened for reading only to prove it is reachable, then
    // closed in finally, and file stays null; a FileNotFoundException rejects the whole row.
    val file =
        if (filePath == null) {
            var descriptor: AssetFileDescriptor? = null
            try {
                val uri = ContentUris.withAppendedId(contentUri, id)
                descriptor = context.contentResolver.openAssetFileDescriptor(uri, "r")
            } catch (_: FileNotFoundException) {
                return null
            } finally {
                descriptor?.close()
            }
            null
        } else {
            val tempFile = File(filePath)
            // A path whose file no longer exists on disk rejects the row.
            if (!tempFile.exists()) return null
            tempFile
        }
    val mime = cursor.getString(mineTypeColumnIndex)
    // Prefers DATE_MODIFIED, then DATE_ADDED, else 0: a row with a null modified date and an added
    // date of 1700 gets 1700.
    val date =
        when {
            !cursor.isNull(dateModifiedColumnIndex) -> cursor.getLong(dateModifiedColumnIndex)
            !cursor.isNull(dateAddedColumnIndex) -> cursor.getLong(dateAddedColumnIndex)
            else -> 0L
        }
    val duration = if (durationColumnIndex >= 0) cursor.getLong(durationColumnIndex) else 0L

    var bucketIdColumnIndex = -1
    var bucketDisplayNameColumnIndex = -1

    // Bucket columns are chosen by type prefix: image/jpeg uses the image columns, video/mp4 uses
    // the video ones, and audio/mpeg returns null.
    if (mime.startsWith("image")) {
        bucketIdColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
        bucketDisplayNameColumnIndex =
            cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
    } else if (mime.startsWith("video")) {
        bucketIdColumnIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID)
        bucketDisplayNameColumnIndex =
            cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)
    } else {
        return null
    }

    // A missing width or height column gives 0.
    val width = if (widthColumnIndex < 0) 0 else cursor.getInt(widthColumnIndex)
    val height = if (heightColumnIndex < 0) 0 else cursor.getInt(heightColumnIndex)
    val bucketId = cursor.getLong(bucketIdColumnIndex)
    val bucketName = cursor.getString(bucketDisplayNameColumnIndex)
    // contentUri is the collection Uri passed in, not one with the id appended, so id and
    // contentUri together identify the item.
    return InternalMedia(
        id = id,
        contentUri = contentUri,
        file = file,
        length = size,
        mineType = mime,
        duration = duration,
        sortDate = date,
        bucketId = bucketId,
        width = width,
        height = height,
        bucketName = bucketName
    )
}
