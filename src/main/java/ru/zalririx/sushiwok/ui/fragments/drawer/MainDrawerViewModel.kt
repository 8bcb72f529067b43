/*
 * Exposes the live static page count to the drawer as a StateFlow that reads 0 until the
 * interactor first emits. The upstream stays collected for 5 seconds after the last subscriber
 * leaves.
 */
package ru.zalririx.sushiwok.ui.fragments.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ru.zalririx.sushiwok.domain.staticpage.interactors.GetStaticPagesCountFlowInteractor

class MainDrawerViewModel(
    subscribeOnStaticPageCount: GetStaticPagesCountFlowInteractor
) : ViewModel() {
    val stateFlow: StateFlow<Int> = subscribeOnStaticPageCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
}
