/*
 * Returns the MapState's map, or null in place of an empty map.
 */
package app.pager

import saving.SaverScope

object NullIfEmptyMap : Function2<SaverScope, MapState, Map<*, *>?> {
    override fun invoke(scope: SaverScope, state: MapState): Map<*, *>? {
        val map = state.map()
        return if (map.isEmpty()) null else map
    }
}
