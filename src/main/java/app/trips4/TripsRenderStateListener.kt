/*
 * Applies each trips state to the history screen. It forwards the state to every observer and
 * rebinds swipe-to-refresh to that state. When the state carries a page, it appends that page's
 * rows to the header adapter. Rows are added per section as a header followed by trip rows, and a
 * header is skipped if the adapter already holds it from an earlier page.
 */
package app.trips4

import app.componentupdate.MultiActionLambda
import app.format.DateStyle
import app.list.diff.ListDiffer
import app.ui.header.HeaderItem
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.state.StateObserver
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.coreui.State

internal class TripsRenderStateListener(
    private val listeners: Array<StateObserver>,
    private val fragment: TripsHistoryFragment,
) : Function1<State<TripsRenderer>, Unit> {
    override fun invoke(state: State<TripsRenderer>) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
        val renderer = state.tryGetData()
        // A new refresh listener is set for each state, so a pull acts on the latest state.
        val refreshListener = RefreshListener(
            fragment = fragment,
            state = state,
        )
        fragment.binding.swipeRefresh.setOnRefreshListener(refreshListener)
        // Pull-to-refresh is off during loading or error and on for any other state.
        fragment.binding.swipeRefresh.isEnabled = state !is State.Error && state !is State.Loading
        // Without data, the list is left unchanged.
        if (renderer == null) {
            return
        }
        // The footer is cleared before any rows are appended.
        fragment.footerAdapter.clear()
        val items = mutableListOf<ListItem>()
        for (entry in renderer.trips.entries) {
            val weekListItem = HeaderItem(entry.key)
            // A week header is only added once, even across pages
            val weekItems = if (fragment.headerAdapter.items.contains(weekListItem)) {
                emptyList()
            } else {
                listOf(weekListItem)
            }
            val trips = entry.value.map { item ->
                TripMapItem(
                    renderer = item,
                    dateStyle = DateStyle.TIME_SHORT,
                    action = MultiActionLambda(13, fragment, item),
                )
            }
            items.addAll(weekItems + trips)
        }
        // The new rows are appended after the adapter's current items instead of replacing them,
        // so earlier pages stay in place.
        ListDiffer.set(fragment.headerAdapter, fragment.headerAdapter.items + items, true)
    }
}
