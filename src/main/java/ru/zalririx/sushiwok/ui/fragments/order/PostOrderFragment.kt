/*
 * Shows the confirmation screen for an order that has just been sent and logs it to analytics. The
 * host activity supplies the order through Listener.provideSentOrder in onCreate, and the
 * call-center phone comes from the arguments built by newInstance. onCreateView inflates the
 * layout and, only when an order exists, binds the views (initUi), fills them from the order and
 * the current city (fillUi), then logs purchase and payment-selection events (reportPurchase).
 * Back press is intercepted and, for an OldStyleParent host, opens the personal order list in the
 * profile.
 */
package ru.zalririx.sushiwok.ui.fragments.order

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import kotlinx.serialization.json.Json

import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.events.CommonAttributes
import ru.zalririx.analytics.events.PaymentSelectionEvent
import ru.zalririx.analytics.events.PurchaseEvent
import ru.zalririx.analytics.events.ecommerce.EcommerceOrder
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.adapters.ProductsInOrderAdapter
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.deeplink.DeepLinkProcessor
import ru.zalririx.sushiwok.enums.PaymentType
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.activities.MainActivityProviderInterface
import ru.zalririx.sushiwok.ui.core.BaseFragment
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage
import ru.zalririx.sushiwok.util.AppUtils

class PostOrderFragment : BaseFragment() {

    /**
     * Contract for the hosting activity; onAttach throws for any context that doesn't implement
     * it. provideCurrentCity, used in fillUi, comes from MainActivityProviderInterface.
     */
    interface Listener : MainActivityProviderInterface {
        /**
         * The completion receives the products that reportPurchase turns into the ecommerce
         * payload of the purchase event.
         */
        fun fetchProductForOrder(order: Order, completion: (List<Product>) -> Unit)
        fun provideSentOrder(): Order?
    }

