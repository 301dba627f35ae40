/*
 * Supplies CreationExtras for a lazily resolved ViewModel, preferring the producer's non-null
 * result. Otherwise the extras are read from the store owner, which is resolved only when this
 * fallback runs.
 */
package com.ezen.ehshig.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelsExtras4(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A missing producer and a null result both fall back, and an owner without a default
        // factory gives CreationExtras.Empty.
        return extrasProducer?.invoke() ?: run {
            val storeOwner = ownerDelegate.value
            if (storeOwner is HasDefaultViewModelProviderFactory)
                storeOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        }
    }

}
