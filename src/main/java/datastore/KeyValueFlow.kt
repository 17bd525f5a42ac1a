package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The value of one key in each Preferences that upstream emits, null where the key is absent.
 */
class KeyValueFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Any>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(KeyValueCollector(collector, key))
    }
}
