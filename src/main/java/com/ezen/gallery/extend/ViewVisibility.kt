package com.ezen.gallery.extend

import android.view.View

/**
 * Call forms of [View.visible], [View.gone] and [View.invisible] that take the views as arguments.
 */
fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }
