/*
 * Maps each Preferences snapshot to the value stored under one key, and passes null downstream
 * when the key is absent.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KeyValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<Any>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = (value as Preferences).get(key)
        downstream.emit(result as Any?)
    }
}
