/*
 * Lists the profile pages and maps each one to its title string resource and to the navigation
 * screen that opens it. Both mappings are exhaustive when expressions, so a new constant will not
 * compile until it has a branch in each.
 */
package ru.zalririx.sushiwok.ui.profile.flow.model

import com.tznz.navigation.FragmentScreen

import kotlinx.serialization.Serializable

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.Screens

@Serializable
enum class ProfilePage {
    PROFILE_INFO,
    PERSONAL_GIFT_LIST,
    PERSONAL_PROMO_LIST,
    FAVORITE_PRODUCT_LIST,
    PERSONAL_ORDER_LIST,
    PERSONAL_NOTIFICATION_LIST;

    /**
     * Returns a resource id, not text, so the caller resolves it with a Context.
     */
    fun titleId(): Int = when (this) {
        PROFILE_INFO -> R.string.profile_info_page_title
        PERSONAL_GIFT_LIST -> R.string.profile_gifts_page_title
        PERSONAL_PROMO_LIST -> R.string.profile_promos_page_title
        FAVORITE_PRODUCT_LIST -> R.string.profile_favorites_page_title
        PERSONAL_ORDER_LIST -> R.string.profile_orders_page_title
        PERSONAL_NOTIFICATION_LIST -> R.string.profile_notifications_page_title
    }

    /**
     * Computed on every access rather than stored in the constant.
     */
    val screenFactory: FragmentScreen
        get() = when (this) {
            PROFILE_INFO -> Screens.ProfileInfo
            PERSONAL_GIFT_LIST -> Screens.PersonalGiftList
            PERSONAL_PROMO_LIST -> Screens.PersonalPromoList
            FAVORITE_PRODUCT_LIST -> Screens.FavoriteProductList
            PERSONAL_ORDER_LIST -> Screens.PersonalOrderList
            PERSONAL_NOTIFICATION_LIST -> Screens.PersonalNotificationList
        }
}
