/*
 * Resolves the CreationExtras for a ViewModel lookup. A caller-supplied producer wins when it
 * yields a value. Otherwise the lazily resolved owner's default extras are used, or Empty when the
 * owner offers no defaults.
 */
package com.qu.playlet.weal

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供ViewModel创建时使用的[CreationExtras]
 * Supplies the [CreationExtras] used when the ViewModel is created.
 *
 * @param extrasProducer 不为null且返回值不为null时使用其返回值；
 * 否则使用owner的默认CreationExtras，owner不提供时返回[CreationExtras.Empty]
 */
class HomeWealViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the owner.
        extrasProducer?.invoke()?.let { return it }
        // Reading value forces the lazy owner only after the producer path fails.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
