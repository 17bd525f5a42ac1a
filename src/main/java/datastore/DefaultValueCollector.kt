/*
 * Collector that turns each Preferences snapshot into the value stored under one key, and emits
 * defaultValue when that key is missing.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DefaultValueCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = (value as Preferences).get(key) ?: defaultValue
        downstream.emit(result as Any?)
    }
}
