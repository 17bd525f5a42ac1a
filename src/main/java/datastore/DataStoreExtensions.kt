package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.rxjava3.RxDataStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import kotlinx.coroutines.flow.catch

fun DataStore<Preferences>.preferenceFlow(key: Preferences.Key<Any>, defaultValue: Any): DefaultValueFlow {
    // A read IOException becomes empty preferences, so the flow yields defaultValue instead of
    // failing. Other errors still propagate.
    return DefaultValueFlow(this.data.catch { cause ->
        if (cause is IOException) {
            emit(emptyPreferences())
        } else {
            throw cause
        }
    }, key, defaultValue)
}

fun DataStore<Preferences>.keyFlow(key: Preferences.Key<Any>): KeyValueFlow {
    // Uses the same IOException recovery, after which the flow yields null for the key.
    return KeyValueFlow(this.data.catch { cause ->
        if (cause is IOException) {
            emit(emptyPreferences())
        } else {
            throw cause
        }
    }, key)
}

fun RxDataStore<Any>.updateDataRx(updating: Function<Any, Any>): Single<Any> {
    return this.updateDataAsync(Function<Any, Single<Any>> { current -> Single.just(updating.apply(current)) })
}

suspend fun DataStore<Preferences>.setPreference(key: Preferences.Key<Any>, value: Any?) {
    this.edit(SetPreferenceEdit(key, null, value))
}
