/*
 * Forwards each call to the wrapped owner producer without caching, so the owner is produced anew
 * every time invoke runs.
 */
package com.ezen.ehshig.fragment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsOwner12(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
