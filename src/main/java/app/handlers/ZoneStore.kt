package app.handlers

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * All trips share one stored map, keyed by trip id.
 */
class ZoneStore(private val dataStore: DataStore<Map<Int, List<Any>>>) {

    suspend fun putEntry(tripId: Int, entries: Any) {
        dataStore.updateData(CacheGate(tripId, entries))
    }

    suspend fun removeEntry(tripId: Int) {
        dataStore.updateData(EntryRemover(tripId))
    }

    /**
     * A trip with no stored entries yields an empty list, never null.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getEntries(tripId: Int): List<Any> =
        (TradeInViewModel(dataStore.data, tripId).first() as List<Any>?) ?: emptyList()

    companion object Factory{
        fun typeOf(elementClass: Class<*>): java.lang.reflect.ParameterizedType {
            val listType = List::class.java
            val mapType = Map::class.java
            val listResponse = com.squareup.moshi.Types.newParameterizedType(listType, elementClass)
            return com.squareup.moshi.Types.newParameterizedType(mapType, Int::class.javaObjectType, listResponse)
        }
    }


}
