/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup. It uses the owner's default factory
 * when the owner implements HasDefaultViewModelProviderFactory, and the fragment's own default
 * factory otherwise.
 */
package com.qu.playlet.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class KSRecommendViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Falls back to the fragment's factory when the owner provides none
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
