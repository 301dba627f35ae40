/*
 * Builds a file-scheme Uri from a path, adding the prefix only when it is absent.
 */
package com.ezen.gallery.extend

import android.net.Uri

object UriUtil {

    fun parsePath(path: String): Uri {

        return Uri.parse(if (!path.startsWith("file://")) "file://".plus(path) else path)
    }

}
