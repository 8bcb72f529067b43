/*
 * Returns the owner's ViewModelStore. The lazy owner is first read on the first invoke, not at
 * construction.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OrderFragmentViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
