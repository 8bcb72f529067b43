/*
 * Implemented by an entity that can turn itself into its model.
 */
package ru.zalririx.sushiwok.db.util

interface EntityModelConverter<Model> {

    fun convertToModel(): Model

}
