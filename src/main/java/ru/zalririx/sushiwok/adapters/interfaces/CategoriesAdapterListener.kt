/*
 * Callback interface with one method receiving a selected Long category id.
 */
package ru.zalririx.sushiwok.adapters.interfaces

interface CategoriesAdapterListener {
    fun categoryIdSelected(id: Long)
}
