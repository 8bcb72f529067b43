/*
 * Shows one product card and lets the user pick a quantity, mark a favourite, open toppings and
 * add the product to the cart. newInstance stores a serialized copy of the product in the
 * arguments. onCreate reads it back and logs a view-card analytics event, and onCreateView binds
 * it to the views. The host context must implement Listener, which receives cart, favourite,
 * toppings, snackbar and navigation actions. For super-card products, one segmented control per
 * variant group is built; each tap asks the product for new selection states, then redraws the
 * buttons and the details through updateProduct.
 */
package ru.zalririx.sushiwok.ui.fragments.productcard

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import kotlin.properties.Delegates
import kotlinx.serialization.json.Json
import ru.zalririx.analytics.events.AnalyticsEcommerceEvent
import ru.zalririx.analytics.events.EventScreen
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.ViewCardEvent
import ru.zalririx.analytics.events.ViewType
import ru.zalririx.analytics.events.ecommerce.EcommerceProduct
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.DBSubscriberFragment
import ru.zalririx.sushiwok.db.listeners.ProductByIdListener
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity
import ru.zalririx.sushiwok.ui.views.SegmentedControl
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.ImageUtils
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.serialization.Serializer

/**
 * Product, favourite and topping lookups go through the inherited dataSource.
 */
class ProductFragment : DBSubscriberFragment() {
    companion object {
        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.fragments.product_card.ProductFragment"

        /**
         * Bundle key used both for the fragment arguments and for the saved instance state.
         */
        private const val PRODUCT = "PRODUCT"

        /**
         * Serializes a copy of the product to a string, so the fragment later deserializes its own
         * instance rather than sharing the caller's object; the resulting bundle size is logged.
         */
        fun newInstance(product: Product): ProductFragment =
            ProductFragment().also {
                val args = Bundle()
                args.putString(
                    PRODUCT,
                    Serializer.serializeObject(product.copy())
                )

                it.arguments = args
                Logger.logBundleSize(args)
            }
    }

    /**
     * Must be implemented by the context this fragment attaches to; onAttach throws otherwise.
     */
    interface Listener {
        fun provideFullCategoriesList(): List<MenuCategory>?

        fun setProductToCart(product: Product, count: Int, source: EventSource)
        fun toggleFavorite(product: Product)
        fun onToppingsListRequested(product: Product)

        fun showAppInfoSnackbar()
        fun hideAppInfoSnackbar()
        fun popLastFragment()
    }

    /**
     * Assigned in onAttach; every call site uses a safe call on it.
     */
    private var listener: Listener? = null

    /**
     * The vetoable callback runs on every assignment, even of the same value, and rejects anything
     * below 1. Pressing minus at 1 tries 0, which is vetoed, so the count and its text stay at 1.
     * Accepted values are written to countInCartView before they are stored. The initial 1 does
     * not pass through the callback.
     */
    private var currentCount: Int by Delegates.vetoable(1) { _, _, newValue ->
        when {
            newValue < 1 -> false
            else -> {
                countInCartView?.text = newValue.toString()
                true
            }
        }
    }

    /**
     * Deserialized in onCreate and replaced by the lookup in restartLoaders; it stays null when
     * the fragment has no arguments.
     */
    private var product: Product? = null

    /**
     * Both are resolved lazily from AppModule on first use.
     */
    private val dic by lazy { AppModule.appDic }
    private val analytics by lazy { AppModule.analytics }

