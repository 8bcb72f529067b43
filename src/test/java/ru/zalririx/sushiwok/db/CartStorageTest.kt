package ru.zalririx.sushiwok.db

import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.model.Product

@RunWith(RobolectricTestRunner::class)
class CartStorageTest {

    private fun <T> await(read: () -> T?, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val value = read()
            if (value != null && done(value) || System.currentTimeMillis() > deadline) return value!!
            Thread.sleep(50)
        }
    }

    private fun cart(data: DataLayerInterface): Map<Long, Int> {
        val out = AtomicReference<List<ProductInCartEntity>>()
        data.getCartContentSingle { out.set(it) }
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
        data.setToCart(roll, 1, null)
        assertEquals(mapOf(101L to 2, 102L to 1), await({ cart(data) }) { it[101L] == 2 })
    }
}
