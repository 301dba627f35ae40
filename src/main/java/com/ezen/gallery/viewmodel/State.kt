/*
 * Distinguishes the normal, recording and paused states through three singleton subtypes.
 */
package com.ezen.gallery.viewmodel

sealed class State {
    object Normal : State()
    object Recording : State()
    object Pause : State()
}
