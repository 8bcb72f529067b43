/*
 * Lets the user assemble a wok from component groups, page by page, and add the result to the
 * cart. The host activity supplies the city and the component aggregator. onCreateView reads the
 * constructor type, works on a cloned aggregator with one base, vegetable and sauce preselected,
 * builds the step pager and prices the product. Child step fragments call back through the
 * listener methods: applyStep and turnPage keep currentWokStep, the step title and the pager in
 * line, while refreshProduct and notifyComponentsChanged recompute the chosen product and which
 * components stay selectable. selectedProductForCart and wokAggregator are the shared state that
 * pricing, logging and the cart call read.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import java.util.ArrayList
import java.util.HashMap

import kotlinx.serialization.json.Json

import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.events.AddToCartEvent
import ru.zalririx.analytics.events.EventScreen
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.ViewType
import ru.zalririx.analytics.events.ecommerce.EcommerceProduct
import ru.zalririx.sushiwok.ComponentType
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.ToppingsAdapter
import ru.zalririx.sushiwok.adapters.pagers.ConstructorPagerAdapter
import ru.zalririx.sushiwok.adapters.pagers.WokPagerAdapter
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.db.DBSubscriberFragment
import ru.zalririx.sushiwok.enums.WokStep
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.interfaces.ConstructorStepsFragmentInterface
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.Logger

/**
 * Implements every child listener, so the steps, bases, radio list, checkbox list and overall
 * fragments all report to this one fragment.
 */
