/*
 * Function object that calls the wrapped owner producer anew on every invoke, without caching the
 * owner it returns.
 */
package com.qu.playlet.home.fragment

import androidx.lifecycle.ViewModelStoreOwner

class KSRecommendOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
