/*
 * Converts between JSON strings and model objects, using Gson. The generic methods share the
 * configured `gson` instance. The type-specific helpers each build a fresh default `Gson()`, so
 * they skip that instance's exclusion strategy and sealed-type factory. Every method maps null
 * input to null. Every deserializer also maps an empty string to null, so callers must treat null
 * as "nothing stored".
 */
package ru.zalririx.sushiwok.util.serialization

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KClass
import ru.zalririx.sushiwok.model.Address
import ru.zalririx.sushiwok.model.Composition
import ru.zalririx.sushiwok.model.Image
import ru.zalririx.sushiwok.model.ProductComponent
import ru.zalririx.sushiwok.model.Tag
import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.Logger

object Serializer {

    /**
     * This is built once and reused by the generic methods. It registers
     * `TransientExclusionStrategy` and a `SealedTypeAdapterFactory` for `DayInSchedule`.
     */
    val gson = GsonBuilder()
            .setExclusionStrategies(TransientExclusionStrategy())
            .registerTypeAdapterFactory(SealedTypeAdapterFactory.of(DayInSchedule::class))
            .create()

    /**
     * An empty list returns null rather than "[]", so a round trip turns an empty list into null.
     */
    fun serializeList(items: List<Any>?): String? {
        return if (items.isNullOrEmpty()) null else {
            gson.toJson(items)
        }
    }

    /**
     * The caller passes an array class, such as `Array<Tag>::class`. The array is parsed through
     * `TypeToken.get` and then copied into a `List`.
     */
    fun <T: Any> deserializeList(json: String?, clazz: KClass<Array<T>>): List<T>?
            = if (json.isNullOrEmpty()) null
            else gson.fromJson<Array<T>>(json, TypeToken.get(clazz.java)).toList()

    fun <T: Any> serializeObject(obj: T?): String? {
        return if (obj == null) {
            null
        } else {
            gson.toJson(obj)
        }
    }

    /**
     * The `T & Any` bound lets a nullable `T` be returned while still requiring a non-null class
     * token.
     */
    fun <T> deserializeObject(json: String?, clazz:KClass<T & Any>): T?
            = if (json.isNullOrEmpty()) null
            else gson.fromJson(json, TypeToken.get(clazz.java))

    fun serializeAddress(loc: Address?): String? {
        if (loc == null) {
            return null
        }
        // This uses a default `Gson`, not the configured `gson` above.
        return Gson().toJson(loc)
    }

    fun deserializeListOfLongs(json: String?): ArrayList<Long>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        // The anonymous `TypeToken` subclass keeps the generic `ArrayList<Long>` type at runtime,
        // so elements are read as `Long`.
        val listType = object : TypeToken<ArrayList<Long>>() {}.type
        return Gson().fromJson(json, listType)
    }

    fun deserializeListOfInts(json: String?): ArrayList<Int>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        val listType = object : TypeToken<ArrayList<Int>>() {}.type
        return Gson().fromJson(json, listType)
    }


    fun deserializeAddress(json: String?): Address? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        val objectType = object : TypeToken<Address>() {}.type
        return Gson().fromJson(json, objectType)
    }

    fun deserializeListOfTags(json: String?): ArrayList<Tag>? {
        if (json.isNullOrEmpty()) {
            return null
        }
        val listType = object : TypeToken<ArrayList<Tag>>() {}.type
        return Gson().fromJson(json, listType)
    }

    fun deserializeListOfCompositions(json: String?): ArrayList<Composition>? {
        if (json.isNullOrEmpty()) {
            return null
        }
        val listType = object : TypeToken<ArrayList<Composition>>() {}.type
        return Gson().fromJson(json, listType)
    }

    fun deserializeListOfImages(json: String?): ArrayList<Image>? {
        if (json.isNullOrEmpty()) {
            return null
        }
        val listType = object : TypeToken<ArrayList<Image>>() {}.type
        return Gson().fromJson(json, listType)
    }

    fun deserializeListOfProductComponents(s: String?): List<ProductComponent>? {
        if (s.isNullOrEmpty()) {
            return null
        }
        // Any parse failure is caught here. Malformed input therefore returns null, just like
        // empty input.
        try {
            val listType = object : TypeToken<ArrayList<ProductComponent>>() {}.type
            return Gson().fromJson(s, listType)

        } catch (ex: Exception) {
            // The raw input string is attached to the recorded exception message before it is
            // passed to `Logger`.
            val recEx = Exception("Error in gson deserializing of: $s", ex)
            Logger.recordException(recEx)
            return null
        }
    }

}
