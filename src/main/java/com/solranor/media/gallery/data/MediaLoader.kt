package com.solranor.media.gallery.data

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Reads one kind of media (images, videos) of the given MIME types from the MediaStore.
 */
interface MediaLoader {

    /** MIME types this loader returns. */
    val mimeTypes: Array<String>

    /** Columns each row carries. */
    val queryColumns: Array<String>

    /** Columns that must be set for a row to be returned. */
    val nonNullColumns: Array<String>

    /** The MediaStore table queried. */
    val contentUri: Uri

    /** The matching rows, newest first, or null when the provider gives nothing. */
    fun query(context: Context): Cursor?
}
