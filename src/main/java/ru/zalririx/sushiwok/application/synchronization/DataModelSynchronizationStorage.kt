/*
 * Stores, per data model entity, the time of its last synchronization as a Long in a Preferences
 * DataStore. syncDateFlow reads all six keys together and packs them into a DataModelState, where
 * -1 means no stored value. updateSyncData writes the current time for one entity or, on reset,
 * removes its key. getLastSyncDate takes the first emission of that flow and picks one field. The
 * generic extensions at the bottom do the actual reads and edits, treating a null value as removal
 * of the key.
 */
package ru.zalririx.sushiwok.application.synchronization

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.util.Logger

class DataModelSynchronizationStorage(private val applicationContext: Context) {
  data class DataModelState(
    val citySyncDate: Long,
    val menuSyncDate: Long,
    val offerSyncDate: Long,
    val productSyncDate: Long,
    val storeSyncDate: Long,
    val userNotificationSyncDate: Long
  ) {
    /**
     * The when has no else branch, so a new DataModelEntity subtype will not compile until it gets
     * a field and a branch here.
     */
    fun restoreSyncDate(dataModelEntity: DataModelEntity): Long {
      return when (dataModelEntity) {
        is DataModelEntity.City -> this.citySyncDate
        is DataModelEntity.Menu -> this.menuSyncDate
        is DataModelEntity.Offer -> this.offerSyncDate
        is DataModelEntity.Product -> this.productSyncDate
        is DataModelEntity.Store -> this.storeSyncDate
        is DataModelEntity.UserNotification -> this.userNotificationSyncDate
      }
    }
  }

  /**
   * The delegate backs the dataStore with a preferences file named by
   * SYNC_PREFERENCE_STORAGE_NAME.
   */
  private val Context.dataStore by preferencesDataStore(name = SYNC_PREFERENCE_STORAGE_NAME)

  /**
   * An entity missing from this map makes updateSyncData return without writing, and resetAll
   * would leave its key untouched.
   */
  private val syncKeys : Map<DataModelEntity, Preferences.Key<Long>> = mapOf(
    DataModelEntity.City to citySyncKey,
    DataModelEntity.Menu to menuSyncKey,
    DataModelEntity.Offer to offerSyncKey,
    DataModelEntity.Product to productSyncKey,
    DataModelEntity.Store to storeSyncKey,
    DataModelEntity.UserNotification to userNotificationSyncKey,
  )

  /**
   * A key that was never written or was removed reads as NO_SYNC, and a read error makes all six
   * read as NO_SYNC.
   */
  val syncDateFlow =
    applicationContext.dataStore.getCombinedPreferenceFlow(
      arrayOf(citySyncKey, menuSyncKey, offerSyncKey, productSyncKey, storeSyncKey, userNotificationSyncKey),
      List(6) { NO_SYNC }
    ).map { dateList ->
      // Positions follow the key order passed to getCombinedPreferenceFlow.
      DataModelState(
        citySyncDate = dateList[0],
        menuSyncDate = dateList[1],
        offerSyncDate = dateList[2],
        productSyncDate = dateList[3],
        storeSyncDate = dateList[4],
        userNotificationSyncDate = dateList[5]
      )
    }

  suspend fun updateSyncData(dataModelEntity: DataModelEntity, reset: Boolean = false) {
    val preferenceKey = syncKeys[dataModelEntity] ?: return
    // A null value makes updatePreferenceFlow remove the key, so later reads give NO_SYNC rather
    // than a stale time.
    val preferenceValue = if (reset) null else DateUtil.now.time
    Logger.debug(TAG, "Setting new value for $dataModelEntity, value: $preferenceValue")
    applicationContext.dataStore.updatePreferenceFlow(preferenceKey, preferenceValue)
  }

  suspend fun getLastSyncDate(dataModelEntity: DataModelEntity): Long {
    // firstOrNull suspends until the DataStore emits its current contents; only an empty flow
    // gives null, which also falls back to NO_SYNC.
    return syncDateFlow.firstOrNull()?.restoreSyncDate(dataModelEntity).run { this ?: NO_SYNC }
  }

  suspend fun resetAll() {
    Logger.debug(TAG, "Resetting all sync data")
    // All keys are removed inside one edit, so the six removals are applied together.
    applicationContext.dataStore.updateCombinedPreferenceFlow(syncKeys.values.map { key -> Pair(key, null) })
    Logger.debug(TAG, "Finished Resetting all sync data")
  }

  suspend fun reset(dataModelEntity: DataModelEntity) =
    updateSyncData(dataModelEntity, reset = true)

  companion object {
    private const val SYNC_PREFERENCE_STORAGE_NAME = "SYNC_PREFERENCE_STORAGE"
    private const val LAST_SYNC_DATE_NAME = "last_sync_date_"
    private const val TAG = ">>SYNCHRONIZER<<STORAGE<<"
    // NO_SYNC is the sentinel for never synced or reset.
    private const val NO_SYNC = -1L

    // Each stored name is the prefix plus the entity key. Changing either one leaves earlier
    // values under the old name, so they read as NO_SYNC.
    private val citySyncKey = longPreferencesKey(LAST_SYNC_DATE_NAME + DataModelEntity.City.key)
    private val menuSyncKey = longPreferencesKey(LAST_SYNC_DATE_NAME + DataModelEntity.Menu.key)
    private val productSyncKey = longPreferencesKey(LAST_SYNC_DATE_NAME + DataModelEntity.Product.key)
    private val storeSyncKey = longPreferencesKey(LAST_SYNC_DATE_NAME + DataModelEntity.Store.key)
    private val offerSyncKey = longPreferencesKey(LAST_SYNC_DATE_NAME + DataModelEntity.Offer.key)
    private val userNotificationSyncKey = longPreferencesKey(LAST_SYNC_DATE_NAME + DataModelEntity.UserNotification.key)
  }
}

/**
 * keys and defaultValues are matched by index, so defaultValues needs at least as many entries as
 * keys. For example, an absent third key yields defaultValues[2].
 */
fun <T> DataStore<Preferences>.getCombinedPreferenceFlow(keys: Array<Preferences.Key<T>>, defaultValues: List<T>): Flow<List<T>> =
    this.data.catch { emit(emptyPreferences()) }.map { preferences ->
        // A missing key falls back to the default at the same index
        keys.mapIndexed { index, key -> preferences[key] ?: defaultValues[index] }
    }

/**
 * Passing null deletes the key instead of storing a value.
 */
suspend fun <T> DataStore<Preferences>.updatePreferenceFlow(key: Preferences.Key<T>, newValue: T?) {
    this.edit { preferences ->
        if (newValue != null) preferences[key] = newValue else preferences.remove(key)
    }
}

/**
 * Every pair is applied in a single edit transaction, and null values delete their keys.
 */
suspend fun <T> DataStore<Preferences>.updateCombinedPreferenceFlow(keyValuePairs: List<Pair<Preferences.Key<T>, T?>>) {
    this.edit { preferences ->
        keyValuePairs.forEach { (key, value) ->
            if (value != null) preferences[key] = value else preferences.remove(key)
        }
    }
}
