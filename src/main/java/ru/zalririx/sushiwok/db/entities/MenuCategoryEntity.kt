/*
 * Holds one menu category record as a mutable data class.
 */
package ru.zalririx.sushiwok.db.entities

data class MenuCategoryEntity(
    var id: Long,
    var textId: String?,
    var title: String?,
    var position: Int,
    var isVisible: Boolean,
    var maxCutlery: Int,
    var mobileTileEnabled: Boolean,
    var images: String? = null,
    var drawerImages: String? = null
)
