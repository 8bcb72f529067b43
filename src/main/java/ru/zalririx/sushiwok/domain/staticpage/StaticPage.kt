/*
 * Serializable model of a static text page with title, description and images, built in bulk from
 * stored DTOs.
 */
package ru.zalririx.sushiwok.domain.staticpage

import kotlinx.serialization.Serializable
import ru.zalririx.sushiwok.db.entities.StaticPageDto

@Serializable
data class StaticPage(
    var textId: String,
    var description: String,
    var title: String,
    var images: List<String>
) {
    companion object {
        const val TERMS = "terms"
        const val RULES = "rules"

        /**
         * A null image list in the DTO becomes an empty list, so pages built here never hold null
         * images.
         */
        private fun fromDto(dto: StaticPageDto) = StaticPage(dto.textId, dto.description, dto.title, dto.images ?: listOf())

        fun listFromDto(list: List<StaticPageDto>) = list.map { fromDto(it) }
    }
}
