/*
 * For each order state, writes the user's name into the name field between unsubscribeAllFields
 * and subscribeRxFields. It then moves the cursor to the end of the text.
 */
package ru.zalririx.sushiwok.ui.fragments.order

internal suspend fun OrderFragment.observeOrderState() {
    viewModel.stateFlow.collect { state ->
        unsubscribeAllFields()
        nameEditText?.setText(state.user?.name)
        subscribeRxFields()
        nameEditText?.setSelection(nameEditText?.text?.length ?: 0)
    }
}
