/*
 * Calls ownerProducer on each invoke and returns its result, so nothing is cached here and each
 * call may produce a different owner.
 */
package com.qu.playlet.weal

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 通过ownerProducer获取{@link ViewModelStoreOwner}
 */
internal class HomeWealOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
