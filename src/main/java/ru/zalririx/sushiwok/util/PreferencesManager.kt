/*
 * Stores user and checkout settings in a private SharedPreferences file, plus one integer discount
 * kept in a Jetpack DataStore. The companion factory builds the instance, binds the Context and
 * SharedPreferences through init, then runs migrateIfNeeded. That order matters because migration
 * reads the stored version through prefs. Migration compares the saved version number with
 * PREFERENCES_VERSION and either wipes old data or drops one obsolete key. Getters and setters
 * then read and write single keys, while clearUser removes the user's keys from both stores.
 */
package ru.zalririx.sushiwok.util

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import ru.zalririx.sushiwok.application.AppModule

class PreferencesManager {

    /**
     * Set only by init; any accessor called before it throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var prefs: SharedPreferences

    private fun init(context: Context) {
        this.context = context
        prefs = context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }

    private fun migrateIfNeeded() {
        // A missing version reads as 0, so files with no saved version take the full wipe path
        // below.
        val version: Int = prefs.getInt(PREFS_VERSION, 0)

        fun updateVersion() {
            prefs.edit()?.putInt(PREFS_VERSION, PREFERENCES_VERSION)?.apply()
        }

        // clear() erases every key, including the version, so these two values are read first and
        // the version is written back at the end.
        fun clearUserData() {
            val hasCard: Boolean? = getHasCard()
            val userPhone: String? = getUserPhone()
            clear()

            // восстанавливаем данные только если мы залогинены
            if (AppModule.appDic.appInfo.authToken != null) {
                this.setHasCard(hasCard)
                this.setUserPhone(userPhone)
            }

            updateVersion()
        }

        fun onUpdateTo5() {
            if (version < 4) {
                clearUserData()
                return
            }
            prefs.edit()?.remove("promocode")?.apply()
            updateVersion()
        }

        // Example: a stored 3 wipes the data and jumps straight to 5, a stored 4 only removes
        // "promocode", and a stored 5 or higher changes nothing.
        if (version < 4) {
            clearUserData()
            return
        }

        if (version < 5) {
            onUpdateTo5()
        }
    }

    // ============================ DataStore ===========================================================================================

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "sushiwokandroid_prefs"
    )

    private val userPhoneDiscountKey: Preferences.Key<Int> = intPreferencesKey(PHONE_DISCOUNT)

    // при любой ошибке чтения отдаём пустые настройки
    fun userPhoneDiscountFlow(): Flow<Int> = context.dataStore.data.catch {
        emit(emptyPreferences())
    }.map { preferences: Preferences ->
        preferences[userPhoneDiscountKey] ?: 0
    }

    suspend fun updateUserPhoneDiscount(newDiscount: Int) {
        context.dataStore.edit { preferences: MutablePreferences ->
            preferences[userPhoneDiscountKey] = newDiscount
        }
    }

    // ============================ SharedPreferences ===================================================================================

    fun getUserPhone(): String? =
        prefs.getString(PHONE, null)

    fun setUserPhone(value: String?) {
        val editor = prefs.edit()
        editor?.putString(PHONE, value)
        editor?.apply()
    }

    fun getPaymentType(): String? {
        return try {
            prefs.getString(PAYMENT_TYPE, null)
        } catch (e: ClassCastException) {
            prefs.edit()?.remove(PAYMENT_TYPE)?.apply()
            null
        }
    }

    fun setPaymentType(value: String?) {
        val editor = prefs.edit()
        editor?.putString(PAYMENT_TYPE, value)
        editor?.apply()
    }

    /**
     * getBoolean returns a primitive defaulting to false, so this never yields null despite the
     * nullable type.
     */
    fun getHasCard(): Boolean? =
        prefs.getBoolean(HAS_CARD, false)

    fun setHasCard(value: Boolean?) {
        val editor = prefs.edit()
        // Null is stored as false.
        editor?.putBoolean(HAS_CARD, value ?: false)
        editor?.apply()
    }

    private fun clear() {
        prefs.edit()?.clear()?.apply()
    }

    fun clearUser() {
        prefs.edit()
            .remove(NAME)
            .remove(PHONE)
            .remove(PHONE_SUB)
            .remove(PHONE_DISCOUNT)
            .remove(EMAIL)
            .remove(EMAIL_SUB)
            .remove(SMS_SUB)
            .remove(HAS_CARD)
            .apply()

        // runBlocking waits for the DataStore write to finish, so the calling thread blocks until
        // the discount is gone from both stores.
        runBlocking {
            context.dataStore.edit {
                it.remove(userPhoneDiscountKey)
            }
        }
    }

    companion object : SingletonHolder<PreferencesManager, Context>({ context ->
        PreferencesManager()
            .apply { init(context) }
            .apply { migrateIfNeeded() }
    }) {
        private const val NAME = "name"
        private const val PHONE = "phone"
        private const val PHONE_SUB = "phoneSub"
        private const val PHONE_DISCOUNT = "phoneDiscount"
        private const val EMAIL = "email"
        private const val EMAIL_SUB = "emailSub"
        private const val SMS_SUB = "smsSub"
        private const val HAS_CARD = "hasCard"

        private const val PAYMENT_TYPE = "PAYMENT_TYPE"

        private const val PREFERENCES_VERSION = 5
        private const val PREFS_VERSION = "prefs_version"

        // Shares its name with the DataStore above, but SharedPreferences and DataStore keep
        // separate files, so keys in one are not visible in the other.
        private const val PREFS_NAME: String = "sushiwokandroid_prefs"
    }
}
