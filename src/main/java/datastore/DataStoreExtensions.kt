/*
 * Builds flows over a Preferences DataStore, adapts synchronous updates to RxDataStore, and offers
 * a suspend setter. Both flow builders turn an IOException during a read into an empty Preferences
 * snapshot and rethrow every other error.
 */
package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.rxjava3.RxDataStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

@Suppress("UNCHECKED_CAST")
fun <T : Any> DataStore<Preferences>.preferenceFlow(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
    // The key and the returned flow are cast without checks, so the default and the stored value
    // must really be of type T.
    return DefaultValueFlow(this.data.catch { cause ->
        if (cause is IOException) {
            emit(emptyPreferences())
        } else {
            throw cause
        }
    }, key as Preferences.Key<Any>, defaultValue) as Flow<T>
}

fun DataStore<Preferences>.keyFlow(key: Preferences.Key<Any>): KeyValueFlow {
    return KeyValueFlow(this.data.catch { cause ->
        if (cause is IOException) {
            emit(emptyPreferences())
        } else {
            throw cause
        }
    }, key)
}

fun <T : Any> RxDataStore<T>.updateDataRx(updating: Function<T, T>): Single<T> {
    // updateDataAsync expects a Single, so the synchronous result is wrapped in Single.just.
    return this.updateDataAsync(Function<T, Single<T>> { current -> Single.just(updating.apply(current)) })
}

suspend fun <T> DataStore<Preferences>.setPreference(key: Preferences.Key<T>, value: T?) {
    // A null value removes the key.
    this.edit { preferences -> if (value == null) preferences.remove(key) else preferences.set(key, value) }
}
