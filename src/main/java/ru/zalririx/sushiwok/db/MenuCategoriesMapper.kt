/*
 * Converts menu category rows to MenuCategory models with the shared mapAndSort extension, so the
 * order of the result is set by that extension.
 */
package ru.zalririx.sushiwok.db

import io.reactivex.rxjava3.functions.Function

import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity
import ru.zalririx.sushiwok.domain.menu.repository.mapAndSort
import ru.zalririx.sushiwok.model.MenuCategory

internal object MenuCategoriesMapper : Function<List<MenuCategoryEntity>, List<MenuCategory>> {
    
    override fun apply(it: List<MenuCategoryEntity>): List<MenuCategory> {
        return it.mapAndSort()
    }
}
