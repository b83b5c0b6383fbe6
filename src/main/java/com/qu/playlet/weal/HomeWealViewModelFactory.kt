/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup: the lazily resolved owner's default
 * factory when it offers one, else the given fragment's default factory.
 */
package com.qu.playlet.weal

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 提供ViewModel创建时使用的[ViewModelProvider.Factory]
 * Supplies the owner's default [ViewModelProvider.Factory], falling back to
 * [Fragment.getDefaultViewModelProviderFactory] when the owner has none.
 */
class HomeWealViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is requested, not at construction.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
