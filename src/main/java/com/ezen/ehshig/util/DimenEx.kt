@file:JvmName("DimenEx")

package com.ezen.ehshig.util

/**
 * dp to px, rounded like [Int.dp]: getDp(10), getDp(2.5).
 */
fun getDp(value: Number): Int = value.toDouble().dp

/**
 * dp to px as an extension: 6.getDp().
 */
@JvmName("toDp")
fun Number.getDp(): Int = getDp(this)
