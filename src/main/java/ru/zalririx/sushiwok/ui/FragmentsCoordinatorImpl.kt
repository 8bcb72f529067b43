/*
 * Drives screen navigation for the main activity. Each show* method picks a fragment and a
 * BackStackState, and pushToBackStack commits it to the listener's FragmentManager under that
 * state's tag. updateToolbar then restyles the toolbar, the drawers and the home button from the
 * topmost back-stack entry. The back-stack entry and its fragment always get the same tag, which
 * is what lets peek and peekFragmentState map the top entry back to a fragment and a state. The
 * context, views and FragmentManager are all read through a weak listener reference, so any lookup
 * may yield null. Navigation failures are logged and shown as a retry toast.
 */
package ru.zalririx.sushiwok.ui

import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED
import androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.BackStackEntry
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.FragmentTransaction

import java.lang.ref.WeakReference

import ru.zalririx.sushiwok.DebugController
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.enums.OrderType
import ru.zalririx.sushiwok.extensions.Dispatching.mainAsync
import ru.zalririx.sushiwok.maps.MapType
import ru.zalririx.sushiwok.maps.fragment.MapsFragment
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.ui.FragmentsCoordinatorImpl.BackStackState.*
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.Animation
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.BaseFragment
import ru.zalririx.sushiwok.ui.core.FlowAppFragment
import ru.zalririx.sushiwok.ui.core.NavigationInterface
import ru.zalririx.sushiwok.ui.core.NavigationInterface.NavigationOption
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.fragments.constructor.ConstructorFragment
import ru.zalririx.sushiwok.ui.fragments.constructor.ConstructorFragment.ConstructorType
import ru.zalririx.sushiwok.ui.fragments.order.OrderFragment
import ru.zalririx.sushiwok.ui.fragments.order.PostOrderFragment
import ru.zalririx.sushiwok.ui.fragments.order.StoreListFragment
import ru.zalririx.sushiwok.ui.fragments.order.search.AddressSearchFragment
import ru.zalririx.sushiwok.ui.fragments.productcard.ProductFragment
import ru.zalririx.sushiwok.ui.fragments.productcard.ToppingsFragment
import ru.zalririx.sushiwok.ui.fragments.productpager.ProductsViewPagerFragment
import ru.zalririx.sushiwok.ui.interfaces.FragmentsCoordinator
import ru.zalririx.sushiwok.ui.views.UIToolbar
import ru.zalririx.sushiwok.util.AnimatorHelper.toggleViewImage
import ru.zalririx.sushiwok.util.AnimatorHelper.toggleViews
import ru.zalririx.sushiwok.util.LocationUtils
import ru.zalririx.sushiwok.util.Logger

/**
 * Serves as both the high-level FragmentsCoordinator (show*, back handling, toolbar sync) and the
 * low-level NavigationInterface (push, pop, peek, popUntil, popTo, setRoot) that the high-level
 * methods build on.
 */
class FragmentsCoordinatorImpl(listener: FragmentsCoordinator.Listener) : FragmentsCoordinator, NavigationInterface {

    /**
     * The listener is held weakly, so every getter below returns null once it has been collected.
     * Each caller therefore uses safe calls and silently does nothing in that case.
     */
    private val weakRef = WeakReference<FragmentsCoordinator.Listener>(listener)

    /**
     * Re-read on every access rather than cached, so it reflects the listener's current drawer or
     * null.
     */
    private val drawer: DrawerLayout?
        get() = weakRef.get()?.getDrawer()

    private val toolbar: UIToolbar?
        get() = weakRef.get()?.getToolbar()

    private val context: Context?
        get() = weakRef.get()?.getContext()

    /**
     * Every stack operation starts from this getter. A null manager makes peek return null, makes
     * popUntil and popTo return false, and makes peekFragmentState report CATEGORIES.
     */
    private val fragmentManager: FragmentManager?
        get() = weakRef.get()?.getFragManager()

