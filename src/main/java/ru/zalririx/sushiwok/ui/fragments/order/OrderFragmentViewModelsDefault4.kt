package ru.zalririx.sushiwok.ui.fragments.order

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras for a view model. A non-null result from the optional producer wins;
 * otherwise the lazy owner's default extras or empty extras are used.
 */
class OrderFragmentViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<*>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A producer that returns null is treated the same as having no producer.
        extrasProducer?.invoke()?.let { return it }
        // Falls back to the owner's default extras, or empty ones.
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
