/*
 * Wraps a ViewModelStoreOwner supplier as a function object that calls it again on each invoke.
 */
package com.ezen.ehshig.fragment

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
