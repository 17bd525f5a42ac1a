package app.trips4

import android.view.View
import app.callbacks.ActionCallback
import app.componentupdate.MultiActionLambda
import app.list.base.ListContext
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.model.TrackRegistry
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import bike.cowboy.app.features.trips.history.TripsHistoryFragment

internal class TripsItemClickHandler(
    private val fragment: TripsHistoryFragment,
    private val kind: Int,
) : (View?, ListContext, ListItem, Int) -> Boolean {
    override fun invoke(
        view: View?,
        context: ListContext,
        item: ListItem,
        position: Int,
    ): Boolean {
        // Kind 0 opens trip details and any other kind opens the actions sheet. Non-trip items
        // return false, leaving the click unconsumed.
        return when (kind) {
            0 -> {
                if (item is TripMapItem) {
                    val trip = item.renderer.trip
                    val args = TripDetailsActivity.Args(
                        id = trip.id,
                        trip = trip,
                    )
                    fragment.tripDetailsLauncher.launch(args)
                    true
                } else {
                    false
                }
            }

            else -> {
                if (item is TripMapItem) {
                    for (tracker in TrackRegistry.listeners) {
                        tracker.track("action.trips.report_issue", "screen" to "history")
                    }
                    fragment.binding.apply {
                        // The dismissal callback and action listener are attached before render
                        // and collapse, so they are in place when the sheet appears.
                        bottomSheet.setOnDismissed(MultiActionLambda(14, fragment, item))
                        fragment.tripsLazy.value.listener = ActionCallback(fragment, item, this, 18)
                        fragment.tripsLazy.value.render(item.renderer)
                        bottomSheet.collapse()
                    }
                    TrackRegistry.setTrack(fragment, "screenview.trips.actions")
                    true
                } else {
                    false
                }
            }
        }
    }
}
