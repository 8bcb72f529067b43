package ru.zalririx.sushiwok.db.listeners

import java.util.HashMap

import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.model.Product

// Структура меню, при загрузке в компонентах приложения
interface MenuListener {
  /**
   * fullMenu maps each Long key to its list of products, and wokComponents is passed along with
   * it.
   */
  fun processFullListProducts(fullMenu:HashMap<Long,List<Product>>?, wokComponents: AggregatorWok?)
}
