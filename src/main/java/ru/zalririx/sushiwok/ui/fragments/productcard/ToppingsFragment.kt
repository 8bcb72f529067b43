/*
 * A screen for choosing toppings for one product, showing the price as toppings change, then
 * adding the product with those toppings to the cart. onAttach requires the host to implement
 * Listener. onCreate takes a copy() of the host's product, or of its selected component for a
 * super card, and reads the topping list from the arguments. onCreateView builds a ToppingsAdapter
 * whose callback writes topping ids, counts and price onto that copy. The child
 * RoundedButtonFrag's click then puts the copy in the cart, logs an add-to-cart event and goes
 * back.
 */
package ru.zalririx.sushiwok.ui.fragments.productcard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.zalririx.analytics.events.AddToCartEvent
import ru.zalririx.analytics.events.AnalyticsEcommerceEvent
import ru.zalririx.analytics.events.EventScreen
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.ViewType
import ru.zalririx.analytics.events.ecommerce.EcommerceProduct
import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.adapters.DividerItemDecoration
import ru.zalririx.sushiwok.adapters.ToppingsAdapter
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.DBSubscriberFragment
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.fragments.RoundedButtonFrag
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.serialization.Serializer

class ToppingsFragment : DBSubscriberFragment(), RoundedButtonFrag.Listener {

    /**
     * Result of copy() on the host's product or selected component; the adapter callback writes
     * toppings, counts and price onto it, and onClick sends it to the cart.
     */
    private var product: Product? = null
    private var toppingsList: MutableList<Product>? = null
    private var listener: Listener? = null
    private var adapter: ToppingsAdapter? = null
    /**
     * Price before toppings, set once in onCreate; every recompute starts from it, so repeated
     * calls never stack topping costs.
     */
    private var productBaseCost: Float = 0.toFloat()
    private var productTitle: TextView? = null
    private var productPrice: TextView? = null
    private var priceWithToppings: TextView? = null

    private val analytics: AnalyticsLogger by lazy { AppModule.analytics }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Host activity must implement Listener, otherwise attaching throws.
        if (context is Listener) {
            this.listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        product = if (listener?.provideProduct()?.isSuperCard() == true) {
            listener?.provideProduct()?.getSelectedComponentForCart()?.copy()
        } else {
            listener?.provideProduct()?.copy()
        }

        // Without a price, toppingsList stays null and productBaseCost stays 0, and onCreateView
        // returns the bare layout.
        if (product?.price == null) return
        // The list comes from the string newInstance stored under TOPPINGS_LIST_EXTRA and is
        // passed through Product.cloneList before use.
        toppingsList = Product.cloneList(
            Serializer.deserializeList(arguments?.getString(TOPPINGS_LIST_EXTRA), Array<Product>::class)
        ).toMutableList()
        productBaseCost = product!!.price!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_toppings, container, false)

        if (product?.price == null)
            return root

        // When productComponents or its type is null, the limits fall back to 0 and 5.
        val component = product?.productComponents?.first()
        val type = component?.type
        val minToppings = type?.minToppings ?: 0
        val maxToppings = type?.maxToppings ?: 5

        // maxToppings is passed for both the second and third arguments.
        adapter = ToppingsAdapter(
            minToppings,
            maxToppings,
            maxToppings,
            toppingsList,
            ToppingsAdapterListener()
        )

        initUi(root)

        // currentSelectedCount belongs to the ToppingsAdapter class, not this adapter instance, so
        // it is reset to 0 each time the view is built.
        ToppingsAdapter.currentSelectedCount = 0
        productTitle?.text = product!!.title
        val price = product!!.price!!
        val strPrice = AppUtils.formatPrice(price, context)
        productPrice?.text = strPrice
        priceWithToppings?.text = strPrice

        // This fragment implements RoundedButtonFrag.Listener, supplying the button text and click
        // handling.
        childFragmentManager.beginTransaction()
            .replace(R.id.addToCart, RoundedButtonFrag.newInstance(true))
            .commit()

