/*
 * List helpers on a model-to-entity converter: entities convert themselves to models, the not-null
 * variant drops null entries, and models go through convertToEntity.
 */
@file:JvmName("ModelEntityConverterKt")

package ru.zalririx.sushiwok.db.util

fun <Entity : EntityModelConverter<Model>, Model> ModelEntityConverter<Entity, Model>.mapToModelList(entities: List<Entity>): List<Model> =
    entities.map { it.convertToModel() }

fun <Entity : EntityModelConverter<Model>, Model> ModelEntityConverter<Entity, Model>.mapNotNullToModelList(entities: List<Entity?>): List<Model> =
    entities.mapNotNull { it?.convertToModel() }

fun <Entity, Model> ModelEntityConverter<Entity, Model>.mapToEntityList(objects: List<Model>): List<Entity> =
    objects.map { convertToEntity(it) }