    companion object {

        private const val CALL_CENTER_PHONE = "callCenterPhone"

        const val FRAGMENT_TAG =
            "ru.zalririx.sushiwok.ui.fragments.order.PostOrderFragment"

        /**
         * A null phone leaves the key out, so onCreate reads null and fillUi hides both
         * call-center texts.
         */
        fun newInstance(callCenterPhone: String?): PostOrderFragment {
            val fragment = PostOrderFragment()

            val args = Bundle()
            if (callCenterPhone != null) {
                args.putString(CALL_CENTER_PHONE, callCenterPhone)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Resolved on first use, which is the first log call in reportPurchase.
     */
    private val analytics: AnalyticsLogger by lazy { AppModule.analytics }

    /**
     * Navigation happens only when the listener is a DeepLinkProcessor.OldStyleParent; for any
     * other host this method does nothing.
     */
    override fun onBackPressed() {
        val parent = listener
        if (parent is DeepLinkProcessor.OldStyleParent) {
            parent.showProfileFragment(ProfilePage.PERSONAL_ORDER_LIST)
        }
    }

    override val shouldInterceptBackPress: Boolean = true

    // views
    private var name: TextView? = null
    private var totalCost: TextView? = null
    private var totalFood: TextView? = null
    private var dateTime: TextView? = null
    private var cutleryQty: TextView? = null
    private var address: TextView? = null
    private var phone: TextView? = null
    private var email: TextView? = null
    private var orderNumber: TextView? = null
    private var status: TextView? = null
    private var paymentType: TextView? = null
    private var waitForCall: TextView? = null
    private var callCallCenter: TextView? = null
    private var dateTimeTitle: TextView? = null
    private var deliveryCost: TextView? = null
    private var paymentTypeContainer: View? = null
    private var dateTimeContainer: View? = null
    private var deliveryCostContainer: View? = null

    /**
     * Assigned in onAttach, which runs before onCreate, so provideSentOrder can be called there.
     */
    private var listener: Listener? = null

    /**
     * Read once in onCreate; when it is null the inflated layout stays unfilled and no analytics
     * are sent.
     */
    private var order: Order? = null
    private var callCenterPhone: String? = null
    private var currentCity: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        order = listener?.provideSentOrder()
        callCenterPhone = arguments?.getString(CALL_CENTER_PHONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_post_order, container, false)

        // Early exit skips binding, filling and both analytics events.
        if (order == null) return view

        initUi(view)
        fillUi()
        reportPurchase()

        return view
    }

    private fun initUi(root: View) {
        // When detached, every view field stays null; fillUi only touches them through safe calls,
        // so it then sets nothing.
        if (context == null) return

        waitForCall = root.findViewById(R.id.waitForCall) as TextView
        callCallCenter = root.findViewById(R.id.callCallCenter) as TextView

        orderNumber = root.findViewById(R.id.orderNumber) as TextView
        phone = root.findViewById(R.id.phone) as TextView
        name = root.findViewById(R.id.name) as TextView
        address = root.findViewById(R.id.address) as TextView
        dateTimeContainer = root.findViewById(R.id.dateTimeContainer)
        dateTimeTitle = root.findViewById(R.id.dateTimeTitle) as TextView
        dateTime = root.findViewById(R.id.dateTime) as TextView
        email = root.findViewById(R.id.email) as TextView
        status = root.findViewById(R.id.status) as TextView
        paymentTypeContainer = root.findViewById(R.id.paymentTypeContainer)
        paymentType = root.findViewById(R.id.paymentType) as TextView
        cutleryQty = root.findViewById(R.id.cutleryQty) as TextView
        totalFood = root.findViewById(R.id.totalFood) as TextView
        deliveryCostContainer = root.findViewById(R.id.deliveryCostContainer)
        deliveryCost = root.findViewById(R.id.deliveryCost) as TextView
        totalCost = root.findViewById(R.id.totalCost) as TextView

        val products = root.findViewById(R.id.products) as RecyclerView
        val layoutManager = CustomLinearLayoutManager(requireContext())
        products.layoutManager = layoutManager

        // The adapter receives the order's item list as is, which may be null.
        val adapter = ProductsInOrderAdapter(order?.items)
        products.adapter = adapter
    }

    private fun fillUi() {
        // Set before the early returns below because the address branch reads it.
        currentCity = listener?.provideCurrentCity()?.cityName

        val localOrder = order ?: return
        val context = this.context ?: return
        // Missing city or orderInfo stops filling entirely, leaving every field in the layout
        // blank.
        val cityObject = listener?.provideCurrentCity() ?: return
        val orderInfo = cityObject.orderInfo ?: return

        // isEmpty treats null and an empty phone alike.
        if (TextUtils.isEmpty(callCenterPhone)) {
            waitForCall?.visibility = View.GONE
            callCallCenter?.visibility = View.GONE
        } else {
            waitForCall?.visibility = View.VISIBLE
            callCallCenter?.visibility = View.VISIBLE
            // If orderInfo is none of the three known values, both strings stay empty, so the two
            // visible texts end up blank.
            var waitingForCallTitle = ""
            var waitingForCallMessage = ""

            if (TextUtils.equals(orderInfo, "phone")) {
                waitingForCallTitle = context.getString(R.string.post_order_phone)
                waitingForCallMessage = context.getString(R.string.post_order_info_phone_call)
            } else if (TextUtils.equals(orderInfo, "sms")) {
                waitingForCallTitle = context.getString(R.string.post_order_info_sms)
                waitingForCallMessage = context.getString(R.string.post_order_info_sms_call)
            } else if (TextUtils.equals(orderInfo, "no_info")) {
                // For "no_info" the title view is hidden and only the status-check message is
                // shown.
                waitForCall?.visibility = View.GONE
                waitingForCallMessage =
                    context.getString(R.string.post_order_info_check_order_status)
            }

            // The chosen string resources act as format patterns: the title is formatted with the
            // customer's phone, the message with the call-center phone.
            waitForCall?.text = String.format(
                Locale.getDefault(),
                waitingForCallTitle,
                localOrder.phone
            )
            callCallCenter?.text = String.format(
                Locale.getDefault(),
                waitingForCallMessage,
                callCenterPhone
            )
        }

        orderNumber?.text = localOrder.hash
        phone?.text = localOrder.phone
        name?.text = localOrder.name

        // Pickup shows the store address only when a city name is known; a pickup order with no
        // city falls through to the delivery-address branch.
        if (localOrder.isPickup && currentCity != null) {
            address?.text = localOrder.storeAddress
        } else if (address != null) {
            address?.text = localOrder.address?.getFullAddress(resources, currentCity)
        }

        // The title depends on the receiving method: pickup and delivery orders get different
        // captions above the same date.
        if (!TextUtils.isEmpty(localOrder.deliveryDate)) {
            dateTimeContainer?.visibility = View.VISIBLE
            dateTimeTitle?.setText(
                if (localOrder.isPickup)
                    R.string.post_order_date_time_pickup
                else
                    R.string.post_order_date_time_delivery
            )
            // The non-null assertion holds because isEmpty above returned false.
            val formattedDate =
                AppUtils.formatDate(localOrder.deliveryDate!!)
            dateTime?.text = formattedDate
        } else {
            dateTimeContainer?.visibility = View.GONE
        }

        // When a last delivery date exists it overrides the block above, even for pickup: with
        // both dates set, the title reads as delivery and the text shows deliveryDateLast.
        if (!TextUtils.isEmpty(localOrder.deliveryDateLast)) {
            dateTimeContainer?.visibility = View.VISIBLE
            dateTimeTitle?.setText(R.string.post_order_date_time_delivery)
            val formattedLastDate =
                AppUtils.formatDate(localOrder.deliveryDateLast!!)
            dateTime?.text = formattedLastDate
        }

        // A dash stands in for a missing or empty email.
        email?.text = if (TextUtils.isEmpty(localOrder.email)) {
            "-"
        } else {
            localOrder.email
        }

        status?.setText(localOrder.receivingType.receivingStatus.descriptionId)

        // Payment type is hidden for pickup, though its text is still set below.
        paymentTypeContainer?.visibility = if (localOrder.isPickup) {
            View.GONE
        } else {
            View.VISIBLE
        }

        paymentType?.text = getPaymentTypeString()
        cutleryQty?.text = localOrder.cutleryQty

        val totalFoodPrice = AppUtils.formatPrice(localOrder.total, context)
        totalFood?.text = totalFoodPrice

        deliveryCostContainer?.visibility =
            if (!localOrder.isPickup) View.VISIBLE else View.GONE

        val deliveryCostPrice = AppUtils.formatPrice(localOrder.deliveryCost, context)
        deliveryCost?.text = deliveryCostPrice

        // Missing amounts count as zero: total 1200 with no delivery cost gives 1200; total 1200
        // with delivery 150 gives 1350.
        var totalOrderCost = 0f
        totalOrderCost += localOrder.total ?: 0f
        totalOrderCost += localOrder.deliveryCost ?: 0f
        val totalCostFormatted = AppUtils.formatPrice(totalOrderCost, context)
        totalCost?.text = totalCostFormatted
    }

    private fun reportPurchase() {
        // The local copy is captured by the callback, so it uses this order even if the field
        // changes later.
        val order = this.order ?: return

        listener?.fetchProductForOrder(order, { products ->
            val ecommerceProducts = products.map { it.toEcommerceProduct(AppModule.appDic) }

            // Maps productId to order item; with duplicate ids the later item wins.
            val orderProductsDic = order.items?.associateBy { it.productId }
            for (product in ecommerceProducts) {
                // Catalogue products without a matching order item keep the price and quantity set
                // by toEcommerceProduct.
                val orderProduct = orderProductsDic?.getOrNull(product.product.id)
                if (orderProduct != null) {
                    // The price paid in the order replaces the catalogue price; a missing one
                    // becomes 0.0.
                    product.product.price = orderProduct.priceInOrder?.toDouble() ?: 0.0
                    product.product.quantity = orderProduct.qty
                }
            }

            // Revenue here is the food total only, without the delivery cost that fillUi adds to
            // the displayed total.
            val ecommerceOrder = EcommerceOrder(
                order.hash,
                order.total?.toDouble() ?: 0.0,
                ecommerceProducts
            )

            val event = PurchaseEvent()
            // The order is serialized to a JSON string and stored under the event_ecommerce
            // payload key.
            event.payload["event_ecommerce"] =
                Json.encodeToString(EcommerceOrder.serializer(), ecommerceOrder)
            analytics.log(event.addDefaultCity())
        })

        // Logged right away and independently of the fetch callback, so its order relative to the
        // purchase event depends on when that callback runs.
        val paymentType = order.paymentType
        if (paymentType != null) {
            analytics.log(
                PaymentSelectionEvent().addAttribute(
                    CommonAttributes.PAYMENT_TYPE,
                    paymentType
                )
            )
        }
    }

    /**
     * Returns null when the order has no payment type, when PaymentType.init returns null for it,
     * or when the fragment has no context.
     */
    private fun getPaymentTypeString(): String? {
        val rawType = order?.paymentType ?: return null
        val paymentType = PaymentType.init(rawType)
        return context?.getString(paymentType?.textLong ?: return null)
    }
}