class ConstructorFragment : DBSubscriberFragment(),
    ConstructorStepsFragment.Listener,
    WokBasesFragment.Listener,
    RadioListFragment.Listener,
    CheckBoxesListFragment.Listener,
    ConstructorOverallFragment.Listener {

    /**
     * Lazy, so AppModule.analytics is first read when an add-to-cart event is logged.
     */
    private val analytics: AnalyticsLogger by lazy {AppModule.analytics}

    private var listener: Listener? = null

    private var fragmentTitle: TextView? = null
    private var stepTitle: TextView? = null
    private var stepsPager: ViewPager? = null
    private var wokAggregator: AggregatorWok? = null
    /**
     * Assigned the aggregator's wokForCart once a base and a sauce are found. Each refresh
     * rewrites its toppings lists and price.
     */
    override var selectedProductForCart: Product? = null
    private var addToCartBtn: Button? = null
    private var onPageChangeListener: OnPageChangeListener? = null
    override var adapter: ConstructorPagerAdapter? = null
    /**
     * Read from the arguments in onCreateView. While it is null, no view is built and most
     * callbacks return early.
     */
    private var type: ConstructorType? = null

    override var currentWokStep: WokStep? = null

    interface Listener {
         fun provideCurrentCity(): City?
         fun provideWokComponents(): AggregatorWok?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener, so listener is set for the whole time the fragment is
        // attached.
        if (context !is Listener) throw RuntimeException("$context must implement ConstructorFragment Listener")
        else listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments
            ?.let {
                // From API 33 the typed getSerializable is used. Older releases use the cast,
                // where as? yields null for a wrong type and the null check below then applies.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(TYPE, ConstructorType::class.java)
                }
                else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(TYPE) as? ConstructorType
                }
            }

        // Returns no view when the host has no wok components or the type is missing. Nothing
        // below would have data to show.
        if(listener?.provideWokComponents() == null || type == null) {
            return null
        }

        // Must run before the adapter is built, because the adapter is created from the aggregator
        // that this call fills in.
        initComponents()

        var stepCount: Float? = null
        if (type!!.isWok()) {
            // stepCount only serves as a check that the host's wokForCart has a price. The adapter
            // is created only in that case and when the aggregator exists.
            stepCount = listener?.provideWokComponents()?.wokForCart?.price
            if (stepCount != null) {
                if (wokAggregator != null) {
                    adapter = WokPagerAdapter(childFragmentManager, wokAggregator!!)
                }
            }
        }

        val rootView = inflater.inflate(R.layout.fragment_constructor, container, false)
        // The adapter must already be built, since initUI hands it to the pager.
        initUI(rootView)

        // Resets the counter held on ToppingsAdapter, so a new constructor session starts with
        // none counted as selected.
        ToppingsAdapter.currentSelectedCount = 0

        fragmentTitle?.setText(
            if(type!!.isWok()) {
                R.string.constructor_assemble_wok_title
            } else {
                R.string.constructor_compose_your_soup
            }
        )

        // Runs after initUI so that addToCartBtn exists to receive the total-cost label.
        refreshProduct()

        // Must exist before turnPage, which returns early while this listener is null.
        onPageChangeListener = OnPageChangeListener()

        // Sets the BASE title and then moves the pager to the base page. Because turnPage detaches
        // the listener during the move, onPageSelected does not fire for this initial jump.
        if (type!!.isWok()) {
            applyStep(WokStep.BASE)
            turnPage(currentWokStep)
        }
        return rootView
    }

    override fun onFragmentResultListener(requestKey: String, result: FragmentResult, userData: Any?) {
        super.onFragmentResultListener(requestKey, result, userData)
        // Any result other than Ok from the not-ready dialog leaves the constructor through a back
        // press.
        if (requestKey == TOPPINGS_ERROR_DIALOG_REQUEST && result !is FragmentResult.Ok) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override val mainProduct: Product?
        get() = selectedProductForCart

    override val constructorType: ConstructorType?
        get() = type

    override val wokComponents: AggregatorWok?
        get() = wokAggregator

    /**
     * Does nothing until the step title view and the adapter exist. The step is therefore not
     * recorded before the UI is initialised.
     */
    override fun applyStep(wokStep: WokStep) {
        if (stepTitle == null || adapter == null) {
            return
        }
        currentWokStep = wokStep
        // The overall page is refreshed on entry, so it shows the selections made on the earlier
        // steps.
        if (wokStep == WokStep.OVERALL) {
            Logger.debug(message = "notifyOverallChanged")
            adapter?.notifyOverallChanged()
        }
        stepTitle?.setText(wokStep.titleStringResId)
    }

    override fun turnPage(wokStep: WokStep?) {
        if (onPageChangeListener == null) {
            return
        }
        // Stored before the switch, so callers see the new step even though onPageSelected will
        // not fire.
        currentWokStep = wokStep
        // The listener is detached while the page is switched programmatically
        stepsPager?.removeOnPageChangeListener(onPageChangeListener!!)
        // Falls back to page 0 when no WokPagerAdapter is present.
        stepsPager?.setCurrentItem((adapter as WokPagerAdapter?)?.getStepPosition(wokStep) ?: 0)
        stepsPager?.addOnPageChangeListener(onPageChangeListener!!)
    }

    override val stepsCount: Int
        get() = adapter?.count ?: 0

    override fun getStepPosition(wokStep: WokStep): Int {
        return (adapter as WokPagerAdapter?)?.getStepPosition(wokStep) ?: 0
    }

    override fun refreshProduct() {
        if (type != null && type!!.isWok()) {
            refreshSelectedWokBase()
        }
        updateProductTotalCost(refreshSelectedToppings())
        printProductForCart()
    }

    override fun notifyComponentsChanged() {
        // Returns early when there is no product or getMaxWokToppings gives null. That value
        // serves as the fallback limit for every group.
        val productCost = mainProduct?.getMaxWokToppings() ?: return
        if (type == null || !type!!.isWok() || wokAggregator == null) {
            return
        }
        val types = listOf(
            ComponentType.WOK_BASE, ComponentType.WOK_MEAT,
            ComponentType.WOK_TOPPING, ComponentType.WOK_ADD_SAUCE
        )
        val typesLimits: HashMap<ComponentType, Int?> = HashMap()
        // Inside this loop, type is the ComponentType and shadows the fragment's type field. Each
        // group's limit comes from the first product component whose type name matches rawValue,
        // or stays null when none matches.
        for (type in types) {
            typesLimits[type] = mainProduct?.productComponents
                ?.firstOrNull { it.type?.name == type.rawValue }
                ?.type
                ?.maxToppings
        }
        val wok = wokAggregator!!
        // All four toggleSelectable calls run before the results are combined. Every group is
        // therefore updated even when an earlier one already reported a change.
        val basesChanged = ToppingsAdapter.toggleSelectable(productCost, typesLimits[ComponentType.WOK_BASE] ?: productCost, wok.wokBases)
        val meatsChanged = ToppingsAdapter.toggleSelectable(productCost, typesLimits[ComponentType.WOK_MEAT] ?: productCost, wok.wokMeat)
        val toppingsChanged = ToppingsAdapter.toggleSelectable(productCost, typesLimits[ComponentType.WOK_TOPPING] ?: productCost, wok.wokToppings)
        val extraSaucesChanged = ToppingsAdapter.toggleSelectable(productCost, typesLimits[ComponentType.WOK_ADD_SAUCE] ?: productCost, wok.wokExtraSauces)
        // The adapter is notified only when at least one group's state changed.
        if (basesChanged || meatsChanged || toppingsChanged || extraSaucesChanged) {
            adapter?.notifyComponentsChanged()
        }
    }

    override val selectedBaseCost: Float
        get() = selectedProductForCart?.constructorBaseCost ?: 0F

    override fun provideCurrentCity(): City? {
        return listener?.provideCurrentCity()
    }

    override fun restartLoaders() {}

    private fun initComponents() {
        // Only WOK gets an aggregator. For any other type, wokAggregator stays null.
        if (type == ConstructorType.WOK) {
            wokAggregator = listener?.provideWokComponents()?.clone()
            // The first base, vegetable and sauce get a count of 1, so refreshSelectedWokBase
            // finds a base and a sauce. getOrNull skips empty lists without failing.
            wokAggregator?.wokBases?.getOrNull(0)?.countInCart = 1
            wokAggregator?.wokVegetables?.getOrNull(0)?.countInCart = 1
            wokAggregator?.wokSauces?.getOrNull(0)?.countInCart = 1
        }
    }

    private fun printProductForCart() {
        if (selectedProductForCart == null) {
            return
        }
        if (selectedProductForCart?.toppings == null || selectedProductForCart?.toppingsCount == null) {
            return
        }

        // toppings and toppingsCount are parallel lists: index i pairs a component id with its
        // count.
        for (i in 0 until selectedProductForCart!!.toppings!!.size) {
            Logger.debug(
                message = "wokComponentId: ${selectedProductForCart!!.toppings!![i]}, " +
                    "wokComponentCount: ${selectedProductForCart!!.toppingsCount!![i]}"
            )
        }
    }

    private fun initUI(rootView: View) {
        fragmentTitle = rootView.findViewById(R.id.fragmentTitle)
        stepTitle = rootView.findViewById(R.id.stepTitle)

        stepsPager = rootView.findViewById(R.id.stepsPager)
        // Uses the adapter built in onCreateView. It is null when none was built.
        stepsPager?.adapter = this.adapter

        rootView.findViewById<View>(R.id.addToCart).setOnClickListener { addToCart() }
        addToCartBtn = rootView.findViewById(R.id.addToCart)
    }

    private fun refreshSelectedWokBase() {
        if (wokAggregator == null) {
            return
        }

        var selectedBase: Product? = null
        var selectedSauce: Product? = null

        // A count of exactly 1 marks the choice. The last matching item wins.
        for (base in wokAggregator!!.wokBases) {
            if (base.countInCart == 1) {
                selectedBase = base
            }
        }
        // Vegetables are checked after bases and also count as the base, so a selected vegetable
        // overrides a selected base.
        for (vegetable in wokAggregator!!.wokVegetables) {
            if (vegetable.countInCart == 1) {
                selectedBase = vegetable
            }
        }
        for (sauce in wokAggregator!!.wokSauces) {
            if (sauce.countInCart == 1) {
                selectedSauce = sauce
            }
        }

        // Without both a base and a sauce, selectedProductForCart keeps its previous value.
        if (selectedBase == null || selectedSauce == null) {
            Logger.error(message = "in refreshSelectedWokBase selectedBase or selectedSauce is null")
            return
        }

        selectedProductForCart = wokAggregator?.wokForCart
    }

    private fun refreshSelectedToppings(): Float {
        if (selectedProductForCart == null || type == null) {
            Logger.error(message = "in refreshSelectedToppings selectedProductForCart is null")
            // The dialog's result reaches onFragmentResultListener. Closing it without confirming
            // sends the user back.
            CommonDialogFragment.showDialogForResult(
                requestKey = TOPPINGS_ERROR_DIALOG_REQUEST,
                resultListener = this,
                titleRes = R.string.dialog_attention,
                messageRes = R.string.common_not_ready_toast,
                actions = listOf(
                    DialogAction(R.string.dialog_confirm, DialogAction.ButtonRole.POSITIVE)
                )
            )

            return 0F
        }
        // Example: a base cost of 200, one base at 50 and two meats at 80 give 200 + 50 + 160 =
        // 410.
        var productCost = selectedProductForCart!!.constructorBaseCost ?: 0f
        // The lists are cleared first, so repeated refreshes do not append the same components
        // twice.
        selectedProductForCart!!.toppings = ArrayList()
        selectedProductForCart!!.toppingsCount = ArrayList()
        selectedProductForCart!!.toppingsList = ArrayList()
        if (type!!.isWok() && wokAggregator != null) {
            productCost += refreshSelectedToppingsLocal(wokAggregator!!.wokBases)
            productCost += refreshSelectedToppingsLocal(wokAggregator!!.wokSauces)
            productCost += refreshSelectedToppingsLocal(wokAggregator!!.wokVegetables)
            productCost += refreshSelectedToppingsLocal(wokAggregator!!.wokMeat)
            productCost += refreshSelectedToppingsLocal(wokAggregator!!.wokToppings)
            productCost += refreshSelectedToppingsLocal(wokAggregator!!.wokExtraSauces)
        }
        selectedProductForCart!!.toppingsList = selectedProductForCart!!.toppingsList!!.filter { it.countInCart != 0 }
        // The computed total becomes the product's price and is also returned for the button
        // label.
        selectedProductForCart!!.price = productCost
        return productCost
    }

    private fun refreshSelectedToppingsLocal(components: List<Product>?): Float {
        var productCost = 0F
        if (components == null
            || selectedProductForCart?.toppings == null
            || selectedProductForCart?.toppingsCount == null
            || selectedProductForCart?.toppingsList == null
        ) {
            return productCost
        }

        // Components with a zero count or no price are left out of both the lists and the cost.
        for (product in components) {
            if (product.countInCart == 0) {
                continue
            }
            if (product.price == null) {
                continue
            }
            // The id, count and product are appended together, which keeps the three lists
            // index-aligned.
            selectedProductForCart!!.toppings = selectedProductForCart!!.toppings!! + product.id
            selectedProductForCart!!.toppingsCount = selectedProductForCart!!.toppingsCount!! + product.countInCart
            selectedProductForCart!!.toppingsList = selectedProductForCart!!.toppingsList!! + product

            // Each component adds its price times its count. For example, a price of 80 with a
            // count of 2 adds 160.
            productCost += product.price!! * product.countInCart.toFloat()
        }

        return productCost
    }

    private fun updateProductTotalCost(productCost: Float) {
        // Skipped while the fragment is detached, since requireContext would throw.
        if(context == null) return
        if (addToCartBtn != null) {
            val s: String =
                String.format(
                    requireContext().getString(R.string.constructor_total_cost),
                    AppUtils.formatPrice(productCost, context)
                )
            addToCartBtn!!.setText(s)
        }
    }

    private fun addToCart() {
        val product = selectedProductForCart
        if (product == null) {
            return
        }
        Logger.debug(message = "addToCart to: $product")
        // Adds one unit. The callback's value is passed to toEcommerceProduct, and the event is
        // logged with the constructor button as its source and the default city added.
        dataSource.setToCart(product, 1) {
            val event = AddToCartEvent()
            event.payload["event_ecommerce"] = Json.encodeToString(
                EcommerceProduct.serializer(),
                product.toEcommerceProduct(AppModule.appDic, it)
            )

            analytics.log(
                event.withPlace(EventSource(EventScreen.FROM_CONSTRUCTOR, ViewType.BUTTON, R.id.addToCart.toString()))
                    .addDefaultCity()
            )
        }
    }

    private inner class OnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        /**
         * Fires for pages the user swipes to. The step for the new position is forwarded to the
         * child steps fragment found by its id.
         */
        override fun onPageSelected(position: Int) {
            Logger.debug(message = "onPageSelected position=$position")
            val fragmentManager = childFragmentManager
            val fragment = fragmentManager.findFragmentById(R.id.constructorStepsFragment)
            if (fragment == null || type == null) {
                return
            }
            if (type!!.isWok()) {
                val stepsFragment = fragment as ConstructorStepsFragmentInterface
                stepsFragment.applyStep((adapter as WokPagerAdapter).getStep(position))
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Passed through the arguments Bundle as a Serializable under the TYPE key.
     */
    enum class ConstructorType {
        WOK,
        SOUP;
        fun isWok(): Boolean {
            return this == WOK
        }
    }

    companion object {
        @JvmField
        val FRAGMENT_TAG = ConstructorFragment::class.java.name
        private const val TYPE = "TYPE"
        private const val TOPPINGS_ERROR_DIALOG_REQUEST = "toppings_error_dialog_request"

        /**
         * Stores the type under TYPE, where onCreateView reads it. Without these arguments the
         * fragment builds no view.
         */
        fun newInstance(type: ConstructorType): ConstructorFragment {
            val fragment = ConstructorFragment()

            val arguments = Bundle().apply {
                putSerializable(TYPE, type)
            }

            fragment.arguments = arguments

            return fragment
        }
    }
}
