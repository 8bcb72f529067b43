/*
 * Exercises the data source's cart and order storage in the Robolectric app, without any screen.
 * Writes go through DataSourceImpl and land asynchronously, so each check polls with await,
 * running the main looper between reads, until the expected state appears or ten seconds have
 * passed.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductInOrder

@RunWith(RobolectricTestRunner::class)
class CartStorageTest {

    private fun <T> await(read: () -> T?, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val value = read()
            // Past the deadline the last value read is returned as it is, so the assertion that
            // follows shows what was actually stored.
            if (value != null && done(value) || System.currentTimeMillis() > deadline) return value!!
            Thread.sleep(50)
        }
    }

    private fun cart(data: DataLayerInterface): Map<Long, Int> {
        val out = AtomicReference<List<ProductInCartEntity>>()
        data.getCartContentSingle { out.set(it) }
        // Any answer of the read is accepted at once; the outer await decides whether its content
        // is the one awaited.
        return await({ out.get() }) { true }.associate { it.productId to it.countInCart }
    }

    @Test
    fun cartQuantitiesComeBackThroughTheDataSource() {
        val app = RuntimeEnvironment.getApplication()
        val data = DataSourceImpl.instance(app)
        val roll = Product(id = 101, title = "Roll")
        val soup = Product(id = 102, title = "Soup")

        data.setToCart(roll, 1, null)
        await({ cart(data) }) { it.size == 1 }
        data.setToCart(soup, 1, null)
        await({ cart(data) }) { it.size == 2 }
        // Putting the same product in again raises its count to 2 instead of adding a second row.
        data.setToCart(roll, 1, null)
        assertEquals(mapOf(101L to 2, 102L to 1), await({ cart(data) }) { it[101L] == 2 })
    }

    @Test
    fun anOrderIsStoredOnceAndReadBackByItsHash() {
        val app = RuntimeEnvironment.getApplication()
        val data = DataSourceImpl.instance(app)
        data.processNewOrder(Order(hash = "h1", total = 990f, items = arrayListOf(ProductInOrder(1, 101, "Roll", 0, 495f, 2, null, false, null, null, null, null, null))))
        val dao = SWDatabase.instance(app).orderDao()
        // While the order is not yet written the read may throw; runCatching turns that into null
        // so await keeps polling.
        val stored = await({ runCatching { dao.getByHash("h1").subscribeOn(Schedulers.io()).blockingGet() }.getOrNull() }) { true }
        assertEquals(990f, stored.total)

        // A second order keeps the first one's product rows, and an order sent again updates its own.
        val rows = SWDatabase.instance(app).productInOrderDao()
        // Maps each product row's idAsParent to its quantity, so the rows of both orders can be
        // compared in one map.
        fun quantities() = rows.loadAllSingle().subscribeOn(Schedulers.io()).blockingGet().associate { it.idAsParent to it.qty }
        await({ quantities() }) { 1L in it }
        data.processNewOrder(Order(hash = "h2", total = 495f, items = arrayListOf(ProductInOrder(2, 102, "Soup", 0, 495f, 1, null, false, null, null, null, null, null))))
        await({ quantities() }) { 2L in it }
        // Hash h2 again with a quantity of 3: the row keyed 2 becomes 3 while row 1 keeps its 2,
        // giving {1=2, 2=3}.
        data.processNewOrder(Order(hash = "h2", total = 1485f, items = arrayListOf(ProductInOrder(2, 102, "Soup", 0, 495f, 3, null, false, null, null, null, null, null))))
        assertEquals(mapOf(1L to 2, 2L to 3), await({ quantities() }) { it[2L] == 3 })
    }
}