    private var productImage: ImageView? = null
    private var productTitle: TextView? = null
    private var volume: TextView? = null
    private var price: TextView? = null
    private var priceBottom: TextView? = null
    private var oldPrice: TextView? = null
    private var addToCartBtn: ImageButton? = null
    internal var countInCartView: TextView? = null
    private var removeFromCartBtn: ImageButton? = null
    private var toppingsButton: TextView? = null
    private var composition: TextView? = null
    private var intoTheBasket: Button? = null
    private var star: ImageView? = null
    private var vegetarian: ImageView? = null
    private var segmentedControlContainer: LinearLayout? = null
    private var spicy: ImageView? = null
    private var newMark: View? = null
    private var lockTagIV: ImageView? = null
    private var availabilityLabel: TextView? = null
    private var availabilityTimeLabel: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not a Listener makes attachment fail with a RuntimeException.
        listener = context as? Listener ?: throw RuntimeException("$context must implement Listener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the product stays null, and onCreateView then returns the bare layout.
        val arguments = this.arguments ?: return

        if (savedInstanceState != null) {
            product = Serializer.deserializeObject(savedInstanceState.getString(PRODUCT), Product::class)
        }

        // The view-card event is logged on every run of onCreate, including recreation, and only
        // when the product converts to an ecommerce product.
        product = Serializer.deserializeObject(arguments.getString(PRODUCT), Product::class)
        product?.toEcommerceProduct(AppModule.appDic)?.let {
            val event: AnalyticsEcommerceEvent = ViewCardEvent()
            // The ecommerce product goes into the payload as a JSON string under
            // "event_ecommerce".
            event.payload["event_ecommerce"] = Json.encodeToString(EcommerceProduct.serializer(), it)
            analytics.log(event.addDefaultCity())
        }

        val oldPrice = product?.priceOld
        val price = product?.price
        Logger.debug(
            message = "Price old: $oldPrice price: $price"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_product, container, false)

        // With no product, no views are bound, so every view field stays null and later safe calls
        // on them do nothing.
        if (product == null) {
            return rootView
        }

        // bindViews must run first, because initUi, setupToolbarTitle and changeContent all work
        // through the view fields it fills.
        bindViews(rootView)
        initUi()

        setupToolbarTitle()
        changeContent(product)

        return rootView
    }

    /**
     * Shows the app-info snackbar that onResume hides, then asks the host to pop this fragment.
     */
    override fun onBackPressed() {
        listener?.showAppInfoSnackbar()
        listener?.popLastFragment()
    }

    override fun onResume() {
        super.onResume()
        listener?.hideAppInfoSnackbar()
    }

