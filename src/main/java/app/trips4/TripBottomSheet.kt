package app.trips4

import app.format.DateStyle
import app.format.DateTimeText
import app.model.ScreenName
import app.ui.binding.TwoPanelBinding
import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import bike.cowboy.coreui.views.BottomSheetView

/**
 * The actions sheet of one trip. The two cells and the adapter are built on the first render and
 * then reused on every later render.
 */
class TripBottomSheet(val bottomSheet: BottomSheetView, val binding: TwoPanelBinding, val screenName: ScreenName?) {
    /** The delete action; TripMenuAction runs it when the remove cell is tapped. */
    var listener: (() -> Unit)? = null

    val mapSection: Lazy<StatefulView> = lazy { TripMenuAction(this, 2)() as StatefulView }

    val statsSection: Lazy<StatefulView> = lazy { TripMenuAction(this, 3)() as StatefulView }

    val adapter: Lazy<CellListRenderer> = lazy { TripMenuAction(this, 1)() as CellListRenderer }

    fun render(tripRenderer: TripRenderer) {
        bottomSheet.title = tripRenderer.title
        bottomSheet.subtitle = DateTimeText.formatDate(tripRenderer.trip.startedAt, DateStyle.DATETIME_FULL)
        adapter.value.setCoordinators(listOf(mapSection.value, statsSection.value))
        // The remove cell runs the delete listener; the report cell opens the messages screen
        // with this trip's issue.
        mapSection.value.setOnClickListener(TripMenuAction(this, 0))
        statsSection.value.setOnClickListener(ReportIssueAction(this, tripRenderer))
    }

}
