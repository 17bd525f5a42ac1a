package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The value of one key in each Preferences that upstream emits, or defaultValue where the key is
 * absent.
 */
class DefaultValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Any>,
    private val defaultValue: Any
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DefaultValueCollector(collector, key, defaultValue))
    }
}
