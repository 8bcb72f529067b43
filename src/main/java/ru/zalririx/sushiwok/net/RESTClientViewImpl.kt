/*
 * Gives every RESTClientView callback a default: toasts and dialogs are shown through the Android
 * context, and every result callback does nothing. Subclasses override only the callbacks they
 * handle. context and resetUserData stay unimplemented, so each concrete subclass must supply
 * them.
 */
package ru.zalririx.sushiwok.net

import android.widget.Toast

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.model.Address
import ru.zalririx.sushiwok.model.ApplicationInfo
import ru.zalririx.sushiwok.model.Banner
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.OrderCalculated
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.model.UserBonuses
import ru.zalririx.sushiwok.ui.dialogs.core.CONFIRM_ACTION
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction

abstract class RESTClientViewImpl : RESTClientView {

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * msgId is passed to Toast.makeText as a string resource id; both overloads show the toast for
     * LENGTH_SHORT.
     */
    override fun showToast(msgId: Int) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show()
    }


    /**
     * Shows a dialog titled with R.string.dialog_attention and a single confirm action, built
     * through CommonDialogFragment from context.
     */
    override fun showDialog(msg: String) {
        CommonDialogFragment.showDialog(
            context = context, titleRes = R.string.dialog_attention,
            message = msg, actions = listOf(DialogAction.CONFIRM_ACTION)
        )
    }

    override fun showDialog(msgId: Int) {
        // Resolves the resource to text first, so both overloads share one dialog setup.
        showDialog(context.getString(msgId))
    }

    /**
     * Empty default: a view that never asks for suggestions need not override this, and calls to
     * it are silently dropped.
     */
    override fun processSuggestGeo(addressList: List<SuggestGeocode>?) {

    }

    override fun processOrderFromHistory(sentOrder: Order?) {

    }

    override fun processDeliveryAddresses(addresses: MutableList<Address>?) {

    }

    override fun processCalculatedOrder(order: OrderCalculated?) {

    }

    override fun showLocation(location: FloatArray?, address: String?) {

    }

    override fun processNewOrdersList(orders: List<Order>?) {

    }

    override fun processFavorites(favorites: List<Long>?) {

    }

    override fun processSelfCateringSuccess(store: Store) {

    }

    /**
     * Ignores the send result by default; a subclass has to override it to see status or
     * orderHash.
     */
    override fun processOrderSentResult(
        status: Int?,
        orderHash: String?,
        paymentType: String?,
        orderTypeId: Int
    ) {

    }

    override fun processShoppingCartError(error: ShoppingCartProcessError?) {

    }

    override fun processReviewAdded() {

    }

    override fun processNotSelfCatering(
        stoppedProductsIds: MutableList<Long>?,
        store: Store
    ) {

    }

    override fun processBannerSlides(banner: Banner?) {

    }

    override fun saveDeliveryZones(zones: MutableList<DeliveryZone>?) {

    }

    override fun processApplicationInfo(appInfo: ApplicationInfo?) {

    }

    /**
     * Does nothing by default, so a view that does not override it ignores authorize calls.
     */
    override fun authorize() {

    }

    override fun processUserBonuses(userBonuses: UserBonuses?) {

    }

    override fun processOnlinePaymentURL(url: String?, orderHash: String) {

    }

    override fun updateGatewayMerchantId(merchantId: String?, orderHash: String) {

    }

    override fun processGooglePayResult(status: Boolean) {

    }

}
