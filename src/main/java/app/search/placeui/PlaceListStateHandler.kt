/*
 * Forwards each State to all observers and, when it carries a list of PlaceRenderer, diffs the
 * header items to one PlaceItem per renderer and resets the content items to a single ActionRow.
 */
package app.search.placeui

import app.state.StateObserver
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.coreui.State
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import places.render.ActionRow
import places.render.PlaceItem
import places.render.PlaceRenderer

class PlaceListStateHandler(
    private val listeners: Array<StateObserver>,
    private val activity: SearchActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as State<*>
        listeners.forEach { it.onState(state) }
        val data = state.tryGetData()
        if (data != null) {
            val list = data as List<PlaceRenderer>
            val act = activity
            // An empty list clears the headers but still leaves the action row in the content
            // items.
            FastAdapterDiffUtil.set(act.headerItems, list.map { PlaceItem(it) })
            FastAdapterDiffUtil.set(act.contentItems, listOf(ActionRow()))
        }
    }
}
