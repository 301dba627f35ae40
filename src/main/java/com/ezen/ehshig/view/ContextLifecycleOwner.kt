/*
 * Exposes the lifecycle of the hosting BaseActivity behind a plain Context; any other Context type
 * fails the cast when accessed.
 */
package com.ezen.ehshig.view

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.ezen.ehshig.activity.BaseActivity

class ContextLifecycleOwner(private val context: Context) : LifecycleOwner {
    override val lifecycle: Lifecycle get() = (context as BaseActivity).lifecycle
}
