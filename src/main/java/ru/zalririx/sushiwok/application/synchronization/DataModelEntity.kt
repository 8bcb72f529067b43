/*
 * Lists the kinds of data that get synchronized, each with a key, a resync interval in
 * milliseconds and the kinds it depends on, which form chains such as Offer to Product to Menu to
 * City.
 */
package ru.zalririx.sushiwok.application.synchronization

sealed class DataModelEntity(val key: String, val syncIntervalMs: Long, val dependencies: List<DataModelEntity>) {
    data object City: DataModelEntity("City", CITY_SYNC_INTERVAL_MS, emptyList())
    data object Menu : DataModelEntity("Menu", MENU_SYNC_INTERVAL_MS, listOf(City))
    data object Offer : DataModelEntity("Offer", OFFER_SYNC_INTERVAL_MS, listOf(Product))
    data object Product : DataModelEntity("Product", PRODUCT_SYNC_INTERVAL_MS, listOf(Menu))
    data object Store : DataModelEntity("Store", STORE_SYNC_INTERVAL_MS, listOf(City))
    data object UserNotification : DataModelEntity("UserNotification", USER_NOTIFICATION_SYNC_INTERVAL_MS, emptyList())

    companion object {
        private const val USER_NOTIFICATION_SYNC_INTERVAL_MS = 10 * 60 * 1000L
        /**
         * Menu resyncs every 3,600,000 ms (one hour), so store and city resync every two hours,
         * and product and offer resync every 1,200,000 ms (20 minutes).
         */
        private const val MENU_SYNC_INTERVAL_MS = 60 * 60 * 1000L
        private const val STORE_SYNC_INTERVAL_MS = 2 * MENU_SYNC_INTERVAL_MS
        private const val CITY_SYNC_INTERVAL_MS = 2 * MENU_SYNC_INTERVAL_MS
        private const val PRODUCT_SYNC_INTERVAL_MS = MENU_SYNC_INTERVAL_MS / 3
        private const val OFFER_SYNC_INTERVAL_MS = MENU_SYNC_INTERVAL_MS / 3
    }
}
