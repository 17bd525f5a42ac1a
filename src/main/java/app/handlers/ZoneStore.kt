/*
 * Keeps a per-trip list of entries in a DataStore that holds one map from trip id to list, and
 * appends to, removes or reads one trip's list. The companion builds Moshi reflection types for a
 * list and for that map shape, for use by adapters.
 */
package app.handlers

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

class ZoneStore<T>(private val dataStore: DataStore<Map<Int, List<T>>>) {

    /** Adds [entry] after the entries already stored for [tripId]. */
    suspend fun putEntry(tripId: Int, entry: T) {
        // A trip with no list starts from empty, so its first entry gives a one-element list.
        dataStore.updateData { it + (tripId to it[tripId].orEmpty() + entry) }
    }

    suspend fun removeEntry(tripId: Int) {
        dataStore.updateData { it - tripId }
    }

    suspend fun getEntries(tripId: Int): List<T> =
        dataStore.data.first()[tripId] ?: emptyList()

    companion object Factory{
        /** The type of a List of [elementClass], for the adapters of list stores. */
        fun listType(elementClass: Class<*>): java.lang.reflect.ParameterizedType =
            com.squareup.moshi.Types.newParameterizedType(List::class.java, elementClass)

        // Gives Map<Integer, List<elementClass>>, using the boxed key type.
        fun typeOf(elementClass: Class<*>): java.lang.reflect.ParameterizedType {
            val listType = List::class.java
            val mapType = Map::class.java
            val listResponse = com.squareup.moshi.Types.newParameterizedType(listType, elementClass)
            return com.squareup.moshi.Types.newParameterizedType(mapType, Int::class.javaObjectType, listResponse)
        }
    }


}
