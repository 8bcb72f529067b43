/*
 * Wraps a cart-row flow so that each collection runs it through ProductsMappingCollector, yielding
 * product lists with toppings loaded; nothing runs until collect is called.
 */
package ru.zalririx.sushiwok.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.zalririx.sushiwok.db.entities.ProductInCartEntity
import ru.zalririx.sushiwok.model.Product

class ProductsMappingFlow(
    private val source: Flow<List<ProductInCartEntity>>,
    private val impl: DataSourceImpl
) : Flow<List<Product>> {
    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        source.collect(ProductsMappingCollector(collector, impl))
    }
}