    /**
     * Only regular products are reloaded by id. The callback just stores the result, which may be
     * null, and does not redraw the views.
     */
    override fun restartLoaders() {
        product?.takeIf { !it.isSuperCard() }?.let {
            dataSource.getProductById(it.id, object : ProductByIdListener {
                override fun processProduct(product: Product?) {
                    this@ProductFragment.product = product
                }

            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current product, including favourite and selection changes made on this
        // instance.
        outState.putString(PRODUCT, Serializer.serializeObject(product))
        super.onSaveInstanceState(outState)
    }

    private fun setupToolbarTitle() {
        // A non-null saved title means a title was already chosen earlier, so the lookup is
        // skipped.
        if (getTitle() != null) return

        // Prefers the title of the category whose id matches the product's menuCategoryId, then
        // falls back to the product title, then to an empty string.
        val title = listener?.provideFullCategoriesList()?.
                            firstOrNull { it.id == product?.menuCategoryId }?.
                            title ?: product?.title.orEmpty()

        saveTitle(title)
        (activity as? BaseCompatActivity)?.setToolbarTitle(title)
    }

    /**
     * Does the full bind of a product. Unlike updateProduct, it also sets the title, resets the
     * count to 1, wires the star and toppings, and builds the variant selector.
     */
    private fun changeContent(mProduct: Product?) {
        if (mProduct == null) return

        productTitle?.text = mProduct.title
        // A null or zero weight hides the volume line.
        volume?.visibility = if (mProduct.weight != null && mProduct.weight != 0f) View.VISIBLE else View.GONE
        volume?.text = mProduct.getFormattedWeight(context)

        // Composition is processed only when it is non-empty; otherwise the view keeps its layout
        // content.
        mProduct.composition?.takeIf { it.isNotEmpty() }?.let {
            AppUtils.processComposition(mProduct, composition)
        }

        setupAvailabilityLabel()
        setupTimeAvailabilityLabel()

        ImageUtils.processLargeImage(mProduct, productImage, false)
        AppUtils.processPrice(mProduct, price, oldPrice, context, 10f)

        priceBottom?.text = AppUtils.formatPrice(mProduct.price ?: 0f, context)

        currentCount = 1

        // Authorization means a non-empty auth token. The value is captured once here, so the star
        // click handler uses it as of this bind.
        val isAuthorized = !TextUtils.isEmpty(dic.appInfo.authToken)

        star?.setImageResource(
            if (isAuthorized && mProduct.isStarred)
                R.drawable.favorite_star_filled_ic
            else
                R.drawable.favorite_star_unfilled_ic
        )
        // When authorized, the click flips the product's flag, persists it through dataSource and
        // redraws the icon. The listener is notified whether or not the user is authorized.
        star?.setOnClickListener {
            if (isAuthorized) {
                mProduct.isStarred = !mProduct.isStarred
                dataSource.toggleFavProduct(mProduct.id, mProduct.isStarred)

                star?.setImageResource(
                    if (mProduct.isStarred)
                        R.drawable.favorite_star_filled_ic
                    else
                        R.drawable.favorite_star_unfilled_ic
                )
            }

            listener?.toggleFavorite(mProduct)
        }

        vegetarian?.visibility = if (mProduct.isVegetarian) View.VISIBLE else View.GONE
        spicy?.visibility = if (mProduct.isSpicy) View.VISIBLE else View.GONE
        newMark?.visibility = if (mProduct.isNew) View.VISIBLE else View.GONE

        updateProductLockTagVisibility(mProduct)

        // Toppings come from the selected component when there is one, otherwise from the product
        // itself.
        val toppings = (mProduct.getSelectedComponentForCart() ?: mProduct).toppings
        if (toppings?.isNotEmpty() == true) {
            // The lookup is asynchronous. The fetched list is stored on the product, and the
            // button is shown only if that list is non-empty.
            dataSource.getProductsInIdList(toppings) { fetchedToppings ->
                mProduct.toppingsList = fetchedToppings as MutableList<Product>
                toppingsButton?.visibility = if (fetchedToppings.isNotEmpty()) { View.VISIBLE } else View.GONE
            }
        } else {
            toppingsButton?.visibility = View.GONE
        }

        // OR-ing the flag adds the underline and leaves the other paint flags untouched, so
        // repeated binds are harmless.
        toppingsButton?.paintFlags = (toppingsButton?.paintFlags ?: 0) or Paint.UNDERLINE_TEXT_FLAG
        toppingsButton?.setOnClickListener {
            listener?.onToppingsListRequested(mProduct)
        }

        // Only super cards show the variant selector; it is rebuilt on each bind.
        if (mProduct.isSuperCard()) {
            segmentedControlContainer?.visibility = View.VISIBLE
            setupSegmentedControlContainer(segmentedControlContainer)
        } else {
            segmentedControlContainer?.visibility = View.GONE
        }
    }

    /**
     * Reads the fragment's product field rather than a parameter; for a super card it uses the
     * selected component.
     */
    private fun setupAvailabilityLabel() {
        (if (product?.isSuperCard() == true) product?.getSelectedComponentForCart() else product)?.let { product ->
            availabilityLabel?.let {
                // The label is hidden when the product offers both delivery and pickup, and always
                // when the fragment's product is a super card or null. For example, isDelivery
                // false with isPickup true shows the label.
                it.visibility = if (product.isDelivery && product.isPickup || this@ProductFragment.product?.isSuperCard() != false) {
                    View.GONE
                } else View.VISIBLE
            }

            if (availabilityLabel?.visibility == View.VISIBLE) {
                // With the label visible, a product without delivery gets the pickup-only text;
                // any other product gets delivery-only.
                val resID = if (!product.isDelivery) R.string.product_pickup_only else R.string.product_delivery_only
                availabilityLabel?.let {
                    it.text = context?.getString(resID)
                }
            }
        }
    }

    private fun setupTimeAvailabilityLabel() {
        context?.let { context ->
            (if (product?.isSuperCard() == true) product?.getSelectedComponentForCart() else product)?.let {
                // The label is shown only when the product is unavailable under its schedule. It
                // is filled from the string template by the product itself.
                if (!it.isAvailableInConsiderOfSchedule()) {
                    val template = context.getString(R.string.product_availability_time_warning)
                    val preparedLabel = it.prepareAvailabilityTimeLabel(template)

                    availabilityTimeLabel?.text = preparedLabel
                    availabilityTimeLabel?.visibility = View.VISIBLE
                } else {
                    availabilityTimeLabel?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds one single-selection control per entry of allVariants and tags each with its group
     * index, which onChangeProductSelection uses to look up states.
     */
    private fun setupSegmentedControlContainer(segmentedControlContainer: LinearLayout?) {
        segmentedControlContainer?.let {
            val product = this.product ?: return
            val scContext = context ?: return
            // Clears controls left from an earlier bind, so calling this again does not duplicate
            // rows.
            it.removeAllViews()

            var groupIndex = 0
            for ((_, states) in product.allVariants) {
                val segmentedControl = SegmentedControl(scContext)

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )

                segmentedControl.setSingleSelection(true)
                segmentedControl.isSelectionRequired = true
                segmentedControl.layoutParams = params
                segmentedControl.tag = groupIndex
                fillSegmentedControlWithButtons(segmentedControl, states)

                it.addView(segmentedControl)

                ++groupIndex
            }
            // A call with no button lets the product compute the initial selection, and the
            // buttons and details are synced to it.
            onChangeProductSelection(null)
        }
    }

    /**
     * Each button is tagged with its option index, which becomes the state index when it is
     * tapped.
     */
    private fun fillSegmentedControlWithButtons(segmentedControl: SegmentedControl?, params: List<String>) {
        segmentedControl?.let { control ->
            val scContext = context ?: return

            for (i in params.indices) {
                createSegment(scContext, params[i]).also {
                    it.tag = i
                    it.setOnClickListener(::onChangeProductSelection)
                    control.addView(it)
                    // The weight sum is set on each pass, so its final value equals the number of
                    // options, matching one weight unit per button.
                    control.weightSum = params.size.toFloat()
                }
            }
        }
    }

    /**
     * The button is built with a themed context and the outlined button style. Zero width with
     * weight 1 makes every segment share the row equally.
     */
    private fun createSegment(ctx: Context, text: String): MaterialButton {
        val wrappedContext = ContextThemeWrapper(ctx, R.style.Widget_App_Button_TextButton_Outlined)
        val btn = MaterialButton(wrappedContext, null, com.google.android.material.R.attr.materialButtonOutlinedStyle)

        val params = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1f
        )
        btn.text = text
        btn.setPadding(0, 0, 0, 0)
        btn.layoutParams = params
        btn.gravity = Gravity.CENTER
        return btn
    }

    /**
     * Refreshes the detail views for the newly selected component. It loads the image with the
     * true flag, and processes composition without the empty check changeContent makes.
     */
    private fun updateProduct(mProduct: Product) {
        volume?.visibility = if (mProduct.weight != null && mProduct.weight != 0f) View.VISIBLE else View.GONE
        volume?.text = mProduct.getFormattedWeight(context)

        setupAvailabilityLabel()
        setupTimeAvailabilityLabel()
        AppUtils.processPrice(mProduct, price, oldPrice, context, 10f)
        priceBottom?.text = AppUtils.formatPrice(mProduct.price ?: 0f, context)

        ImageUtils.processLargeImage(mProduct, productImage, true)

        AppUtils.processComposition(mProduct, composition)
        updateProductLockTagVisibility(mProduct)

        vegetarian?.visibility = if (mProduct.isVegetarian) View.VISIBLE else View.GONE
        spicy?.visibility = if (mProduct.isSpicy) View.VISIBLE else View.GONE
        newMark?.visibility = if (mProduct.isNew) View.VISIBLE else View.GONE
    }

    private fun updateProductLockTagVisibility(mProduct: Product) {
        // The lock tag mirrors the schedule check; it is shown when the product is unavailable
        // now.
        lockTagIV?.visibility = if (!mProduct.isAvailableInConsiderOfSchedule()) View.VISIBLE else View.GONE
    }

    private fun bindViews(rootView: View) {
        rootView.let {
            star = it.findViewById(R.id.star_button)
            lockTagIV = it.findViewById(R.id.lock_tag)
            vegetarian = it.findViewById(R.id.vegetarian)
            spicy = it.findViewById(R.id.spicy)
            newMark = it.findViewById(R.id.newMark)
            productImage = it.findViewById(R.id.productImage)
            productTitle = it.findViewById(R.id.productTitle)
            volume = it.findViewById(R.id.volume)
            price = it.findViewById(R.id.price)
            oldPrice = it.findViewById(R.id.oldPrice)
            availabilityTimeLabel = it.findViewById(R.id.availability_time_label)
            countInCartView = it.findViewById(R.id.count_text_view)
            addToCartBtn = it.findViewById(R.id.add_to_cart_btn)
            removeFromCartBtn = it.findViewById(R.id.remove_from_cart_btn)
            composition = it.findViewById(R.id.composition)
            toppingsButton = it.findViewById(R.id.toppings)
            intoTheBasket = it.findViewById(R.id.intoTheBasket)
            priceBottom = it.findViewById(R.id.priceBottom)
            segmentedControlContainer = it.findViewById(R.id.segmented_control_container)
            availabilityLabel = it.findViewById(R.id.availability_label)
        }
    }

    /**
     * Text and click handlers are set here; the quantity buttons only change currentCount.
     */
    private fun initUi() {
        intoTheBasket?.text = getString(R.string.product_put_in_cart)
        removeFromCartBtn?.setOnClickListener(::onMinusTapped)
        addToCartBtn?.setOnClickListener(::onPlusTapped)
        intoTheBasket?.setOnClickListener(::onAddToCartTapped)
    }

    /**
     * For a null button, the group index and state index are both null when passed to
     * selectNewProduct. The returned states are indexed by group tag, then by option.
     */
    private fun onChangeProductSelection(button: View?) {
        val control = button?.parent as? SegmentedControl
        val index = control?.tag as? Int
        val stateIndex = button?.tag as? Int
        val states = product?.selectNewProduct(index, stateIndex)
        val children = segmentedControlContainer?.let {
            val list = mutableListOf<SegmentedControl?>()

            it.children.forEach { segment ->
                list.add(segment as? SegmentedControl)
            }

            list
        }

        children?.forEach { segment ->
            segment?.let { segmentControl ->
                val buttons = segmentControl.children.mapNotNull { child -> child as? MaterialButton }.toList()
                // Every control is cleared first, then each button's checked and enabled state is
                // reapplied from the returned states.
                segmentControl.clearChecked()
                for (i in 0 until buttons.count()) {
                    buttons.getOrNull(i).let { button ->
                        val segmentIndex = segmentControl.tag as? Int
                        // Example: in the control tagged 1, the button at position 2 takes
                        // states[1][2]. A missing entry leaves that button as it was after the
                        // clearing.
                        val status = segmentIndex?.let { states?.getOrNull(it)?.getOrNull(i) }

                        when (status) {
                            Product.SelectableState.UNCHECKED -> {
                                button?.let {
                                    it.isEnabled = true
                                    it.isChecked = false
                                }
                            }
                            Product.SelectableState.DISABLED -> {
                                button?.let {
                                    it.isEnabled = false
                                    it.isChecked = false
                                }
                            }
                            Product.SelectableState.CHECKED -> {
                                button?.let {
                                    it.isEnabled = true
                                    it.isChecked = true
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // After the buttons, the details are redrawn from the selected component, if the product
        // returns one.
        product?.run {
            getSelectedComponentForCart()?.run {
                updateProduct(this)
            }
        }
    }

    private fun onMinusTapped(sender: View) {
        currentCount--
    }

    private fun onPlusTapped(sender: View) {
        currentCount++
    }

    /**
     * A super card adds its selected component. If no component is selected, nothing is added and
     * the count is kept.
     */
    private fun onAddToCartTapped(sender: View) {
        val productToAdd = product?.let {
            if (it.isSuperCard())
                it.getSelectedComponentForCart()
            else
                it
        }

        productToAdd?.let {
            // The count is read before being reset to 1, so the host receives the chosen quantity
            // while the view goes back to 1.
            val count = currentCount
            currentCount = 1

            listener?.setProductToCart(
                product = productToAdd,
                count = count,
                source = EventSource(
                    screen = EventScreen.FROM_CARD,
                    viewType = ViewType.BUTTON,
                    identifier = R.id.intoTheBasket.toString()
                )
            )
        }
    }

    /**
     * Set to true for this fragment; onBackPressed above is its back handler.
     */
    override val shouldInterceptBackPress = true
}
