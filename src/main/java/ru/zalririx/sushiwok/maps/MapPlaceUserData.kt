/*
 * Holds an address, optional phone and schedule text and a map state for one map place; it is
 * serializable and ordered by address alone.
 */
package ru.zalririx.sushiwok.maps

import kotlinx.serialization.Serializable
import ru.zalririx.sushiwok.enums.MapState

/** Пользовательские данные места на карте */
@Serializable
class MapPlaceUserData(
	val address:   String,
	val phone:	   String?,
	val schedule:  String?,
	val mapState:  MapState
): Comparable<MapPlaceUserData> {

	override fun compareTo(other: MapPlaceUserData): Int =
		address.compareTo(other.address)
}
