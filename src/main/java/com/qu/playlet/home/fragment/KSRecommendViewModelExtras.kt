/*
 * Supplies CreationExtras for a ViewModel lookup. It prefers the caller's producer and falls back
 * to the owner's defaults. The owner comes from a Lazy, so it is resolved only when that fallback
 * is reached.
 */
package com.qu.playlet.home.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class KSRecommendViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        // A null producer and a producer that returns null both fall through to the owner's extras
        // below.
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Use the owner's default extras, or empty ones when it has none
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
