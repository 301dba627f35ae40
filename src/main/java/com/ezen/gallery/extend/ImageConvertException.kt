/*
 * Reports failed image conversion as an IOException naming the failure category.
 */
package com.ezen.gallery.extend

import java.io.IOException

class ImageConvertException(type: Type): IOException("Convert image failed: ${type.name}") {
    enum class Type {
        SRC_ERROR, SIZE_RADIO, NOT_SUPPORT_MIMETYPE, IO
    }
}
