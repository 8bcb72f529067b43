package ru.zalririx.sushiwok.di.preferencesmanager

import kotlin.reflect.KClass

/**
 * Null values remove keys, and unsupported types are ignored by PreferenceManager.
 */
interface PreferenceManagerInterface {

    /*
    Generic method to store value in a preference, it supports next types: String, Long, Int, Float, Boolean & Codable too.
     */
    fun <T> storeObject(key: String, obj: T)

    /*
    Generic method to receive value from a preference, accordingly passed type.
     */
    fun <T : Any> restoreObject(type: KClass<T>, key: String): T?

}
