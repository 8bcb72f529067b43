package ru.zalririx.sushiwok.application.synchronization

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * A failed read emits empty preferences, so every key yields its default. defaultValues must be at
 * least as long as keys, or indexing throws.
 */
fun <T> DataStore<Preferences>.getCombinedPreferenceFlow(keys: Array<Preferences.Key<T>>, defaultValues: List<T>): Flow<List<T>> =
    this.data.catch { emit(emptyPreferences()) }.map { preferences ->
        // A missing key falls back to the default at the same index
        keys.mapIndexed { index, key -> preferences[key] ?: defaultValues[index] }
    }

/**
 * A null value removes the key, so later reads fall back to the default.
 */
suspend fun <T> DataStore<Preferences>.updatePreferenceFlow(key: Preferences.Key<T>, newValue: T) {
    this.edit { preferences ->
        if (newValue != null) preferences[key] = newValue else preferences.remove(key)
    }
}

suspend fun <T> DataStore<Preferences>.updateCombinedPreferenceFlow(keyValuePairs: List<Pair<Preferences.Key<T>, T>>) {
    // All pairs go in one edit, so they are written together or not at all.
    this.edit { preferences ->
        keyValuePairs.forEach { (key, value) ->
            if (value != null) preferences[key] = value else preferences.remove(key)
        }
    }
}
