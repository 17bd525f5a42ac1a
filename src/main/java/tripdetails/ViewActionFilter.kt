/*
 * Answers an int query about the fragment in one of two modes fixed at construction. Mode 0 treats
 * the value as a position in detailItems. Any other mode treats it as a clicked id, and one id
 * opens the actions sheet.
 */
package tripdetails

import bike.cowboy.app.features.trips.details.TripDetailsFragment
import app.model.TrackRegistry
import app.trips4.TripLineItem

class ViewActionFilter(val fragment: TripDetailsFragment, val mode: Int) : Function1<Int, Boolean> {
    override fun invoke(value: Int): Boolean {
        val a = fragment
        return when (mode) {
            0 -> {
                // false only where a line item is followed by another line item
                val items = a.detailItems.adapterItems
                // For example, with line items at 3 and 4 and none at 5, position 3 gives false
                // and position 4 gives true; a position out of range gives true.
                !(items.getOrNull(value) is TripLineItem) ||
                    items.getOrNull(value) is TripLineItem && !(items.getOrNull(value + 1) is TripLineItem)
            }
            else -> {
                // Only this id is handled: it records the screen view, expands the actions sheet
                // and returns true; every other id returns false.
                if (value == 2131361882) {
                    TrackRegistry.setTrack(
                        a,
                        "screenview.trips.actions"
                    )
                    TripDetailsFragment.Companion
                    a.binding.actionsSheet.expand()
                    true
                } else {
                    false
                }
            }
        }
    }
}
