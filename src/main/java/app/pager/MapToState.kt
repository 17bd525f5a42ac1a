/*
 * Wraps an incoming Map and the store into a MapState; input that is not a Map fails the cast.
 */
package app.pager

import saving.SaverStore

class MapToState(
    val store: SaverStore,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val map = p1 as Map<*, *>
        return MapState(store, map)
    }
}
