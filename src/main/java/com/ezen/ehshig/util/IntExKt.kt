/*
 * Maps Int flags to Booleans: only 1 is true, and reverseBool sends any nonzero value to 0.
 */
@file:JvmName("IntExKt")

package com.ezen.ehshig.util

fun Int.reverseBool() : Int {
    if (this == 0) {
        return 1
    }
    return 0
}

fun Int.toBool() : Boolean {
    return this==1
}

fun Boolean.toInt() : Int {
    return if (this) 1 else 0
}
