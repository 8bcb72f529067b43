/*
 * Calls the given producer on every invocation and returns whatever ViewModelStoreOwner it
 * supplies.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import androidx.lifecycle.ViewModelStoreOwner

class OrderFragmentViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
