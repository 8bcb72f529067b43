/*
 * RxJava map function that turns a list of StoreEntity rows into Store models in the same order;
 * getStores applies it on the computation scheduler.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.StoreEntity
import ru.zalririx.sushiwok.model.Store

internal class StoreEntityListConverter(private val companion: StoreEntity.Companion) : Function<List<StoreEntity>, List<Store>> {
    override fun apply(t: List<StoreEntity>): List<Store> {
        return t.map { it.convertToModel() }
    }
}
