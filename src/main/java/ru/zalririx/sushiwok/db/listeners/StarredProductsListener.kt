package ru.zalririx.sushiwok.db.listeners

import ru.zalririx.sushiwok.db.domain.ProductWithDependencies

// Список избранных товаров с зависимостями
interface StarredProductsListener {
    /**
     * Receives the full list in one call, each product with its dependencies.
     */
    fun processList(
        list: List<ProductWithDependencies>)
}
