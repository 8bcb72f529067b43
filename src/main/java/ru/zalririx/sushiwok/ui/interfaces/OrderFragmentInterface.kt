/*
 * Declares callbacks an order screen implements for total cost, no-delivery handling, address
 * selection, send-button state and a payment dialog.
 */
package ru.zalririx.sushiwok.ui.interfaces

import ru.zalririx.sushiwok.model.SuggestGeocode

interface OrderFragmentInterface {
    fun updateTotalCost(cartTotalCost: Float)
    fun processNotDelivery(minOrderSum: Float)
    fun onAddressSelected(address: SuggestGeocode)
    fun updateSendOrderBtn()
    fun setBlockAfterOrderSent(flag: Boolean)
    fun clearAddress()
    fun openGooglePayDialog(orderHash: String)
}
