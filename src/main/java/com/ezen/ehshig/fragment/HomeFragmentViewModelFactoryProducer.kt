/*
 * Chooses the ViewModelProvider.Factory for a view model lookup by resolving the lazy owner and
 * checking whether it exposes a default factory.
 */
package com.ezen.ehshig.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// Supplies the factory of the owner, falling back to the fragment's own default factory
class HomeFragmentViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val local = owner.value
        // Owners that do not implement HasDefaultViewModelProviderFactory give null here, so the
        // fragment's own factory is used instead.
        val owner = if (local is HasDefaultViewModelProviderFactory) local else null

        val factory = owner?.defaultViewModelProviderFactory
        return factory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
