/*
 * Turns each emitted list of cart rows into Product models, attaches topping data through
 * DataSourceImpl and emits the result downstream.
 */
package ru.zalririx.sushiwok.db

import kotlinx.coroutines.flow.FlowCollector

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.model.Product

class ProductsMappingCollector<T>(
    private val collector: FlowCollector<List<Product>>,
    private val impl: DataSourceImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a list of cart rows, whatever T is declared as.
        val entities = value as List<ProductInCartEntity>
        val products = entities.map { it.convertToModel() }
        // Merges all products' toppings into one deduplicated list, skipping products with none.
        val toppings = products
            .mapNotNull { it.toppings }
            .flatten()
            .toSet()
            .toList()
        val result = impl.loadAllProductsToppings(products, toppings)
        collector.emit(result)
    }
}
