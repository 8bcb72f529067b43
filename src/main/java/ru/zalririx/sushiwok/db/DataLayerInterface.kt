package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.db.domain.ProductWithDependencies
import ru.zalririx.sushiwok.db.domain.RepeatableProduct
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.db.listeners.MenuListener
import ru.zalririx.sushiwok.db.listeners.ProductByIdListener
import ru.zalririx.sushiwok.db.listeners.StarredProductsListener
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductForOrder
import ru.zalririx.sushiwok.model.Store

/**
 * Results arrive through callbacks. A returned Disposable can be passed to disposeOnStop so the
 * load is dropped when the fragment stops.
 */
interface DataLayerInterface {

    /**
     * Results are delivered to listener rather than returned.
     */
    fun getProductsInIdList(productsIds: List<Long>?, listener: Consumer<List<Product>>)

    /**
     * The outcome is delivered to listener as an Int.
     */
    fun setToCart(
        product: Product?,
        increment: Int,
        listener: Consumer<Int>?
    )

    /**
     * Takes cart entities rather than Product models.
     */
    fun updateCartContent(products: List<ProductInCartEntity>)

    /**
     * Takes no callback, so completion is not reported to the caller.
     */
    fun setGiftToCart(id: Long, count: Int)

    fun clearCart()

    /**
     * Удаляет из корзины выбранные ID
     */
    fun removeFromCart(productIds: List<Long>?)

    fun processNewStores(newList: List<Store>)

    /**
     * Refresh existing products list
     */
    fun updateProducts(productList: List<Product>)

    /**
     * Чистит, обновляет и вставляет заказы во внутряннюю базу
     *
     * @param newList - список заказов для вставки в базу
     */
    fun processNewOrders(newList: List<Order>)

    /**
     * Обрабатывает новый заказ
     */
    fun processNewOrder(order: Order)

    /**
     * get Repository [Menu] Factory method for create Menu object
     *
     * @param listener - Menu listener
     * @return Disposable object for concurrent load by RXJava
     */
    fun getMenu(listener: MenuListener): Disposable

    /**
     * @return Disposable object for concurrent load by RXJava
     */
    fun getMenuCategories(listener: Consumer<List<MenuCategory>>): Disposable

    fun toggleFavProduct(productId: Long, isFavorite: Boolean)

    /**
     * @return Disposable object for concurrent load by RXJava
     */
    fun getStarredProducts(listener: StarredProductsListener): Disposable

    /**
     * Load product by id
     *
     * @param listener - ProductByIdListener for callbacks
     */
    fun getProductById(productId: Long, listener: ProductByIdListener)

    /**
     * Both the text id and the listener are nullable.
     */
    fun getProductByTextId(productTextId: String, listener: ProductByIdListener)

    /**
     * Load stores
     *
     * @return - Disposable object for concurrent load by RXJava
     */
    fun getStores(listener: Consumer<List<Store>>): Disposable

    /**
     * Load all orders
     *
     * @return - Disposable object for concurrent load by RXJava
     */
    fun getOrders(listener: Consumer<List<Order>>): Disposable

    /**
     * Clear all database tables
     */
    fun clearDB()

    fun clearFavorites()

    fun clearOrders()

    /**
     * @return Disposable object for concurrent load by RXJava
     */
    fun getCartCount(listener: Consumer<Int>): Disposable

    /**
     * Method for get products in cart
     *
     * @return Disposable object for concurrent load by RXJava
     */
    fun getCartContent(listener: Consumer<List<Product>>): Disposable

    /**
     * Returns no Disposable, unlike getCartContent, so the caller cannot cancel it.
     */
    fun getCartContentSingle(listener: Consumer<List<ProductInCartEntity>>)

    /**
     * Takes a plain Kotlin callback instead of an Rx Consumer.
     */
    fun getFullCartInfo(completion: (List<Product>) -> Unit)

    /**
     * The Flow, its list and its elements may each be null, so callers must check every level.
     */
    val allProducts: Flow<List<Product>>

    /**
     * @param listener callback
     */
    fun getProductWithDepsById(productId: Long, listener: (product: ProductWithDependencies?) -> Unit)

    /**
     * @param listener callback
     */
    fun getProductFromCartById(productId: Long, listener: ProductByIdListener)

    /**
     * Reorder products
     * Completely rewrite cart data and add all products
     *
     * @param productsInOrder Map of <id, [RepeatableProduct]> with quantity for all products in order
     */
    fun reorder(productsInOrder: Map<@JvmSuppressWildcards Long, RepeatableProduct>)

    /**
     * Convert available countable Products to ProductForOrder for use it in POST request to API
     *
     * @param products list of any Products types
     * @return list of ProductForOrder
     */
    fun convertProductsForOrder(products: List<Product>): List<ProductForOrder>

    /**
     * Just updates product
     *
     * @param product product model
     */
    fun updateProduct(product: Product)

    /**
     * @param listener completion block
     */
    fun getGiftProduct(listener: Consumer<List<GiftAndProductDto>>): Disposable

    /**
     * Заменяет полученные из API подарки пользователя, при расхождении отмечает isStarred = false
     *
     * @param gifts      подарки пользователя с апи
     */
    fun updateUserGifts(gifts: List<ProductGift>)

    /**
     * Обратный переключатель флага Подарок
     *
     * @param ids id gift для обратной deselect
     */
    fun deselectGifts(ids: List<Long>)

    /**
     * Добавляем подарок в базу со сбросом флага isStarred
     */
    fun addGiftToCart(product: Product)

    /**
     * Удаляет flag isStarred у всех подарков
     */
    fun resetGifts()

    /**
     * clean gift
     */
    fun clearGifts()
}
