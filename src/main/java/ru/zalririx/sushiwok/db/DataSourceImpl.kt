/*
 * Implements the data layer on top of several repositories. Most reads are RxJava streams that
 * load on the IO scheduler, convert rows to models on the computation scheduler and reach
 * listeners, mostly on the main thread. Writes are completables ended with subscribeDefault.
 * Server lists of orders, stores and order product rows are reconciled with stored rows by a
 * matching key into insert, update and delete sets, and gifts are reconciled by id and expiry.
 * Cart reads attach full topping products to each item through a second lookup by id. Errors are
 * logged, not passed back to callers.
 */
package ru.zalririx.sushiwok.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.plus
import kotlinx.serialization.json.Json
import ru.zalririx.analytics.events.AddToCartEvent
import ru.zalririx.analytics.events.ClearCartEvent
import ru.zalririx.analytics.events.EventScreen
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.ViewType
import ru.zalririx.analytics.events.ecommerce.EcommerceProduct
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.domain.GiftAndProductDto
import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.db.domain.ProductWithDependencies
import ru.zalririx.sushiwok.db.domain.RepeatableProduct
import ru.zalririx.sushiwok.db.entities.OrderEntity
import ru.zalririx.sushiwok.db.entities.ProductEntity
import ru.zalririx.sushiwok.db.entities.ProductGiftEntity
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.db.entities.ProductInOrderEntity
import ru.zalririx.sushiwok.db.entities.StoreEntity
import ru.zalririx.sushiwok.db.extensions.subscribe
import ru.zalririx.sushiwok.db.extensions.subscribeDefault
import ru.zalririx.sushiwok.db.listeners.MenuListener
import ru.zalririx.sushiwok.db.listeners.ProductByIdListener
import ru.zalririx.sushiwok.db.listeners.StarredProductsListener
import ru.zalririx.sushiwok.db.repo.MenuCategoryRepo
import ru.zalririx.sushiwok.db.repo.OrderRepo
import ru.zalririx.sushiwok.db.repo.ProductGiftRepo
import ru.zalririx.sushiwok.db.repo.ProductInCartRepo
import ru.zalririx.sushiwok.db.repo.ProductInOrderRepo
import ru.zalririx.sushiwok.db.repo.ProductRepo
import ru.zalririx.sushiwok.db.repo.StoreRepo
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductForOrder
import ru.zalririx.sushiwok.model.ProductInOrder
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.ToppingForOrder
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.SingletonHolder
import ru.zalririx.sushiwok.util.serialization.Serializer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val TAG = "DataSourceImpl"

/**
 * Splits elements by matching. For every element of oldCollection it looks for the first receiver
 * element for which updatePredicate(receiverElement, oldElement) is true. A match puts the
 * receiver element in toUpdate, and no match puts the oldCollection element in toInsert. toDelete
 * is the receiver set minus both sets, and completion gets all three at once. Each lookup is a
 * linear scan, so the cost grows with the product of the two sizes.
 */
fun <Type> Iterable<Type>.compareTo(
    oldCollection: Iterable<Type>,
    updatePredicate: (oldValue: Type, newValue: Type) -> Boolean,
    completion: (
        toDelete: Set<Type>,
        toUpdate: Set<Type>,
        toInsert: Set<Type>
    ) -> Unit
) {
    val toInsert = mutableSetOf<Type>()
    val toUpdate = mutableSetOf<Type>()
    val newCollection = this.toSet()

    // also returns the non-null match, so the elvis branch runs only when firstOrNull finds
    // nothing.
    oldCollection.forEach { oldValue ->
        newCollection
            .firstOrNull { newObject ->
                updatePredicate(newObject, oldValue)
            }
            ?.also { toUpdate.add(it) }
            ?: toInsert.add(oldValue)
    }

    // Example: receiver {A, B} and oldCollection {A2, C}, where only A matches A2, give toUpdate
    // {A}, toInsert {C} and toDelete {B}.
    val toDelete = newCollection - toUpdate - toInsert
    completion(toDelete, toUpdate, toInsert)
}

/**
 * Every repository below is built once, at construction, from the same Context.
 */
