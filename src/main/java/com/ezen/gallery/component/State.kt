/*
 * Lifecycle phases of a MediaPreviewer, each tagged with a numeric value.
 */
package com.ezen.gallery.component

sealed class State(val value: Int) {
    object SHOWING : State(0)
    object SHOWN : State(1)
    object DISMISSING : State(2)
    object DISMISSED : State(3)
}
