/*
 * Declares what a cart screen must answer and react to: delivery and self-pickup checks, city,
 * connectivity and open/close events, and stop-list updates.
 */
package ru.zalririx.sushiwok.ui.interfaces

interface CartFragmentInterface {
    fun canDeliver(): Boolean
    fun canSelfCater(): Boolean
    fun onCityChanged()
    fun processConnectivityChanged(isDeviceOnline: Boolean)
    fun onCartOpened()
    fun onCartClosed()
    fun provideDisabledErrorText(frameId: Int): String
    fun checkDeliveryLimit()
    fun updateGiftsForStopList(stoppedIds: List<Long>)
    fun updateUserRulesForStopList(stoppedGiftsIds: List<Long>)
}