class DataSourceImpl(context: Context) :
    DataLayerInterface {
    /**
     * Discards uncaught coroutine exceptions without logging them.
     */
    private val exHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * Coroutines started here inherit the application scope's Job, run on Dispatchers.IO, carry a
     * debug name and send uncaught failures to exHandler.
     */
    private val coroutineScope: CoroutineScope = AppModule.applicationScope +
            Dispatchers.IO +
            CoroutineName("Main -> Data source scope") +
            exHandler

    private val menuCategoryRepo = MenuCategoryRepo(context)
    private val orderRepo = OrderRepo(context)
    private val productInCartRepo = ProductInCartRepo(context)
    private val productInOrderRepo = ProductInOrderRepo(context)
    private val productRepo = ProductRepo(context)
    private val storeRepo = StoreRepo(context)

    private val productGiftRepo = ProductGiftRepo(context)

    /**
     * The companion is a SingletonHolder whose factory is this constructor, which takes the
     * Context as its argument.
     */
    companion object : SingletonHolder<DataLayerInterface, Context>(::DataSourceImpl)

    /**
     * Reads the cart once and hands the caller model products. Rows are converted without the
     * topping lookup that getCartContent adds, and an empty cart yields an empty list.
     */
    override fun getFullCartInfo(completion: (List<Product>) -> Unit) {
        getCartContentSingle {
            completion.invoke(it.map { it.convertToModel() })
        }
    }

    /**
     * Streams all menu categories. Each database emission is mapped with MenuCategoriesMapper on
     * the computation scheduler and passed to listener on the main thread; an error is logged and
     * ends the stream.
     */
    override fun getMenuCategories(listener: Consumer<List<MenuCategory>>): Disposable {
        return menuCategoryRepo.loadAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(MenuCategoriesMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                listener
            ) { e ->
                Logger.error(message = "Error in getMenuCategories: " + e.message)
            }
    }

    /**
     * Syncs the full server order list with stored rows. Orders and their product rows are
     * reconciled in separate subscriptions. The product comparison runs against every stored row,
     * so rows of orders absent from newList are deleted.
     */
    override fun processNewOrders(newList: List<Order>) {
        // Runs before any entity is built, so the converted orders and products carry whatever
        // processCutleryAndHash sets; stored orders are later matched by hash.
        newList.forEach { it.processCutleryAndHash() }

        val productsInOrders = mutableListOf<ProductInOrder>()
        // Orders whose items are null add nothing.
        newList.forEach {
            if (it.items == null) return@forEach
            productsInOrders.addAll(it.items ?: return@forEach)
        }
        val disposableProductsInOrders = productInOrderRepo.loadAllSingle()
            .subscribeOn(Schedulers.io())

        // When no product rows are stored, the second callback compares against an empty list, so
        // every new row is inserted.
        disposableProductsInOrders.subscribe(
            {
                // The orders are synced by updateOrdersList in its own subscription; neither write
                // waits for the other.
                updateOrdersList(newList)
                compareProductsInOrdersLists(productsInOrders.map { ProductInOrderEntity.convertToEntity(it) }, it)
            },
            {
                updateOrdersList(newList)
                compareProductsInOrdersLists(productsInOrders.map { ProductInOrderEntity.convertToEntity(it) }, listOf())
            },
            { e ->
                Logger.error(message = "Error in processNewOrders: " + e.message)
            }
        )
    }

    /**
     * Loads stored orders and hands both lists to compareOrdersLists; with none stored, every new
     * order is inserted.
     */
    private fun updateOrdersList(newList: List<Order>){
        val disposableOrders = orderRepo.loadAllSingle()
            .subscribeOn(Schedulers.io())
        disposableOrders.subscribe(
            { compareOrdersLists(newList.map { OrderEntity.convertToEntity(it) }, it) },
            { compareOrdersLists(newList.map { OrderEntity.convertToEntity(it) }, listOf()) },
            { e ->
                Logger.error(message = "Error in processNewOrders: " + e.message)
            }
        )
    }

    /**
     * Inserts one order if no row with its hash exists, then syncs only that order's product rows.
     * The hash check and the product sync are separate subscriptions that do not wait on each
     * other.
     */
    override fun processNewOrder(order: Order) {
        // Runs before order.hash is read below, so the lookup uses the value this call leaves
        // there.
        order.processCutleryAndHash()
        val disposableUpdate = orderRepo.loadByHash(order.hash)
            .subscribeOn(Schedulers.io())
        // A found row is left unchanged; only the path with no row inserts the order.
        disposableUpdate.subscribe({
            Logger.debug(message = "Record is already in db.")
        },
            {
                orderRepo.addOrder(order).subscribeDefault("processNewOrder. inserted")
            },
            { e ->
                Logger.error(message = "Error in processNewOrder: " + e.message)
            })

        // This compares only against stored product rows whose idAsParent is among this order's
        // items, so rows of other orders are kept.
        val disposableProductsInOrders = productInOrderRepo.loadAllSingle()
            .subscribeOn(Schedulers.io())

        disposableProductsInOrders.subscribe(
            {
                // An order with null items yields an empty list, so the filter keeps no stored
                // rows and nothing is deleted.
                val newEntities = order.items.orEmpty().map { ProductInOrderEntity.convertToEntity(it) }
                compareProductsInOrdersLists(
                    newEntities,
                    it.filter { row -> newEntities.any { entity -> entity.idAsParent == row.idAsParent } }
                )
            },
            {
                compareProductsInOrdersLists(
                    order.items.orEmpty().map { ProductInOrderEntity.convertToEntity(it) },
                    listOf()
                )
            },
            { e ->
                Logger.error(message = "Error in processNewOrder: " + e.message)
            }
        )
    }

    /**
     * Streams orders with their product rows attached. Each order-list emission starts one inner
     * read of stored product rows, fills each order's items and delivers the list on the main
     * thread. The returned Disposable covers only the outer stream, not that inner read.
     */
    override fun getOrders(listener: Consumer<List<Order>>): Disposable {
        return orderRepo.loadAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(OrdersMapper)
            .observeOn(Schedulers.io())
            .subscribe(object : Consumer<List<Order>> {
                override fun accept(orderList: List<Order>) {

                    // Only the first emission is taken, so stored products are read once per
                    // emitted order list.
                    var productsDisposable: Disposable? = null

                    // take(1) ends the inner read after one value, so later product-row changes
                    // reach the listener only when the order list itself emits again.
                    productsDisposable = productInOrderRepo.loadAll()
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // fillOrderItems changes orderList in place before the listener sees
                            // it.
                            fillOrderItems(orderList, it)
                            listener.accept(orderList)
                            productsDisposable?.dispose()
                        }
                }
            }, { e ->
                Logger.error(message = "Error in getOrders: " + e.message)
            })
    }

    /**
     * Deletes every stored order; the rows of order products are kept.
     */
    override fun clearOrders() {
        orderRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearOrders. deleted")
    }

    /**
     * Syncs server gifts into the gift table. Only gifts whose productId matches a stored product
     * are kept, keyed by product id, and a later duplicate id replaces an earlier one. Stored
     * gifts are then deleted, updated or kept by comparing quantity and expiry, and the leftovers
     * are inserted. A gift whose expiry is not after now is never written as live. An empty list
     * clears the table instead.
     */
    override fun updateUserGifts(gifts: List<ProductGift>) {
        if (gifts.isEmpty()) {
            clearGifts()
            return
        }
        val giftsMap = gifts.associateBy { it.productId }
        val productList =
            productRepo.loadProductsWithIdsSingle(giftsMap.keys.toList()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

        productList.subscribe(
            {
                val giftsEntitiesList = HashMap<Long, ProductGiftEntity>()
                // Expiry strings are parsed with this pattern and the device locale. A null expiry
                // stays null, which dateGreaterOrNull treats as never expiring.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                it.forEach { product ->
                    val gift = giftsMap[product.id] ?: return@forEach

                    val giftEntity = ProductGiftEntity(
                        product.id,
                        gift.quantity,
                        gift.expirationDate?.let { sdf.parse(it) },
                        0
                    )
                    // Keyed by giftEntity.id so that the loop below can match stored gifts and
                    // take them out of this map.
                    giftsEntitiesList[giftEntity.id] = giftEntity
                }

                val productGiftEntities = productGiftRepo.loadAllGiftsSingle()
                    .subscribeOn(Schedulers.io())

                productGiftEntities.observeOn(Schedulers.io())
                    .subscribe({ giftsInDB ->
                        val disposableUpdate1 = mutableListOf<ProductGiftEntity>()
                        val disposableDelete1 = mutableListOf<ProductGiftEntity>()
                        // Each stored gift is removed from the map when it is matched, so whatever
                        // remains afterwards is new. Example, with now before tomorrow: stored 5
                        // (qty 2, tomorrow) and incoming 5 (qty 3, tomorrow) plus 7 (qty 1, null
                        // expiry) update 5 and insert 7, while a stored 9 with no incoming entry
                        // is deleted.
                        giftsInDB.forEach { productGiftEntity ->
                            val giftsInMap = giftsEntitiesList.remove(productGiftEntity.id)

                            if (giftsInMap == null)
                                disposableDelete1.add(productGiftEntity)
                            else if (giftsInMap.dateExpiration == productGiftEntity.dateExpiration
                                && giftsInMap.availableQuantity == productGiftEntity.availableQuantity
                            ) {
                                // An unchanged gift that has expired is deleted; an unchanged live
                                // gift needs no write.
                                if (dateGreaterOrNull(giftsInMap.dateExpiration).not())
                                    disposableDelete1.add(productGiftEntity)

                            } else if (dateGreaterOrNull(giftsInMap.dateExpiration))
                                disposableUpdate1.add(giftsInMap)
                            else
                                disposableDelete1.add(productGiftEntity)
                        }

                        // New gifts that have already expired are not inserted.
                        val toAdd = giftsEntitiesList.values
                            .filter { dateGreaterOrNull(it.dateExpiration) }
                        productGiftRepo.addGifts(toAdd)?.subscribeDefault("updateUserGifts. inserted")
                        productGiftRepo.updateGifts(disposableUpdate1)
                            ?.subscribeDefault("updateUserGifts. updated")
                        productGiftRepo.deleteProducts(disposableDelete1.toList())
                            .subscribeDefault("updateUserGifts. deleted")
                    }, {
                        // When no gifts are stored, every unexpired incoming gift is inserted.
                        val list = giftsEntitiesList.values
                            .filter { dateGreaterOrNull(it.dateExpiration) }
                        productGiftRepo.addGifts(list)?.subscribeDefault("updateUserGifts. inserted")
                    }, { e ->
                        Logger.error(message = "Error in updateUserGifts: " + e.message)
                    })

            },
            {
                // No matching products: nothing is written and the existing gifts stay.
                Logger.debug(message = "updateUserGifts")
            },
            { e ->
                Logger.error(message = "Error in updateUserGifts: " + e.message)
            }
        )
    }

    /**
     * Streams all gifts with their products to the listener on the main thread; an error is logged
     * and ends the stream.
     */
    override fun getGiftProduct(listener: Consumer<List<GiftAndProductDto>>): Disposable {
        return productGiftRepo.loadAllGifts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    listener.accept(list)
                },
                { e ->
                    Logger.error(message = "Error in getGiftsProduct: " + e.message)
                }
            )
    }

    /**
     * Deletes every gift row; updateUserGifts calls it for an empty server list.
     */
    override fun clearGifts() {
        productGiftRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearGifts. deleted")
    }

    /**
     * Sets countInCart to 0 on every gift the repository reports as in the cart and saves them in
     * one update. With none in the cart, nothing is written.
     */
    override fun resetGifts() {
        val productGiftEntities = productGiftRepo.loadAllGiftsInCartSingle()
            .subscribeOn(Schedulers.io())

        productGiftEntities.subscribe({ giftsInDB ->
            giftsInDB.forEach { it.countInCart = 0 }
            Logger.error(message = "resetGifts updated")
            productGiftRepo.updateGifts(giftsInDB)
                ?.observeOn(Schedulers.io())
                ?.subscribeDefault("resetGifts updated successfully")
        }, {}, { e ->
            Logger.error(message = "Error in update UserGifts resetGifts: " + e.message)
        })
    }

    /**
     * Does the same reset as resetGifts, but only for gifts whose ids are in ids.
     */
    override fun deselectGifts(ids: List<Long>) {
        val productGiftEntities = productGiftRepo.loadGiftListWithIdsSingle(ids)
            .subscribeOn(Schedulers.io())

        productGiftEntities.subscribe({ giftsInDB ->
            giftsInDB.forEach { it.countInCart = 0 }
            Logger.error(message = "resetGifts updated")
            productGiftRepo.updateGifts(giftsInDB)
                ?.observeOn(Schedulers.io())
                ?.subscribeDefault("resetGifts updated successfully")
        }, {}, { e ->
            Logger.error(message = "Error in resetGifts: " + e.message)
        })
    }

    /**
     * Overwrites the stored cart count of one gift rather than adding to it; a missing gift only
     * logs.
     */
    override fun setGiftToCart(id: Long, count: Int) {
        val productGiftEntities = productGiftRepo.loadProductById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        productGiftEntities.subscribe({ giftInDb ->
            giftInDb.countInCart = count
            productGiftRepo.updateGift(giftInDb)
                ?.observeOn(Schedulers.io())
                ?.subscribeDefault("setGiftToCart updated successfully")
        },{
            Logger.error(message = "Error in setGiftToCart: no such product in db")
        },{ e ->
            Logger.error(message = "Error in setGiftToCart: " + e.message)
        })
    }

    /**
     * Reads the cart rows once. An empty cart gives the listener an empty list, while a failed
     * read only logs and does not call the listener.
     */
    override fun getCartContentSingle(listener: Consumer<List<ProductInCartEntity>>) {
        productInCartRepo.loadAllSingle()
            .subscribeOn(Schedulers.io())
            .subscribe({
                listener.accept(it)
            }, {
                listener.accept(listOf())
            }, { e ->
                Logger.error(message = "Error in getCartContent: " + e.message)
            })
    }

    override fun updateCartContent(products: List<ProductInCartEntity>) {
        productInCartRepo.updateCartContent(products)
            ?.observeOn(Schedulers.io())
            ?.subscribeDefault("updateCartContent. updated")
    }

    /**
     * Looks up one cart row by product id and converts it; when none exists, the listener gets
     * null on the main thread.
     */
    override fun getProductFromCartById(productId: Long, listener: ProductByIdListener) {
        productInCartRepo.loadProductById(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.convertToModel() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.processProduct(it)
            }, {
                listener.processProduct(null)
            }, { e ->
                Logger.error(message = "Error in getProductFromCartById: " + e.message)
            })
    }

    /**
     * Streams the total item count, which is the sum of countInCart over all cart rows. Example:
     * rows with counts 2 and 3 give 5, and an empty cart gives 0.
     */
    override fun getCartCount(listener: Consumer<Int>): Disposable {
        return productInCartRepo.loadAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { t ->
                var count = 0
                t.forEach {
                    count += it.countInCart
                }
                count
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { sum ->
                    listener.accept(sum)
                }
            ) { e ->
                Logger.error(message = "Error in getCartCount: " + e.message)
            }
    }

    /**
     * Inserts the product as a new cart row directly, without the matching and counting that
     * setToCart does.
     */
    override fun addGiftToCart(product: Product) {
        Logger.debug(
            message = "addGiftToCart product id= " + product.id + ", title=" + product.title + ", countInCart=" + product.countInCart
        )
        productInCartRepo.addProduct(product)
            .subscribeOn(Schedulers.io())
            .subscribeDefault("addGiftToCart. inserted")
    }

    /**
     * Streams cart products with full topping details. On each emission it collects the topping
     * ids. If there are any, it loads those products and attaches copies to each cart item before
     * calling the listener; with no toppings, the list goes straight through.
     */
    override fun getCartContent(listener: Consumer<List<Product>>): Disposable {
        return productInCartRepo.loadAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(CartContentMapper(ProductInCartEntity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<Product>> {
                override fun accept(list: List<Product>) {
                    // extractToppingsIds must run first: it gives each product with toppings a
                    // fresh mutable toppingsList, which addToppingsDetails casts and appends to.
                    val toppingsIds = extractToppingsIds(list)

                    if (toppingsIds.isEmpty()) {
                        listener.accept(list)
                    } else {
                        // A topping lookup that finds nothing passes an empty list, so the
                        // listener still receives the cart, only without topping details.
                        getProductsInIdList(toppingsIds) {
                            addToppingsDetails(list, it)
                            listener.accept(list)
                        }
                    }
                }
            }, { e ->
                Logger.error(message = "Error in getCartContent: " + e.message)
            })
    }

    /**
     * Removes cart rows for the given product ids and every row that uses one of them as a
     * topping. A null list does nothing.
     */
    override fun removeFromCart(productIds: List<Long>?) {
        productIds ?: return
        val listIdsToRemove: ArrayList<Long> = ArrayList()
        val toRemove = mutableListOf<ProductInCartEntity>()
        listIdsToRemove.addAll(productIds)
        productInCartRepo.loadAllSingle()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                val idsToRemove = productIds.toHashSet()
                // A row whose toppings contain a removed id is removed, and its own productId
                // joins listIdsToRemove, so rows of that product met later in the loop are removed
                // too. Example: removing [10] with row A (product 1, toppings [10]) before row B
                // (product 1, no toppings) removes both rows.
                it.forEach { productInCart ->
                    val toppingsIds = (Serializer.deserializeListOfLongs(productInCart.toppings)?.toSet() ?: emptySet())
                    val intersection = idsToRemove.intersect(toppingsIds)
                    if (intersection.isNotEmpty()) {
                        toRemove.add(productInCart)
                        listIdsToRemove.add(productInCart.productId)
                    } else if (listIdsToRemove.contains(productInCart.productId)) {
                        toRemove.add(productInCart)
                    }
                }
                // All matched rows are deleted in one call, which is issued even when toRemove is
                // empty.
                productInCartRepo.deleteEntities(toRemove)
                    .observeOn(Schedulers.io())
                    .subscribeDefault("products with $productIds were removed from the cart.")
            }, {
                Logger.debug(message = "removeFromCart : nothing to remove")
            }, { e ->
                Logger.error(message = "Error in removeFromCart: " + e.message)
            })
    }

    /**
     * Finds a product by numeric id in the product table; an absent product reaches the listener
     * as null.
     */
    override fun getProductById(productId: Long, listener: ProductByIdListener) {
        productRepo.loadProductById(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.convertToModel() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.processProduct(it)
            }, {
                listener.processProduct(null)
            }, { e ->
                Logger.error(message = "Error in getProductById: " + e.message)
            })
    }

    /**
     * Does the same lookup by the text id.
     */
    override fun getProductByTextId(productTextId: String, listener: ProductByIdListener) {
        productRepo.loadProductByTextId(productTextId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { it.convertToModel() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.processProduct(it)
            }, {
                listener.processProduct(null)
            }, { e ->
                Logger.error(message = "Error in getProductByTextId: " + e.message)
            })
    }

    /**
     * Loads products with the given ids and passes models to the listener on the main thread. A
     * null list returns at once and the listener is never called; when nothing matches, the
     * listener gets an empty list.
     */
    override fun getProductsInIdList(productsIds: List<Long>?, listener: Consumer<List<Product>>) {
        productsIds ?: return
        productRepo.loadProductsWithIdsSingle(productsIds)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(ProductEntityListConverter(ProductEntity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.accept(it) }, { listener.accept(listOf()) }, { e ->
                Logger.error(message = "Error in getProductsInIdList: " + e.message)
            })
    }
    /**
     * Puts the products of a past order back into the cart. Map keys are product ids, and the
     * values carry the quantity and topping counts. Products with a null or zero price are
     * skipped. For each remaining product the toppings are loaded, their price and weight times
     * count are added to a copy of the product, and the copy goes into the cart with the ordered
     * quantity, followed by an analytics event.
     */
    override fun reorder(productsInOrder: Map<Long, RepeatableProduct>) {
        val prodshashids = productsInOrder.keys.toList()
        getProductsInIdList(prodshashids) { realProductsList ->
            Dispatching.mainAsync {
                realProductsList?.filter { it.price != null && it.price != 0f }?.forEach {
                    val orderedProduct = productsInOrder[it.id]
                    val qty = orderedProduct?.qnt ?: 0
                    val tlist = orderedProduct?.toppingList
                    val tids = if (orderedProduct?.toppingList != null)
                        orderedProduct.toppingList?.map { it.productId }.orEmpty()
                    else listOf()

                    getProductsInIdList(tids) { toppingsList ->
                        val ids = arrayListOf<Long>()
                        val counts = arrayListOf<Int>()
                        var toppingsMaxPrice = 0f
                        var toppingsMaxWeight = 0f
                        // Toppings with no price or no weight, or with a count of 0, are left out
                        // entirely.
                        toppingsList.forEach top@{ itl ->
                            val price = itl.price ?: return@top
                            val weight = itl.weight ?: return@top
                            // The count comes from the first ordered topping with this id; without
                            // a topping list every count is 0, so every topping is skipped.
                            val count = if (tlist != null) (tlist.first { it.productId == itl.id }
                                ?.qty ?: 0) else 0

                            if (count == 0) return@top
                            ids.add(itl.id)
                            counts.add(count)
                            // Example: a topping priced 50 and ordered twice adds 100 to the price
                            // and twice its weight to the weight, so a base price of 300 becomes
                            // 400.
                            toppingsMaxPrice += price * count
                            toppingsMaxWeight += weight * count
                        }
                        // Only the copy is changed, so the loaded product objects keep their own
                        // toppings, price and weight fields.
                        val productToCart = it.copy()
                        productToCart.toppings = ids
                        productToCart.toppingsCount = counts
                        productToCart.price = productToCart.price?.plus(toppingsMaxPrice)
                        productToCart.weight = productToCart.weight?.plus(toppingsMaxWeight)
                        // qty is the increment, so a cart row with the same toppings gains qty.
                        // The callback, and so the analytics event, fires for any product with a
                        // title.
                        setToCart(productToCart, qty) {
                            val event = AddToCartEvent()
                            val ecommerceProduct = productToCart.toEcommerceProduct(
                                AppModule.appDic,
                                qty
                            )
                            // The ecommerce payload is the product serialized to JSON with
                            // kotlinx.serialization.
                            event.payload["event_ecommerce"] =
                                Json.encodeToString(EcommerceProduct.serializer(), ecommerceProduct)
                            AppModule.analytics.log(
                                event.withPlace(EventSource(EventScreen.FROM_HISTORY, ViewType.BUTTON, null))
                                    .addDefaultCity()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads a product with its related data; an absent product gives null on the main thread.
     */
    override fun getProductWithDepsById(productId: Long, listener: (product: ProductWithDependencies?) -> Unit) {
        productRepo.loadProductWithDepsById(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.invoke(it)
            }, {
                listener.invoke(null)
            }, { e ->
                Logger.error(message = "Error in getStarredProducts: " + e.message)
            })
    }

    /**
     * Streams starred products with their related data to the listener on the main thread.
     */
    override fun getStarredProducts(listener: StarredProductsListener): Disposable {
        return productRepo.loadFavoritesWithDeps()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                listener.processList(list)
            }) { e ->
                Logger.error(message = "Error in getStarredProducts: " + e.message)
            }
    }

    /**
     * Writes the product model through the repository; the completion only logs.
     */
    override fun updateProduct(product: Product) {
        Logger.debug(message = "updateProduct product=$product")
        productRepo.updateProduct(product)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeDefault("updateProduct. inserted")
    }

    /**
     * Loads the product, sets isStarred and writes it back; a missing product only logs.
     */
    override fun toggleFavProduct(productId: Long, isFavorite: Boolean) {
        productRepo.loadProductById(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ p ->
                p.isStarred = isFavorite
                productRepo.updateProduct(p)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeDefault("toggleFavProduct completed")
            }, {
                Logger.error(message = "Error toggleFavProduct: no product in db")
            }, { e ->
                Logger.error(message = "Error in toggleFavProduct: " + e.message)
            })
    }

    /**
     * Converts each model to an entity and then writes them all in one repository call.
     */
    override fun updateProducts(productList: List<Product>) {
        productRepo.updateProducts(productList.map { ProductEntity.convertToEntity(it) })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeDefault("updateProduct. inserted")
    }

    /**
     * Streams available products and groups them into an AggregatorFullMenu on the computation
     * scheduler. MenuListenerConsumer then passes the menu to the listener on the main thread.
     */
    override fun getMenu(listener: MenuListener): Disposable {
        return productRepo.loadAllAvailable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(::mapMenu)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MenuListenerConsumer(listener)) { t ->
                Logger.error(message = "Error in getMenu: " + t.message)
            }
    }

    /**
     * Unstars every favorite and saves them in one write; with no favorites, nothing is written.
     */
    override fun clearFavorites() {
        productRepo.loadFavoritesSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                list.forEach { it.isStarred = false }
                productRepo.updateProducts(list).subscribeDefault("clearFavorites. inserted")
            }, {
                Logger.debug(message = "clearFavorites: Favorites list us empty")
            }, { e ->
                Logger.error(message = "Error in clearFavorites: " + e.message)
            })
    }

    /**
     * Pairs each topping id with its count by position for an order request. zip stops at the
     * shorter list, so toppings [1, 2, 3] with counts [1, 2] give two entries. Null toppings give
     * null, and null counts give an empty list.
     */
    override fun convertProductsForOrder(products: List<Product>): List<ProductForOrder> {
        return products.map { product: Product ->
            val toppings = product.toppings

            val counts = product.toppingsCount.orEmpty()

            val toppingsForOrder = toppings?.asSequence()?.zip(counts.asSequence())
                ?.map { ToppingForOrder(it.first, it.second) }
                ?.toList()

            ProductForOrder(product.id, product.countInCart, toppingsForOrder)
        }
    }

    /**
     * Syncs the server store list with stored rows by id; with no stored rows, every store is
     * inserted.
     */
    override fun processNewStores(newList: List<Store>) {
        Logger.debug(message = "processNewStores. list size=" + newList.size)
        val list = storeRepo.loadAllSingle()
            .subscribeOn(Schedulers.io())

        list.subscribe(
            { compareStoresLists(newList.map { StoreEntity.convertToEntity(it) }, it) },
            { compareStoresLists(newList.map { StoreEntity.convertToEntity(it) }, listOf()) },
            { e ->
                Logger.error(message = "Error in processNewStores: " + e.message)
            }
        )
    }

    /**
     * Streams stores as models to the listener on the main thread.
     */
    override fun getStores(listener: Consumer<List<Store>>): Disposable {
        return storeRepo.loadAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(StoreEntityListConverter(StoreEntity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                listener
            ) { e ->
                Logger.error(message = "Error in getStores: " + e.message)
            }
    }

    /**
     * Logs the clear-cart analytics event before deleting all cart rows.
     */
    override fun clearCart() {
        AppModule.analytics.log(ClearCartEvent)
        productInCartRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearCart. deleted")
    }

    /**
     * Deletes menu categories, orders, products, cart rows and stores in five independent deletes;
     * gifts and order product rows are not cleared here.
     */
    override fun clearDB() {
        Logger.warn(message = "going to clearDB on city change")
        menuCategoryRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearDB. MenuCategoryEntity deleted")

        orderRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearDB. OrderEntity deleted")

        productRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearDB. ProductEntity deleted")

        productInCartRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearDB. ProductEntity deleted")

        storeRepo.deleteAll()
            .subscribeOn(Schedulers.io())
            .subscribeDefault("clearDB. StoreEntity deleted")
    }

    /**
     * A null product does nothing; otherwise the cart is read and processAddingRemoving adds,
     * changes or removes the row.
     */
    override fun setToCart(
        product: Product?,
        increment: Int,
        listener: Consumer<Int>?
    ) {
        product ?: return
        Logger.debug(message = "addToCart productForCart id=" + product.id + ", title=" + product.title)
        processAddingRemoving(product, increment, listener)
    }

    /**
     * Applies increment to the cart row that matches realProduct's id, toppings and topping
     * counts. Example: a row with count 1 and increment -1 drops to 0 and is deleted, and with
     * increment 2 it becomes 3 and is updated. With no match, an increment of at least 1 inserts a
     * new row with that count, and any other increment does nothing.
     */
    private fun processAddingRemoving(
        realProduct: Product,
        increment: Int,
        listener: Consumer<Int>?
    ) {
        getCartContentSingle {
            // the same product with the same toppings set is already in the cart
            val contained = it.firstOrNull { productInCart ->
                productInCart.productId == realProduct.id &&
                    TextUtils.equals(
                        productInCart.toppings,
                        Serializer.serializeList(realProduct.toppings)
                    ) &&
                    TextUtils.equals(
                        productInCart.toppingsCount,
                        Serializer.serializeList(realProduct.toppingsCount)
                    )
            }

            if (contained != null) {
                contained.countInCart = contained.countInCart + increment
                if (contained.countInCart > 0) {
                    productInCartRepo.updateEntity(contained)
                        .subscribeDefault("processAddingRemoving. inserted")
                } else
                    productInCartRepo.deleteEntity(contained)
                        .subscribeDefault("processAddingRemoving. deleted")
            } else if (increment >= 1 && realProduct.title != null) {
                // Only this insert path sets realProduct.countInCart, so the listener below
                // reports increment here and the caller's own value otherwise.
                realProduct.countInCart = increment
                productInCartRepo.addProduct(realProduct).subscribeOn(Schedulers.io())
                    .subscribeDefault("processAddingRemoving. inserted")
            }
            // The listener runs on the main thread and only for products with a title, even when
            // no row changed.
            if (realProduct.title != null) {
                Handler(Looper.getMainLooper()).post {
                    listener?.accept(realProduct.countInCart)
                }
            }
        }
    }

    /**
     * Builds the menu aggregate from the flat product list and logs the section count, the total
     * items across sections and the wok component state. Example: sections of 3 and 5 items log
     * depthSize = 8.
     */
    private fun mapMenu(flatList: List<ProductEntity>): AggregatorFullMenu {
        val fullMenu = AggregatorFullMenu(flatList)

        var totalDepthListSize = 0
        fullMenu.menu?.let { menu ->
            for (key in menu.values) {
                totalDepthListSize += key.size
            }
        }

        Logger.debug(
            message = "getMenu fullMenu size = ${fullMenu.menu?.size}, depthSize = $totalDepthListSize" +
                    ", wokComponents set to " +
                    if (fullMenu.wokComponents == null) {
                        "null"
                    } else {
                        "not null, componentsCount = ${fullMenu.wokComponents?.wokBases?.toString()}"
                    }
        )

        return fullMenu
    }

    /**
     * Reconciles orders by hash. Stored orders whose hash is in newList are updated with the new
     * entity, new orders with no stored hash are inserted, and stored orders missing from newList
     * are deleted. Example: new {h1, h2} and stored {h1, h3} update h1, insert h2 and delete h3.
     * The insert and update calls run even when empty; the delete runs only when there is
     * something to delete.
     */
    private fun compareOrdersLists(
        newList: List<OrderEntity>,
        oldList: List<OrderEntity>
    ) {
        // toAdd collects stored orders missing from the new list; they are deleted below
        val toAdd = mutableSetOf<OrderEntity>()
        val toUpdate = mutableSetOf<OrderEntity>()
        val result: Set<OrderEntity>

        val set = newList.toSet()

        oldList.forEach { oldEntity ->
            val matchInNew = set.firstOrNull { newEntity ->
                newEntity.hash == oldEntity.hash
            }
            if (matchInNew != null) {
                toUpdate.add(matchInNew)
            } else {
                toAdd.add(oldEntity)
            }
        }

        // What remains is the new orders that matched no stored hash.
        result = set
            .subtract(toAdd)
            .subtract(toUpdate)

        Logger.debug(
            message = "compareOrdersLists. going to put newList to db. size=${newList.size}"
        )
        orderRepo.addOrders(result.toList()).subscribeDefault("compareOrdersLists. inserted")
        orderRepo.updateOrders(toUpdate.toList()).subscribeDefault("compareOrdersLists. updated")
        if (toAdd.isNotEmpty())
            orderRepo.deleteOrders(toAdd.toList()).subscribeDefault("compareOrdersLists. deleted")
    }

    /**
     * Follows the same scheme as compareOrdersLists, matching stores by id.
     */
    private fun compareStoresLists(
        newList: List<StoreEntity>,
        oldList: List<StoreEntity>
    ) {
        val toAdd = mutableSetOf<StoreEntity>()
        val toUpdate = mutableSetOf<StoreEntity>()
        val result: Set<StoreEntity>

        val set = newList.toSet()

        oldList.forEach { oldEntity ->
            val matchInNew = set.firstOrNull { newEntity ->
                newEntity.id == oldEntity.id
            }
            if (matchInNew != null) {
                toUpdate.add(matchInNew)
            } else {
                toAdd.add(oldEntity)
            }
        }

        result = set
            .subtract(toAdd)
            .subtract(toUpdate)

        Logger.debug(
            message = "compareStoresLists. going to put newList to db. size=${newList.size}"
        )
        // Stores already present by id are updated, new ids are inserted, and stored ids missing
        // from the new list are deleted.
        storeRepo.addStores(result.toList()).subscribeDefault("compareStoresLists. inserted")
        storeRepo.updateStores(toUpdate.toList()).subscribeDefault("compareStoresLists. updated")
        if (toAdd.isNotEmpty())
            storeRepo.deleteStores(toAdd.toList()).subscribeDefault("compareStoresLists. deleted")
    }

    /**
     * Follows the same scheme for order product rows, matched on idAsParent. When several rows
     * share an idAsParent, every stored one maps to the first new row with it, and the other new
     * rows with that id fall into the insert set.
     */
    private fun compareProductsInOrdersLists(
        newList: List<ProductInOrderEntity>,
        oldList: List<ProductInOrderEntity>,
    ) {
        val toAdd = mutableSetOf<ProductInOrderEntity>()
        val toUpdate = mutableSetOf<ProductInOrderEntity>()
        val result: Set<ProductInOrderEntity>

        val set = newList.toSet()

        oldList.forEach { oldEntity ->
            val matchInNew = set.firstOrNull { newEntity ->
                newEntity.idAsParent == oldEntity.idAsParent
            }
            if (matchInNew != null) {
                toUpdate.add(matchInNew)
            } else {
                toAdd.add(oldEntity)
            }
        }

        result = set
            .subtract(toAdd)
            .subtract(toUpdate)

        Logger.debug(
            message = "compareProductsInOrdersLists. going to put newList to db. size=${newList.size}"
        )
        // Rows are matched by idAsParent. Matched rows are updated, unmatched new rows are
        // inserted, and stored rows absent from newList are deleted.
        productInOrderRepo.addProducts(result.toList())
            .subscribeDefault("compareProductsInOrdersLists. inserted")
        productInOrderRepo.updateProducts(toUpdate.toList())
            .subscribeDefault("compareProductsInOrdersLists. updated")

        if (toAdd.isNotEmpty())
            productInOrderRepo.deleteProducts(toAdd.toList())
                .subscribeDefault("compareProductsInOrdersLists. deleted")
    }

    /**
     * Collects topping ids whose count at the same index is non-zero, in cart order and with
     * repeats. Products missing toppings or counts are skipped, and every other product gets a new
     * empty toppingsList as a side effect. Example: toppings [10, 11] with counts [2, 0] add only
     * 10.
     */
    private fun extractToppingsIds(products: List<Product>): List<Long> {
        val ids = mutableListOf<Long>()
        products.forEach { product ->
            if (product.toppings.isNullOrEmpty() || product.toppingsCount.isNullOrEmpty())
                return@forEach
            product.toppingsList = arrayListOf()
            product.toppings?.forEachIndexed { i, id ->
                val count = product.toppingsCount?.getOrNull(i)
                if (count != null && count != 0)
                    ids.add(id)
            }
        }
        return ids
    }

    /**
     * Appends to each product's toppingsList a copy of each matching topping product, with
     * countInCart set to the ordered count, and skips zero counts. It relies on extractToppingsIds
     * having set toppingsList to a mutable list, and returns the same list it was given.
     */
    private fun addToppingsDetails(
        products: List<Product>,
        toppings: List<Product>
    ): List<Product> {
        products.forEach { product ->
            if (product.toppings.isNullOrEmpty() || product.toppingsCount.isNullOrEmpty())
                return@forEach
            for (i in product.toppings!!.indices) {
                if (product.toppingsCount!![i] == 0) continue
                toppings.forEach { toppingFull ->
                    if (product.toppings!![i] == toppingFull.id) {
                        val topping = toppingFull.copy()
                        topping.countInCart = product.toppingsCount!![i]
                        (product.toppingsList as MutableList<Product>).add(topping)
                    }
                }
            }
        }
        return products
    }

    /**
     * For each order with productsIds, rebuilds items from the rows whose idAsParent equals one of
     * those ids, in productsIds order. Orders without productsIds keep their items.
     * processToppings runs only after every order has been filled.
     */
    internal fun fillOrderItems(orders: List<Order>, products: List<ProductInOrderEntity>) {
        orders.forEach { order ->
            if (order.productsIds != null) {
                order.items = ArrayList()
                for (id in order.productsIds!!) {
                    products.forEach { product ->
                        if (product.idAsParent == id) {
                            order.items!!.add(product.convertToModel())
                        }
                    }
                }
            }
        }
        for (order in orders) {
            if (order.productsIds != null) {
                order.processToppings()
            }
        }
    }

    /**
     * True when date is null or strictly after DateUtil.now, so a null expiry never expires and an
     * expiry equal to now counts as expired.
     */
    private fun dateGreaterOrNull(date: Date?) = if (date != null) {
        val result = date.compareTo(DateUtil.now)
        result > 0
    } else {
        true
    }

    /**
     * Each cart change is converted to models and given topping details through
     * loadAllProductsToppings.
     */
    override val allProducts: Flow<List<Product>>
        get() = productInCartRepo.getAllProducts().map { entities ->
            val products = entities.map { it.convertToModel() }
            loadAllProductsToppings(products, extractToppingsIds(products))
        }

    /**
     * Loads the topping products for ids in one query. It then sets each product's toppingsList to
     * those toppings, with countInCart taken from toppingsCount at the same index; indices without
     * a count and ids that were not loaded are skipped. ids come from extractToppingsIds, which
     * leaves out zero counts, so a zero-count topping appears only when another product uses it
     * with a non-zero count.
     */
    internal suspend fun loadAllProductsToppings(productList: List<Product>, ids: List<Long>): List<Product> {
        val productEntities = productRepo.getProductsWithIds(ids)
        productList.forEach { product ->
            // fresh topping instances per product, so counts are not shared between products
            val allProducts = productEntities.map { it.convertToModel() }.associateBy { it.id }
            // Products without toppings keep their toppingsList.
            if (product.toppings.isNullOrEmpty())
                return@forEach

            val list = ArrayList<Product>()
            product.toppings.orEmpty().forEachIndexed { i, id ->
                val count = product.toppingsCount?.getOrNull(i) ?: return@forEachIndexed
                allProducts[id]?.also {
                    it.countInCart = count
                    list.add(it)
                }
            }
            product.toppingsList = list
        }
        return productList
    }

}
