/*
 * Enumerates two ad sources, GDT and CSJ, with no further behavior.
 */
package com.ezen.base.advertisment

enum class NativeAdFactory {
    GDT,
    CSJ,
}