        return root
    }

    private fun initUi(root: View) {

        context ?: return
        productTitle = root.findViewById(R.id.productTitle)
        productPrice = root.findViewById(R.id.productPrice)
        priceWithToppings = root.findViewById(R.id.priceWithToppings)

        with(root.findViewById<RecyclerView>(R.id.toppingsList)) {
            layoutManager = CustomLinearLayoutManager(this@ToppingsFragment.context)
            adapter = this@ToppingsFragment.adapter

            // Divider inset is the dp_50 dimension converted to whole pixels.
            val valueInAnother = this@ToppingsFragment.resources.getDimension(R.dimen.dp_50).toInt()
            addItemDecoration(DividerItemDecoration(requireContext(), valueInAnother))
        }
    }

    //onClick on Add to Cart
    override fun onClick(frameId: Int) {
        // A null product means onCreate found nothing to show, so the click does nothing.
        val product = product ?: return
        listener?.provideProduct() ?: return

        // Adds one unit; the analytics event is built only inside the callback, using the value it
        // receives.
        dataSource.setToCart(product, 1) {

            val placeEvent = EventSource(
                screen = EventScreen.FROM_TOPPINGS,
                viewType = ViewType.BUTTON,
                identifier = frameId.toString()
            )

            val event: AnalyticsEcommerceEvent = AddToCartEvent()
            val ecommerceProduct: EcommerceProduct = product.toEcommerceProduct(AppModule.appDic, it)
            event.payload["event_ecommerce"] = Json.encodeToString(ecommerceProduct)
            analytics.log(
                event
                    .withPlace(placeEvent)
                    .addDefaultCity()
            )
        }
        // Runs right after setToCart is called, without waiting for its callback.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun provideBtnText(frameId: Int): Int {
        return R.string.toppings_fr_add_to_cart
    }

    /**
     * Null means the button offers no disabled-state error text.
     */
    override fun provideDisabledErrorText(frameId: Int): String? {
        return null
    }

    override fun restartLoaders() {

    }

    interface Listener {
        fun provideProduct(): Product?
        fun provideCurrentCity(): City?
    }

    private inner class ToppingsAdapterListener : ToppingsAdapter.Listener {
        override fun changePriceWithToppings() {
            // Example: base 300, one topping at 50 with count 2 and one at 40 with count 1 gives
            // 300 + 100 + 40 = 440, ids [first, second], counts [2, 1].
            var currentPrice = productBaseCost
            val toppings = ArrayList<Long>()
            val toppingsCount = ArrayList<Int>()
            // The empty lists are attached first and filled in place, so the product ends up with
            // ids and counts in matching order.
            product?.toppings = toppings
            product?.toppingsCount = toppingsCount
            if (toppingsList != null)
                for (topping in toppingsList!!) {
                    // Toppings with count 0 or no price are left out of both lists and the total.
                    if (topping.countInCart != 0 && topping.price != null) {
                        toppings.add(topping.id)
                        toppingsCount.add(topping.countInCart)
                        currentPrice += topping.price!! * topping.countInCart
                    }
                }
            product?.price = currentPrice

            // Without a current city or countryId the label is not updated, though product.price
            // already holds the new total.
            listener?.provideCurrentCity()?.countryId ?: return
            priceWithToppings?.text = AppUtils.formatPrice(currentPrice, context)
        }

        override fun toggleSelectable() {
            // Reads the same maxToppings limit as onCreateView, falling back to 5, then redraws
            // every row.
            val count = product?.productComponents?.first()?.type?.maxToppings ?: 5
            // maxToppings, or 5 when it is absent, is passed for both counts.
            ToppingsAdapter.toggleSelectable(count, count, toppingsList)
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {

        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.fragments.product_card.ToppingsFragment"
        private const val TOPPINGS_LIST_EXTRA = "TOPPINGS_LIST_EXTRA"

        /**
         * A null list leaves TOPPINGS_LIST_EXTRA unset, so onCreate hands a null string to
         * Serializer.deserializeList.
         */
        fun newInstance(toppingsList: List<Product>?): ToppingsFragment {
            val fragment = ToppingsFragment()
            val arg = Bundle()

            toppingsList?.let { arg.putString(TOPPINGS_LIST_EXTRA, Serializer.serializeList(it)) }

            fragment.arguments = arg
            Logger.logBundleSize(arg)
            return fragment
        }
    }
}
