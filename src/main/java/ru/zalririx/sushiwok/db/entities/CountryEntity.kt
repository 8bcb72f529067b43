/*
 * Holds one country record; every field except id may be null.
 */
package ru.zalririx.sushiwok.db.entities

data class CountryEntity(
    var id: Long,
    var name: String?,
    var mapType: Int?,
    var isoCode: String?
)
