/*
 * Keeps the latest static page list from the interactor's flow and turns a chosen textId into a
 * one-shot dialog event for the screen. Call subscribeOnStaticPageList first. Until its flow
 * emits, the list stays empty and showStaticPage finds nothing.
 */
package ru.zalririx.sushiwok.ui.staticpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.domain.staticpage.StaticPage
import ru.zalririx.sushiwok.domain.staticpage.interactors.GetStaticPageListFlowInteractor

class StaticPageListViewModel(
    private val getStaticPageListFlowInteractor: GetStaticPageListFlowInteractor
) : ViewModel() {

    private val _stateFlow = MutableStateFlow<List<StaticPage>>(emptyList())
    val stateFlow: StateFlow<List<StaticPage>> = _stateFlow.asStateFlow()

    /**
     * With no replay, an event emitted while no collector is subscribed is dropped rather than
     * kept for later.
     */
    private val _dialogNavigation = MutableSharedFlow<DialogState>()
    val dialogNavigation: SharedFlow<DialogState> = _dialogNavigation.asSharedFlow()

    fun subscribeOnStaticPageList() {
        viewModelScope.launch {
            // Each call starts another collector that lives until the ViewModel is cleared, and
            // every emission replaces the whole list.
            getStaticPageListFlowInteractor.invoke().collect {
                _stateFlow.value = it
            }
        }
    }

    fun showStaticPage(textId: String) {
        // Only the first page whose textId matches is shown. An unknown id emits nothing.
        stateFlow.value
            .firstOrNull { it.textId == textId }
            ?.let { setDialog(DialogState.StaticPageDialog(it)) }
    }

    private fun setDialog(dialogState: DialogState) {
        viewModelScope.launch {
            _dialogNavigation.emit(dialogState)
        }
    }

    sealed class DialogState {
        data class StaticPageDialog(val staticPage: StaticPage) : DialogState()
    }
}
