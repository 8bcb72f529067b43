/*
 * Declares a coordinator that shows screens and pops the back stack, plus a nested Listener
 * through which it pulls data and views from its host. The data covers the menu, categories, city,
 * stores and delivery zones. The views are the context, fragment manager, drawer and toolbar.
 */
package ru.zalririx.sushiwok.ui.interfaces

import android.content.Context

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager

import java.util.HashMap

import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.enums.OrderType
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.ui.FragmentsCoordinatorImpl
import ru.zalririx.sushiwok.ui.fragments.constructor.ConstructorFragment
import ru.zalririx.sushiwok.ui.views.UIToolbar

interface FragmentsCoordinator {
    /**
     * The context, fragment manager, drawer and toolbar getters return nullable types, so every
     * caller must handle a missing value.
     */
    interface Listener {
        fun onBackPressed()
        fun initToolbar()
        fun provideDeliveryZones(): List<DeliveryZone>?
        fun provideStores(): List<Store>?
        fun provideFullMenu(): HashMap<Long, List<Product>>
        fun provideFullCategoriesList(): List<MenuCategory>
        fun provideCurrentCity(): City?
        fun updateMenuDrawerListener(listener: () -> Unit)
        fun getContext(): Context?
        fun getFragManager(): FragmentManager?
        fun getDrawer(): DrawerLayout?
        fun getToolbar(): UIToolbar?
    }

    fun onBackPressed()
    /**
     * BackStackState is nested in FragmentsCoordinatorImpl, so this interface refers back to its
     * implementation class for the target state.
     */
    fun popUntilBackStack(state: FragmentsCoordinatorImpl.BackStackState): Boolean
    fun popLastFromStack()
    fun showPostOrderFragment(sentOrder: Order?)
    fun showAddressSearchFragment(mapState: MapState, mapType: Int)
    fun showMapsFragment(mapState: MapState, mapType: Int)
    fun showOrderFragment(orderType: OrderType, store: Store?)
    /**
     * wokComponents is nullable, so a constructor can be opened without prefilled components.
     */
    fun showConstructor(type: ConstructorFragment.ConstructorType, wokComponents: AggregatorWok?)
    fun showProductViewPagerFragment(selectedCategoryIndex: Int)
    fun showToppingsFragment(toppingsList: List<Product>?)
    fun showProductFragment(product: Product)
}
