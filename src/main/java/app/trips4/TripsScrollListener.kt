/*
 * Watches the trip history list. When scrolling comes to rest, it reports how many days back the
 * top trip row is. On every scroll step, it shows or hides the up button.
 */
package app.trips4

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.TrackRegistry
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import ui.view.setFabVisible

internal class TripsScrollListener(
    val layoutManager: LinearLayoutManager,
    private val fragment: TripsHistoryFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        // Only the idle state reports, so each time the list comes to rest it sends one event
        // instead of one per frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val position = layoutManager.findFirstVisibleItemPosition()
        val item = fragment.concatAdapter.getItem(position)
        // Nothing is reported when the top row is a header or any other non-trip item.
        if (item is TripMapItem) {
            val daysAgo = item.model.daysAgo
            for (tracker in TrackRegistry.listeners) {
                tracker.track(
                    "action.trips.history.scroll",
                    "days_ago" to daysAgo,
                )
            }
        }
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // The up button shows only when the first visible position exceeds 5. For example, 6
        // shows it and 5 hides it.
        val showButton = layoutManager.findFirstVisibleItemPosition() > 5
        // This runs on every scroll step, so the button keeps up with the position continuously.
        fragment.binding.actionButton.setFabVisible(showButton)
    }
}
