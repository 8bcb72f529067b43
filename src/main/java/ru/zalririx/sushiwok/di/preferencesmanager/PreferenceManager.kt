/*
 * Stores and reads typed values in one private SharedPreferences file, saving Codable objects as
 * encoded strings. The constructor is private and is reached through the companion's
 * SingletonHolder. Construction runs a version check that wipes the file whenever the stored
 * version is below PREFERENCES_VERSION. Values are written through storeObject and read through
 * restoreObject, which must be given the same type that was stored.
 */
package ru.zalririx.sushiwok.di.preferencesmanager

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import ru.zalririx.sushiwok.util.Codable
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.SingletonHolder

/*
PreferencesManager.
Singleton manages all preferences.
 */

class PreferenceManager private constructor(context: Context) : PreferenceManagerInterface {

    companion object : SingletonHolder<PreferenceManager, Context>(::PreferenceManager) {
        private const val PREFS_NAME = "sushiwok_application_prefs"
        /**
         * Raising this number clears every stored preference at the next construction. For
         * example, a file written with version 1 reads 1 < 2 and is wiped.
         */
        private const val PREFERENCES_VERSION = 2
        private const val PREFS_VERSION = "prefs_version"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    init {
        Logger.debug(message = "PreferencesManager is initialized.")
        migrateIfNeeded()
    }

    /*
    Generic method to store value in a preference, it supports next types: String, Long, Int, Float, Boolean & Codable too.
     */
    override fun <T> storeObject(key: String, obj: T) {
        prefs.edit()?.also {
            // A null value deletes the key instead of storing anything.
            if (obj == null) {
                it.remove(key)
                it.apply()
                return
            }
            // Codable is tested first, so such objects are saved as their encoded string. A value
            // of any unlisted type writes nothing, though apply still runs.
            when (obj) {
                is Codable -> it.putString(key, obj.encode())
                is String -> it.putString(key, obj as String)
                is Boolean -> it.putBoolean(key, obj as Boolean)
                is Int -> it.putInt(key, obj as Int)
                is Long -> it.putLong(key, obj as Long)
                is Float -> it.putFloat(key, obj as Float)
            }
            it.apply()
        }
    }

    /*
    Generic method to receive value from a preference, accordingly passed type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> restoreObject(type: KClass<T>, key: String): T? {
        return when (type) {
            String::class -> prefs.getString(key, null) as? T
            // Missing keys return these defaults, so a stored false, -1 or -1.0 can't be told
            // apart from an absent key.
            Boolean::class -> prefs.getBoolean(key, false) as? T
            Int::class -> prefs.getInt(key, -1) as? T
            Long::class -> prefs.getLong(key, -1L) as? T
            Float::class -> prefs.getFloat(key, -1.0F) as? T
            else -> try {
                if (type.isSubclassOf(Codable::class)) {
                    val json = prefs.getString(key, null)
                    json?.let { Codable.decode(type, it) } as T?
                } else null
            } catch (e: Exception) {
                null
            }
        }
    }

    /*
    Method to keep preferences scope up to date.
     */
    private fun migrateIfNeeded() {
        // On a first run the key is absent, so getInt returns -1 and the file is cleared.
        val prefsVersion = restoreObject(Int::class, PREFS_VERSION) ?: -1
        if (prefsVersion < PREFERENCES_VERSION) {
            // clear removes the version key as well, so it is written back right after.
            clear()
            storeObject(PREFS_VERSION, PREFERENCES_VERSION)
        }
    }

    /*
    Helper to clear up all preferences in scope.
     */
    private fun clear() = prefs.edit()?.clear()?.apply()
}
