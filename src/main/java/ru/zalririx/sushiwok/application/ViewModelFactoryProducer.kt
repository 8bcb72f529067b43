/*
 * Builds a ViewModelProvider.Factory for a given view model class and any extra values.
 */
package ru.zalririx.sushiwok.application

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

interface ViewModelFactoryProducer {
    fun <ViewModel: Any> createViewModelFactory(
        viewModel: KClass<ViewModel>,
        vararg extras: Any?
    ): ViewModelProvider.Factory
}
