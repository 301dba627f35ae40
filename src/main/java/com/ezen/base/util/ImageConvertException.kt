/*
 * IOException for a failed image conversion, whose message ends with the given Type's name.
 */
package com.ezen.base.util

import java.io.IOException

class ImageConvertException(type: Type) : IOException("Convert image failed: ${type.name}") {
    enum class Type {
        SRC_ERROR,
        SIZE_RADIO,
        NOT_SUPPORT_MIMETYPE,
        IO
    }
}
