/*
 * Handles clicks on trip history rows. Kind 0 opens the trip's details, and any other kind opens
 * the trip actions sheet. Both paths act only on TripMapItem rows and return true for them. Other
 * rows, such as headers, return false and leave the click unhandled.
 */
package app.trips4

import android.view.View
import app.callbacks.ActionCallback
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.GenericItem as ListItem
import app.model.TrackRegistry
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import bike.cowboy.app.features.trips.history.TripsHistoryFragment

internal class TripsItemClickHandler(
    private val fragment: TripsHistoryFragment,
    private val kind: Int,
) : (View?, IAdapter<ListItem>, ListItem, Int) -> Boolean {
    /** A tap opens the trip's details; a long press opens its actions sheet. */
    constructor(fragment: TripsHistoryFragment, isLongClick: Boolean = false) : this(fragment, if (isLongClick) 1 else 0)

    override fun invoke(
        view: View?,
        context: IAdapter<ListItem>,
        item: ListItem,
        position: Int,
    ): Boolean {
        // Any kind other than 0 takes the long-press branch.
        return when (kind) {
            0 -> {
                if (item is TripMapItem) {
                    val trip = item.model.trip
                    // The trip is passed together with its ID, and the fragment's registered
                    // launcher starts the details screen with these args.
                    val args = TripDetailsActivity.Args(
                        tripId = trip.id,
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
                    // Reports the report-issue action from the history screen to every registered
                    // tracker before the sheet is shown.
                    for (tracker in TrackRegistry.listeners) {
                        tracker.track("action.trips.report_issue", "screen" to "history")
                    }
                    fragment.binding.apply {
                        // The dismissal callback and action listener are attached before render
                        // and collapse, so they are in place when the sheet appears.
                        // Dismissing the sheet clears the row's selection.
                        draggableView.onDismissed = { TripsHistoryFragment.notifyItemInserted(fragment, item) }
                        // The action listener captures the fragment, the long-pressed row and this
                        // binding, and it replaces any listener set by an earlier long press.
                        fragment.tripsLazy.listener = ActionCallback(fragment, item, this, 18)
                        fragment.tripsLazy.render(item.model)
                        draggableView.collapse()
                    }
                    // The actions screen view is recorded only after the sheet has been rendered
                    // and collapsed.
                    TrackRegistry.setTrack(fragment, "screenview.trips.actions")
                    true
                } else {
                    false
                }
            }
        }
    }
}
