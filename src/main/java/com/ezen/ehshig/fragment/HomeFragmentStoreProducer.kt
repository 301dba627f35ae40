/*
 * Returns the owner's ViewModelStore, and reading owner.value resolves the lazy owner on the first
 * call.
 */
package com.ezen.ehshig.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class HomeFragmentStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