    /**
     * Resolved once at construction. If the context is already null then, both icons stay null for
     * the coordinator's lifetime.
     */
    private val backDrawable: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.common_back_icon) }
    private val burgerDrawable: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.common_burger_menu_ic) }

    override fun onBackPressed() {
        // Both casts are soft, so a context that is not a MainActivity only disables the
        // shopping-cart branch and the finishAffinity call.
        val inputMethodManager = context?.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager?
        val activity = context as? MainActivity?
        drawer?.windowToken?.let {
            inputMethodManager?.hideSoftInputFromWindow(it, 0)
            // The order is deliberate: an open start drawer closes first, then an open end drawer
            // (the shopping cart), and only then does the fragment stack react.
            when {
                drawer?.isDrawerOpen(Gravity.START) == true -> {
                    drawer?.closeDrawer(Gravity.START)
                }
                drawer?.isDrawerOpen(Gravity.END) == true -> {
                    activity?.closeShoppingCart()
                }
                else -> {
                    // The state is read before peek because peekFragmentState flushes pending
                    // transactions, so peek then sees the same committed top entry.
                    val currentFragmentState: BackStackState = peekFragmentState()
                    val currentFragment: Fragment? = peek()
                    // A flow fragment manages its own inner navigation, so it receives the back
                    // press instead of the outer stack being popped.
                    if (currentFragment != null && currentFragment is FlowAppFragment) {
                        currentFragment.onBackPressed()
                        return
                    }
                    when (currentFragmentState) {
                        // Back on the categories root leaves the app by finishing all activities
                        // in the task, instead of popping to an empty container.
                        CATEGORIES -> activity?.finishAffinity()
                        else -> popLastFromStack()
                    }
                }
            }
        }
    }

    /**
     * pop is a no-op on an empty stack. The toolbar refresh still runs, so it falls back to LAUNCH
     * styling.
     */
    override fun popLastFromStack() {
        try {
            pop()
            mainAsync { updateToolbar() }
        } catch (e: Throwable) {
            Logger.error(message = e.localizedMessage)
            Toast.makeText(context, R.string.common_try_again_later_toast, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProductViewPagerFragment(selectedCategoryIndex: Int) {
        // Opening the pager needs both the menu and the category list. If either is missing or
        // empty, the user is asked to wait and nothing is pushed.
        if (weakRef.get()?.provideFullMenu().isNullOrEmpty() || weakRef.get()?.provideFullCategoriesList().isNullOrEmpty()) {
            Toast.makeText(context, R.string.common_please_wait_toast, Toast.LENGTH_SHORT).show()
            return
        }
        val productsViewPagerFragment = ProductsViewPagerFragment.newInstance(selectedCategoryIndex = selectedCategoryIndex)
        pushToBackStack(fragment = productsViewPagerFragment,
                state = PRODUCTS_PAGE)
    }

    /**
     * Returns early with no push; the toast is the only feedback.
     */
    override fun showProductFragment(product: Product) {
        //pops nested product cards on stack
        popToBackStack(BackStackState.PRODUCT)
        updateToolbar()
        // The card is added over the current screen with the default slide animation rather than
        // replacing it.
        val productFragment: ProductFragment = ProductFragment.newInstance(product)
        pushToBackStack(fragment = productFragment,
                state = BackStackState.PRODUCT,
                animated = true,
                option = NavigationOption.ADD)
    }

    override fun showMapsFragment(mapState: MapState, mapType: Int) {
        val type = MapType.init(mapType)
        // Falls back to the store list when any of four checks fails: Google services unavailable,
        // map type unavailable, no applied API key for the type, or maps disabled in a debug
        // build. The map is used only when all four pass. Both outcomes are recorded as MAPS.
        val mapFragment: Fragment = when {
            !LocationUtils.isGMSAvailable(context) ->
                StoreListFragment.newInstance(weakRef.get()?.provideStores() ?: emptyList(), mapState)
            !type.isAvailable() ->
                StoreListFragment.newInstance(weakRef.get()?.provideStores() ?: emptyList(), mapState)
            !AppModule.mapComponent.appliedApiKeys.containsKey(type) ->
                StoreListFragment.newInstance(weakRef.get()?.provideStores() ?: emptyList(), mapState)
            !DebugController.isMapsEnabled && AppModule.configuration.isDebug ->
                StoreListFragment.newInstance(weakRef.get()?.provideStores() ?: emptyList(), mapState)
            else -> MapsFragment.newInstance(mapState, mapType)
        }
        pushToBackStack(fragment = mapFragment, state = MAPS)
    }

    override fun showOrderFragment(orderType: OrderType, store: Store?) {
        pushToBackStack(fragment = OrderFragment.newInstance(orderType, store), state = ORDER)
    }

    /**
     * Uses the same four fallback checks as showMapsFragment, but here the fallback is recorded as
     * ADDRESS_SEARCH, so the toolbar and back handling treat it as a separate screen.
     */
    override fun showAddressSearchFragment(mapState: MapState, mapType: Int) {
        val type = MapType.init(mapType)
        val fragment: BaseFragment
        val state: BackStackState
        when {
            !LocationUtils.isGMSAvailable(context) -> {
                fragment = AddressSearchFragment.newInstance(mapState = mapState)
                state = ADDRESS_SEARCH
            }
            !type.isAvailable() -> {
                fragment = AddressSearchFragment.newInstance(mapState = mapState)
                state = ADDRESS_SEARCH
            }
            !AppModule.mapComponent.appliedApiKeys.containsKey(type) -> {
                fragment = AddressSearchFragment.newInstance(mapState = mapState)
                state = ADDRESS_SEARCH
            }
            !DebugController.isMapsEnabled && AppModule.configuration.isDebug -> {
                fragment = AddressSearchFragment.newInstance(mapState = mapState)
                state = ADDRESS_SEARCH
            }
            else -> {
                fragment = MapsFragment.newInstance(mapState, mapType)
                state = MAPS
            }
        }
        // Delivery adds over the current fragment, keeping it alive underneath. Every other map
        // state replaces it.
        when (mapState) {
            MapState.DELIVERY -> pushToBackStack(fragment = fragment, state = state, option = NavigationOption.ADD)
            else -> pushToBackStack(fragment = fragment, state = state, option = NavigationOption.REPLACE)
        }
    }

    override fun showPostOrderFragment(sentOrder: Order?) {
        // The order is only checked for null. The new fragment receives just the current city's
        // phone, which is itself null when the listener or city is unavailable.
        when (sentOrder) {
            null -> Logger.error(message = "unexpected state in showPostOrderFragment. sentOrder is null")
            else -> pushToBackStack(
                    fragment = PostOrderFragment
                            .newInstance(weakRef.get()?.provideCurrentCity()?.phone),
                    state = POST_ORDER)
        }
    }

    override fun showToppingsFragment(toppingsList: List<Product>?) {
        when {
            // A null or empty list shows a wait toast, logs, and pushes nothing.
            toppingsList.isNullOrEmpty() -> {
                Toast.makeText(context, R.string.common_please_wait_toast, Toast.LENGTH_SHORT).show()
                Logger.error(message = "unexpected state in showToppingsFragment. toppingsList is null or empty")
            }
            else -> {
                val toppingsFragment = ToppingsFragment.newInstance(toppingsList)
                // The title is stored on the fragment before the push, so updateToolbar can read
                // it through getTitle once the entry is on top.
                toppingsFragment.saveTitle(context?.getString(R.string.constructor_toppings_page))
                pushToBackStack(fragment = toppingsFragment,
                        state = TOPPINGS, animated = true, option = NavigationOption.ADD)
            }
        }
    }

    override fun showConstructor(type: ConstructorType, wokComponents: AggregatorWok?) {
        // Only wok constructors need components. A wok whose components are null or not fully
        // assembled gets an attention dialog instead of a screen, while other constructor types
        // always open.
        if (type.isWok()
                && (wokComponents == null || !wokComponents.isFullyAssembled())
        ) {
            showCommonWaitDialog(R.string.common_not_ready_toast)
            return
        }
        pushToBackStack(
            fragment = ConstructorFragment.newInstance(type),
            state = CONSTRUCTOR)
    }

    /**
     * The default argument is evaluated at call time, so a plain call styles the toolbar for the
     * state that is currently on top.
     */
    fun updateToolbar(stackState: BackStackState = peekFragmentState()) {
        val peeked: Fragment? = peek()
        // The title comes from the top fragment's own API. For a flow fragment it comes from its
        // last child, if that child is a BaseAppFragment; otherwise it is null. An unknown
        // fragment type gives an empty title.
        var title: String? = when (peeked) {
            is BaseFragment -> peeked.getTitle()
            is BaseAppFragment -> peeked.getFragmentTitle()
            is FlowAppFragment -> peeked.childFragmentManager.fragments.lastOrNull()
                ?.let { it as? BaseAppFragment }
                ?.getFragmentTitle()
            else -> ""
        }
        // Seven states hide the cart icon and lock the end (cart) drawer closed; every other state
        // shows the cart and unlocks it.
        val isShoppingCartAvailable: Boolean = when (stackState) {
            MAPS -> false
            ORDER -> false
            LAUNCH -> false
            ADDRESS_SEARCH -> false
            STATIC_PAGES -> false
            COUNTRY_LIST -> false
            AUTHORIZATION -> false
            else -> true
        }

        //updating title
        toolbar?.toolbarTitleTV?.text = title

        //updating shopping cart visibility
        toolbar?.toolbarShoppingCartFrame?.visibility =
                if (isShoppingCartAvailable) View.VISIBLE else View.INVISIBLE

        //unique drawer updates
        drawer?.setDrawerLockMode(
                if (isShoppingCartAvailable) LOCK_MODE_UNLOCKED else LOCK_MODE_LOCKED_CLOSED,
                Gravity.END)

        //updating menu list name
        drawer
            ?.findViewById<FragmentContainerView>(R.id.menu_drawer_fragment)
            ?.findViewById<TextView>(R.id.main_lbl)
            ?.text = context?.getText(R.string.nav_drawer_catalog)

        // This covers all seventeen states. Each group sets the start-drawer lock, the home icon
        // and its click action, and which of title or logo is shown.
        when(stackState) {
            CATEGORIES -> {
                drawer?.setDrawerLockMode(LOCK_MODE_UNLOCKED, Gravity.START)
                //updating toolbar logo-home view
                toggleViewImage(toolbar?.toolbarHomeIV, burgerDrawable)
                // At the root, the home icon opens the menu drawer rather than navigating back.
                toolbar?.toolbarHomeIV?.setOnClickListener {
                    drawer?.openDrawer(Gravity.START) }
                //making the home logo unclickable
                toolbar?.toolbarTitleLogoLL?.isClickable = false
                //updating toolbar title view
                if (toolbar?.toolbarTitleTV?.visibility == View.VISIBLE) toggleViews(
                        toolbar?.toolbarTitleTV,
                        toolbar?.toolbarTitleLogoLL)
            }
            LAUNCH -> {
                drawer?.setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED, Gravity.START)
                toggleViewImage(toolbar?.toolbarHomeIV, burgerDrawable)
                if (toolbar?.toolbarTitleTV?.visibility == View.VISIBLE) toggleViews(
                        toolbar?.toolbarTitleTV,
                        toolbar?.toolbarTitleLogoLL)
                // At launch, the listener rebuilds the toolbar itself after the burger icon and
                // logo are set.
                weakRef.get()?.initToolbar()
            }
            CONSTRUCTOR -> {
                if (toolbar?.toolbarTitleTV?.visibility == View.VISIBLE) toggleViews(
                        toolbar?.toolbarTitleTV,
                        toolbar?.toolbarTitleLogoLL)
            }
            // These screens keep the burger icon and the unlocked menu drawer, but retarget the
            // menu label and listener to back navigation.
            CHAT,
            PRODUCTS_PAGE -> {
                if (toolbar?.toolbarTitleTV?.visibility == View.VISIBLE) toggleViews(
                        toolbar?.toolbarTitleTV,
                        toolbar?.toolbarTitleLogoLL)
                changeCatalogToBackButton()
            }
            ADDRESS_SEARCH,
            OFFER_LIST,
            ORDER,
            PROFILE,
            POST_ORDER,
            MAPS -> {
                // isShown also counts here, so the views are toggled whenever the title is
                // reported as visible or shown.
                if (toolbar?.toolbarTitleTV?.visibility == View.VISIBLE
                        || toolbar?.toolbarTitleTV?.isShown == true
                ) toggleViews(toolbar?.toolbarTitleTV, toolbar?.toolbarTitleLogoLL)
                // Detail-style screens lock the menu drawer and turn the home icon into a back
                // button.
                drawer?.setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED, Gravity.START)
                changeHomeToBackButton()
                toolbar?.toolbarTitleLogoLL?.isClickable = true
            }
            AUTHORIZATION,
            STATIC_PAGES,
            OFFER_DETAILS,
            COUNTRY_LIST,
            PRODUCT,
            TOPPINGS -> {
                // Toggles in the opposite direction from the other groups: the logo is passed
                // first when visible, so these screens end up showing the text title.
                if (toolbar?.toolbarTitleLogoLL?.visibility == View.VISIBLE) toggleViews(
                        toolbar?.toolbarTitleLogoLL,
                        toolbar?.toolbarTitleTV)
                drawer?.setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED, Gravity.START)
                changeHomeToBackButton()
            }
        }

        // Only the root, products pager and offer list screens set the notification icon as
        // suitable; every other state clears it.
        when (stackState) {
            CATEGORIES,
            PRODUCTS_PAGE,
            OFFER_LIST -> toolbar?.setNotificationIconSuitable(true)
            else -> toolbar?.setNotificationIconSuitable(false)
        }
    }

    private fun changeHomeToBackButton() {
        // Compares constant states so the icon animation runs only when the current image is not
        // already the back icon. Without this check, repeated updates would replay the toggle.
        val backgroundDrawable: Drawable.ConstantState? = toolbar?.toolbarHomeIV?.drawable?.constantState
        val rightDrawable: Drawable.ConstantState? = backDrawable?.constantState
        if (backgroundDrawable != rightDrawable) toggleViewImage(
                toolbar?.toolbarHomeIV,
                backDrawable
        )
        // Reassigned on every call, so the click always routes to the listener's current back
        // handler.
        toolbar?.toolbarHomeIV?.setOnClickListener { weakRef.get()?.onBackPressed() }
    }

    private fun changeCatalogToBackButton() {
        // The drawer's main label switches to the main-page text while a pager or chat screen is
        // on top; updateToolbar resets it to the catalog text first.
        drawer?.findViewById<FragmentContainerView>(R.id.menu_drawer_fragment)?.findViewById<TextView>(R.id.main_lbl)?.text =
                context?.getText(R.string.nav_drawer_main)
        toggleViewImage(toolbar?.toolbarHomeIV, burgerDrawable)
        toolbar?.toolbarHomeIV?.setOnClickListener { drawer?.openDrawer(Gravity.START) }
        toolbar?.toolbarTitleLogoLL?.isClickable = true
        // Menu-drawer clicks on these screens are routed to back navigation through the listener.
        weakRef.get()?.let { listener -> listener.updateMenuDrawerListener { listener.onBackPressed() } }
    }

    /**
     * Defaults to replacing the main container with no animation. Exceptions from the transaction
     * are caught here, so show* callers never see them.
     */
    private fun pushToBackStack(
            @IdRes containerViewId: Int = R.id.main_fragment_container,
            fragment: Fragment,
            state: BackStackState,
            animated: Boolean = false,
            option: NavigationOption = NavigationOption.REPLACE,
            animation: Animation? = null
    ) {
        try {
            // The fragment tag and the back-stack entry name are both state.tag. peek and
            // peekFragmentState rely on that match.
            push(containerViewId, fragment, state.tag, animated, option, animation)
            // The toolbar is refreshed after the commit; peekFragmentState flushes pending
            // transactions so the new entry is the one read.
            mainAsync { updateToolbar() }
        } catch (e: Throwable) {
            Logger.error(message = e.localizedMessage)
            Toast.makeText(context, R.string.common_try_again_later_toast, Toast.LENGTH_SHORT).show()
        }
    }

    /** @return true if popping was successful, false otherwise */
    override fun popUntilBackStack(state: BackStackState): Boolean {
        var isSucceeded = false
        try {
            // Keeps the matching entry and removes only what lies above it. For example, with
            // stack CATEGORIES, PRODUCTS_PAGE, PRODUCT, passing PRODUCTS_PAGE leaves CATEGORIES,
            // PRODUCTS_PAGE.
            isSucceeded = popUntil(state.tag)
            mainAsync { updateToolbar() }
        } catch (e: Throwable) {
            Logger.error(message = e.localizedMessage)
            Toast.makeText(context, R.string.common_try_again_later_toast, Toast.LENGTH_SHORT).show()
        }
        return isSucceeded
    }

    /**
     * pops to target frag including targetFrag into the backstack
     * @return true if popping was successful, false otherwise
     */
    private fun popToBackStack(state: BackStackState): Boolean {
        var isSucceeded = false
        try {
            // Removes the matching entry as well. For example, with stack CATEGORIES,
            // PRODUCTS_PAGE, PRODUCT, passing PRODUCTS_PAGE leaves only CATEGORIES.
            isSucceeded = popTo(state.tag)
            mainAsync { updateToolbar() }
        } catch (e: Throwable) {
            Logger.error(message = e.localizedMessage)
            Toast.makeText(context, R.string.common_try_again_later_toast, Toast.LENGTH_SHORT).show()
        }
        return isSucceeded
    }

    /**
     * Maps the top entry's name to a state. It returns CATEGORIES when the manager is missing or
     * the name is unknown, and LAUNCH when the stack is empty or the manager throws
     * IllegalStateException.
     */
    private fun peekFragmentState(): BackStackState {
        try {
            val currentFragmentManager = fragmentManager ?: return CATEGORIES
            try {
                // FragmentTransaction.commit is asynchronous, so pending pushes and pops are
                // flushed first to read the real top. A failure here is only logged and the stale
                // count is used.
                currentFragmentManager.executePendingTransactions()
            } catch (e: IllegalStateException) {
                Logger.error(message = e.localizedMessage)
            }
            val backStackCount = currentFragmentManager.backStackEntryCount
            if (backStackCount > 0) {
                val lastIndex: Int = backStackCount - 1
                val currentBackStateEntry: BackStackEntry? = try {
                    currentFragmentManager.getBackStackEntryAt(lastIndex)
                } catch (t: Throwable) {
                    null
                }
                // A failed entry lookup yields a null name, which init maps to null, and that then
                // falls back to CATEGORIES.
                return BackStackState.init(currentBackStateEntry?.name) ?: CATEGORIES
            } else return LAUNCH
        } catch (e: IllegalStateException) {
            return LAUNCH
        }
    }

    /**
     * Shows one positive confirm button; the dialog takes no further action.
     */
    private fun showCommonWaitDialog(@StringRes msgId: Int) {
        CommonDialogFragment.showDialog(
                context = context,
                titleRes = R.string.dialog_attention,
                message = context?.getString(msgId),
                actions = listOf(DialogAction(
                        title = R.string.dialog_confirm,
                        role = DialogAction.ButtonRole.POSITIVE))
        )
    }

    /**
     * Each constant's tag names both the back-stack entry and the fragment it was pushed with.
     * That makes the tag the link between FragmentManager entries and toolbar styling.
     */
    enum class BackStackState constructor(
            var tag: String
    ) {

        AUTHORIZATION(Screens.AuthorizationFlow.screenKey),
        COUNTRY_LIST(Screens.CountryListFlow.screenKey),
        LAUNCH(Screens.Launch.screenKey),
        CATEGORIES(Screens.Categories.screenKey),
        PRODUCTS_PAGE("ru.zalririx.sushiwok.ui" + ".fragments.ProductsFragment"),

        PRODUCT("ru.zalririx.sushiwok.ui.fragments" +
                "." + "product_card.ProductFragment"),
        OFFER_LIST(Screens.OfferList.screenKey),
        OFFER_DETAILS(Screens.OfferDetails.screenKey),
        PROFILE(Screens.ProfileFlow.screenKey),
        MAPS("ru.zalririx.sushiwok.maps.fragment." + "MapsFragment"),
        CONSTRUCTOR("ru.zalririx.sushiwok.ui.fragments" +
                "." + "constructor.ConstructorFragment"),
        ORDER("ru.zalririx.sushiwok.ui.fragments" +
                "." + "order.OrderFragment"),
        TOPPINGS("ru.zalririx.sushiwok.ui.fragments" +
                "." + "product_card.ToppingsFragment"),
        CHAT(Screens.SupportChat.screenKey),
        POST_ORDER("ru.zalririx.sushiwok.ui.fragments" +
                "." + "order.PostOrderFragment"),
        ADDRESS_SEARCH("ru.zalririx.sushiwok.ui.fragments" +
                "." + "AddressSearchFragment"),
        STATIC_PAGES(Screens.StaticPageList.screenKey);

        companion object {

            /**
             * Reverse lookup by exact string equality; a null name or one matching no tag returns
             * null. If two tags were ever equal, the first branch listed would win.
             */
            fun init(backStackEntryName: String?): BackStackState? {
                return when (backStackEntryName) {
                    AUTHORIZATION.tag -> AUTHORIZATION
                    COUNTRY_LIST.tag -> COUNTRY_LIST
                    LAUNCH.tag -> LAUNCH
                    CATEGORIES.tag -> CATEGORIES
                    PRODUCTS_PAGE.tag -> PRODUCTS_PAGE
                    PRODUCT.tag -> PRODUCT
                    PROFILE.tag -> PROFILE
                    MAPS.tag -> MAPS
                    CONSTRUCTOR.tag -> CONSTRUCTOR
                    ORDER.tag -> ORDER
                    TOPPINGS.tag -> TOPPINGS
                    CHAT.tag -> CHAT
                    POST_ORDER.tag -> POST_ORDER
                    OFFER_DETAILS.tag -> OFFER_DETAILS
                    OFFER_LIST.tag -> OFFER_LIST
                    ADDRESS_SEARCH.tag -> ADDRESS_SEARCH
                    STATIC_PAGES.tag -> STATIC_PAGES
                    else -> null
                }
            }
        }

        /**
         * Returns the tag rather than the constant name, so string use of a state yields the same
         * value stored as the entry name.
         */
        override fun toString(): String {
            return tag
        }
    }

    //navigation interface realizing
    override fun pop() {
        // Pops at most one entry and only when the stack is non-empty, so it never throws on an
        // empty stack.
        val currentFragmentManager = fragmentManager
        if (currentFragmentManager != null && currentFragmentManager.backStackEntryCount > 0) {
            currentFragmentManager.popBackStack()
        }
    }
    /**
     * Finds the top fragment through its entry name, so a fragment committed under a different tag
     * than its entry is not found and null is returned.
     */
    override fun peek(): Fragment? {
        val currentFragmentManager = fragmentManager ?: return null

        return if (currentFragmentManager.backStackEntryCount > 0) {
            val currentBackStateEntry: BackStackEntry?
            try {
                val lastIndex: Int = currentFragmentManager.backStackEntryCount - 1
                currentBackStateEntry = currentFragmentManager.getBackStackEntryAt(lastIndex)
            } catch (t: Throwable) {
                return null
            }

            val currentEntryName = currentBackStateEntry?.name ?: return null
            val currentTag = currentEntryName

            currentFragmentManager.findFragmentByTag(currentTag)
        } else {
            null
        }
    }
    override fun push(
            @IdRes containerViewId: Int,
            fragment: Fragment,
            tag: String,
            animated: Boolean,
            option: NavigationOption,
            animations: Animation?
    ) {
        // A null manager gives a null transaction, and the whole safe-call chain below then
        // commits nothing.
        val transaction = fragmentManager?.beginTransaction()

        if (animated && transaction != null) {
            val anim = animations ?: Animation(
                    R.anim.right_to_left_enter,
                    R.anim.right_to_left_exit,
                    R.anim.left_to_right_enter,
                    R.anim.left_to_right_exit)
            // The four resource IDs are passed in this order as the enter, exit, pop-enter and
            // pop-exit animations.
            transaction.setCustomAnimations(
                    anim.toEnter,
                    anim.fromEnter,
                    anim.toExit,
                    anim.fromExit)
        }

        // Choosing the operation in a lambda keeps one commit chain for both add and replace.
        val operation: FragmentTransaction.() -> FragmentTransaction? = {
            when (option) {
                NavigationOption.REPLACE -> replace(containerViewId, fragment, tag)
                NavigationOption.ADD -> add(containerViewId, fragment, tag)
            }
        }
        // The entry is named with the same tag as the fragment. Reordering is allowed so the
        // framework can optimise the operations within this transaction.
        transaction?.operation()
                ?.addToBackStack(tag)
                ?.setReorderingAllowed(true)
                ?.commit()
    }
    override fun popUntil(tag: String): Boolean {
        val currentFragmentManager = fragmentManager ?: return false

        var isRootTagFound = false

        // Walks the stack from bottom to top. Fragments above the first matching entry are flagged
        // to detach, but the match itself is not, because the flag is checked before the match is
        // recorded.
        for (entryIndex in 0 until currentFragmentManager.backStackEntryCount) {
            val entry = currentFragmentManager.getBackStackEntryAt(entryIndex)

            val entryName = entry.name

            if (isRootTagFound) {
                val f = currentFragmentManager.findFragmentByTag(entryName)
                (f as? BaseFragment)?.mustDetachFromBackStack = true
            }

            if (!isRootTagFound) {
                isRootTagFound = entryName == tag
            }
        }

        if (isRootTagFound) {
            // Flag 0 pops everything above the named entry and keeps the entry itself. Nothing is
            // popped when the tag is absent.
            currentFragmentManager.popBackStack(tag, 0)
        }

        return isRootTagFound
    }
    override fun setRoot(@IdRes containerViewId: Int, fragment: Fragment, newTag: String) {
        val currentFragmentManager = fragmentManager ?: return

        // Clears the entire back stack before committing the new root as its only entry.
        currentFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)

        val transaction = currentFragmentManager.beginTransaction()
        transaction
                .replace(containerViewId, fragment, newTag)
                .addToBackStack(newTag)
                .commit()
    }
    override fun popTo(tag: String): Boolean {
        val currentFragmentManager = fragmentManager ?: return false

        var isRootTagFound = false

        // Same bottom-to-top walk as popUntil, but the match is recorded before the flag is
        // checked, so the matching fragment is flagged for detaching too.
        for (entryIndex in 0 until currentFragmentManager.backStackEntryCount) {
            val entry = currentFragmentManager.getBackStackEntryAt(entryIndex)

            val entryName = entry.name

            if (!isRootTagFound) {
                isRootTagFound = entryName == tag
            }

            if (isRootTagFound) {
                val f = currentFragmentManager.findFragmentByTag(entryName)
                (f as? BaseFragment)?.mustDetachFromBackStack = true
            }
        }

        if (isRootTagFound) {
            // The inclusive flag pops the named entry along with everything above it.
            currentFragmentManager.popBackStack(tag, POP_BACK_STACK_INCLUSIVE)
        }

        return isRootTagFound
    }
}
