/*
 * Cart screen state: either nothing to show, or a list of sections.
 */
package ru.zalririx.sushiwok.cart

sealed class CartUiState {

    data object Empty : CartUiState()

    data class Updated(
        val content: List<ShoppingCartViewModel.Section>,
    ) : CartUiState()
}
