/*
 * Builds an entity of one type from a given model.
 */
package ru.zalririx.sushiwok.db.util

interface ModelEntityConverter<Entity, Model> {

    fun convertToEntity(model: Model): Entity

}
