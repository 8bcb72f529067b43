/*
 * Syncs a list of orders into the local database so that the stored orders and their products
 * match that list. updateOrders first calls processCutleryAndHash on each order and flattens every
 * order's items into product entities. It then rebuilds each order's items from those entities and
 * diffs products by idAsParent and orders by hash against the stored rows. Each stored row that
 * matches is updated, each one that does not is deleted, and the remaining new rows are inserted.
 * All DAO work runs on the injected dispatcher, which is IO by default.
 */
package ru.zalririx.sushiwok.data.order

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.dao.OrderDAO
import ru.zalririx.sushiwok.db.dao.ProductInOrderDAO
import ru.zalririx.sushiwok.db.entities.OrderEntity
import ru.zalririx.sushiwok.db.entities.ProductInOrderEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider
import ru.zalririx.sushiwok.model.Order

class LocalOrderDataSource(
    localDataSourceProvider: DILocalDataSourceProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Both DAOs come from the same database object supplied by the provider.
     */
    private val orderDao: OrderDAO = (localDataSourceProvider.database).orderDao()
    private val productInOrderDao: ProductInOrderDAO = (localDataSourceProvider.database).productInOrderDao()

    /**
     * Returns the list it was given, but the orders in it are changed in place: items are replaced
     * whenever productsIds is set.
     */
    suspend fun updateOrders(newList: List<Order>): List<Order> {
       return withContext(dispatcher) {
            // Загружаем сохранённые продукты и заказы
            val existingProducts = productInOrderDao.getAllSuspend()
            val existingItems = orderDao.getAllSuspend()
            val newProducts = newList
                .onEach { it.processCutleryAndHash() }
                .flatMap { it.items ?: listOf() }
                .map { ProductInOrderEntity.convertToEntity(it) }

            // Обрабатываем зависимости
            processProductDependencies(newList, newProducts)

            // Конвертируем заказы в сущности
            val newOrders = newList.map { OrderEntity.convertToEntity(it) }

            // Определяем какие продукты удалить, оставить и добавить
            val toDeleteProducts = mutableSetOf<ProductInOrderEntity>()
            val toUpdateProducts = mutableSetOf<ProductInOrderEntity>()

            existingProducts.forEach { existing ->
                val match = newProducts.firstOrNull { it.idAsParent == existing.idAsParent }
                match?.let { toUpdateProducts.add(it) } ?: toDeleteProducts.add(existing)
            }
            // Products matched to a stored row by idAsParent are updated rather than inserted, so
            // stored rows for those ids take the new contents.
            val toInsertProducts = (newProducts.toSet() - toDeleteProducts) - toUpdateProducts

            // Синхронизируем продукты
            productInOrderDao.insertSuspend(toInsertProducts.toList())
            productInOrderDao.updateSuspend(toUpdateProducts.toList())
            // Insert and update are called even with empty lists; delete is called only when
            // something must go.
            if (toDeleteProducts.isNotEmpty()) {
                productInOrderDao.deleteSuspend(toDeleteProducts.toList())
            }

            val toDelete = mutableSetOf<OrderEntity>()
            val toUpdate = mutableSetOf<OrderEntity>()

            existingItems.forEach { existing ->
                newOrders.firstOrNull { it.hash == existing.hash }?.let {
                    toUpdate.add(it)
                } ?: toDelete.add(existing)
            }

            val toInsert = (newOrders.toSet() - toDelete) - toUpdate

            orderDao.insertSuspend(toInsert.toList())
            orderDao.updateSuspend(toUpdate.toList())
            if (toDelete.isNotEmpty()) {
                orderDao.deleteSuspend(toDelete.toList())
            }

            newList
        }
    }

    private fun processProductDependencies(
        orders: List<Order>,
        products: List<ProductInOrderEntity>,
    ) {
        // Orders whose productsIds is null keep their items; ids with no matching product are
        // dropped, and the remaining ids keep their order.
        orders.forEach { order ->
            order.productsIds?.let { ids ->
                order.items = ArrayList(ids.mapNotNull { id ->
                    products.firstOrNull { it.idAsParent == id.toLong() }?.convertToModel()
                })
                order.processToppings()
            }
        }
    }

    /**
     * Only order rows are removed; product rows stay stored.
     */
    suspend fun clearOrders() {
        withContext(dispatcher) {
            orderDao.deleteAllSuspend()
        }
    }
}
