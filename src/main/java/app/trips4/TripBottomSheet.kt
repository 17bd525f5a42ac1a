package app.trips4

import app.format.DateStyle
import app.format.DateTimeText
import app.model.ScreenName
import app.ui.binding.TwoPanelBinding
import app.ui.rows.CellListRenderer
import app.ui.widgets.StatefulView
import bike.cowboy.coreui.views.BottomSheetView
import kotlin.jvm.internal.Lambda

/**
 * The sections and the adapter are built on the first render and then reused on every later
 * render.
 */
class TripBottomSheet(val bottomSheet: BottomSheetView, val binding: TwoPanelBinding, val screenName: ScreenName) {
    var listener: Lambda<*>? = null

    val mapSection: Lazy<StatefulView> = lazy { MapSectionItem() }

    val statsSection: Lazy<StatefulView> = lazy { StatsSectionItem() }

    val adapter: Lazy<CellListRenderer> = lazy { CellListRenderer() }

    fun render(tripRenderer: TripRenderer) {
        bottomSheet.setTitle(tripRenderer.title)
        bottomSheet.setSubtitle(DateTimeText.formatDate(tripRenderer.trip.startedAt, DateStyle.DATETIME_FULL))
        adapter.value.setCoordinators(listOf(mapSection.value, statsSection.value))
        // One untyped listener serves both clicks. The map click fires it only as a no-argument
        // function, and the stats click only as a one-argument function. Any other shape does
        // nothing.
        mapSection.value.setOnClick { (listener as? Function0<*>)?.invoke() }
        statsSection.value.setOnClick { (listener as? Function1<TripRenderer, *>)?.invoke(tripRenderer) }
    }

}
