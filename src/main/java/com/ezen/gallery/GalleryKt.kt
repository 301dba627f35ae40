/*
 * Defines the gallery package's shared log tag, exposed to Java callers through GalleryKt.
 */
@file:JvmName("GalleryKt")

package com.ezen.gallery

const val TAG = "GalleryLog"
