package com.ezen.gallery.extend

import android.net.Uri

fun String.toFileUri(): Uri {
    return Uri.parse(if (!startsWith("file://")) "file://$this" else this)
}
