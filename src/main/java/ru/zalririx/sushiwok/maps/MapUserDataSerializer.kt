package ru.zalririx.sushiwok.maps

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The Json that writes a map place into its marker tag and reads it back. A place's user data is
 * polymorphic, and here it is always [MapPlaceUserData].
 */
object MapUserDataSerializer {
	val json: Json = Json {
		serializersModule = SerializersModule {
			polymorphic(Any::class) {
				subclass(MapPlaceUserData::class)
			}
		}
	}
}
