/*
 * Returns the viewModelStore of the owner behind ownerDelegate, reading ownerDelegate.value only
 * when invoked, so building this provider does not resolve the owner.
 */
package com.qu.playlet.weal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/***
 * 根据fragment的{@link ViewModelStoreOwner}拿到{@link ViewModelStore}
 */
internal class HomeWealViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
