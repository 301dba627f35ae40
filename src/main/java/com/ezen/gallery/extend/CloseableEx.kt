package com.ezen.gallery.extend

import java.io.Closeable

/**
 * Closes, ignoring any exception from close.
 */
fun Closeable.closeQuietly() {
    try {
        close()
    } catch (ignored: Exception) {
    }
}
