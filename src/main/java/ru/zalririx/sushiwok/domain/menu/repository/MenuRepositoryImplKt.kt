/*
 * Converts menu categories between the database entity and the domain model, copying each field
 * directly and passing both image lists through Serializer. The list helper turns stored entities
 * into the visible, position-ordered categories.
 */
@file:JvmName("MenuRepositoryImplKt")

package ru.zalririx.sushiwok.domain.menu.repository

import ru.zalririx.sushiwok.db.entities.MenuCategoryEntity
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.util.serialization.Serializer

fun List<MenuCategoryEntity>?.mapAndSort(): List<MenuCategory> {
    // A null list gives an empty list; hidden categories are dropped, then the rest are sorted by
    // ascending position, so positions 3, 1 become 1, 3.
    return this?.map { it.asDto() }?.filter { it.isVisible }
        ?.sortedWith { first, second -> first.position.compareTo(second.position) } ?: emptyList()
}

internal fun MenuCategoryEntity.asDto(): MenuCategory = MenuCategory(
    id = id,
    textId = textId,
    title = title,
    position = position,
    isVisible = isVisible,
    maxCutlery = maxCutlery,
    mobileTileEnabled = mobileTileEnabled,
    images = Serializer.deserializeListOfImages(images),
    drawerImages = Serializer.deserializeListOfImages(drawerImages)
)

internal fun MenuCategory.asEntity(): MenuCategoryEntity = MenuCategoryEntity(
    id = id,
    textId = textId,
    title = title,
    position = position,
    isVisible = isVisible,
    maxCutlery = maxCutlery,
    mobileTileEnabled = mobileTileEnabled,
    images = Serializer.serializeList(images),
    drawerImages = Serializer.serializeList(drawerImages)
)
