package ru.zalririx.sushiwok.db.listeners

import ru.zalririx.sushiwok.model.Product

// Получение товара по id
interface ProductByIdListener {
  /**
   * product is nullable, so implementations must handle a null value.
   */
  fun processProduct(product: Product?)
}
