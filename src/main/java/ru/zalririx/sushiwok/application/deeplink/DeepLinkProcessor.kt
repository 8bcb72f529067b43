/*
 * Dispatches a parsed DeepLink to the screen-opening callbacks of a parent that implements
 * OldStyleParent. The parent is held weakly, so processing does nothing once it is gone. Most
 * targets map straight to one callback. Product and offer links whose ids are not numeric take a
 * second route: a data-layer lookup for products and a text-id fetch option for offers.
 */
package ru.zalririx.sushiwok.application.deeplink

import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.DataLayerInterface
import ru.zalririx.sushiwok.db.listeners.ProductByIdListener
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage

class DeepLinkProcessor(delegate: OldStyleParent) {

    interface OldStyleParent {
        fun showHome()

        fun showProductFragment(productId: Long)
        fun openOfferDetails(fetchOption: OfferDetailsFetchOption)

        fun onCategorySelected(id: String)
        fun showProfileFragment(profilePage: ProfilePage)
        fun checkPromoCode(promoCode: String)

        fun showMapsFragment(mapState: MapState)
        fun showAddressSearchFragment(mapState: MapState)
        fun showSupportChatFragment()

        fun openOfferList()
    }

    /**
     * Weak, so the processor does not keep the parent alive; process checks it on every call.
     */
    private val delegate = WeakReference(delegate)

    /**
     * Resolved from AppModule on each access rather than cached.
     */
    private val dataSource: DataLayerInterface
        get() = AppModule.appDic.dataLayer

    fun process(link: DeepLink) {
        val parent = delegate.get() ?: return

        when (link) {
            is DeepLink.Home -> parent.showHome()

            is DeepLink.Product -> link.apiId.toLongOrNull()?.let { productId ->
                parent.showProductFragment(productId)
            } ?: dataSource.getProductByTextId(link.apiId, object : ProductByIdListener {
                // Receives the result of the text-id lookup; a null product opens nothing, and
                // otherwise the product's numeric id opens its screen.
                override fun processProduct(product: Product?) {
                    product ?: return
                    parent.showProductFragment(product.id)
                }
            })
            is DeepLink.Category -> parent.onCategorySelected(link.menuId)

            is DeepLink.Orders -> parent.showProfileFragment(ProfilePage.PERSONAL_ORDER_LIST)
            is DeepLink.Profile -> parent.showProfileFragment(ProfilePage.PROFILE_INFO)
            // Matched by equality rather than by type; readResolve keeps a deserialized Favorites
            // equal to this instance.
            DeepLink.Favorites -> parent.showProfileFragment(ProfilePage.FAVORITE_PRODUCT_LIST)
            is DeepLink.PromoCode -> parent.checkPromoCode(link.promo)

            is DeepLink.DeliveryInfo -> parent.showAddressSearchFragment(MapState.DELIVERY_INFO)
            is DeepLink.Shops -> parent.showMapsFragment(MapState.SHOPS)

            is DeepLink.Offers -> parent.openOfferList()
            is DeepLink.Offer -> link.id.toLongOrNull()?.let { offerId ->
                parent.openOfferDetails(OfferDetailsFetchOption.OfferId(offerId))
            } ?: parent.openOfferDetails(OfferDetailsFetchOption.TextId(link.id))
        }
    }
}
