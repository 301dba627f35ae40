/*
 * Produces the CreationExtras for a view model: the supplied producer wins when present, otherwise
 * the owner's default extras, or Empty when the owner offers no defaults.
 */
package com.ezen.ehshig.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class HomeFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Shadowing with a local keeps the null check and the call on one value.
        val extrasProducer = extrasProducer
        return if (extrasProducer != null) {
            extrasProducer()
        } else {
            val local = owner.value
            val owner = if (local is HasDefaultViewModelProviderFactory) local else null
            owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
