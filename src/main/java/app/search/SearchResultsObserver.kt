/*
 * Renders search-state changes into the fragment's list after every observer renders the state. A
 * success with places scrolls to the top, puts one place cell per place into historySection and a
 * single PlaceHeaderItem into resultsSection, so the header follows the places. A success with no
 * places clears both sections and shows the empty view. Any other state clears only
 * resultsSection.
 */
package app.search

import android.view.View
import app.common.util.locationToLatLng
import app.core.AppContext
import location.LocationProviders
import app.state.StateObserver
import bike.cowboy.coreui.State
import bike.cowboy.business.models.Place
import places.render.PlaceCell
import places.render.PlaceRenderer

class SearchResultsObserver(
    private val observers: Array<StateObserver>,
    private val fragment: PlaceSearchFragment
) : (State<*>) -> Unit {
    override operator fun invoke(state: State<*>) {
        observers.forEach { it.render(state) }
        if (state is State.Success<*>) {
            // Success data must be a Pair of the query and the place list; any other shape throws.
            val places = (state.data as Pair<*, *>).second as List<Place>
            // The empty view is VISIBLE for zero places and GONE otherwise.
            fragment.binding.placeSearchEmptyRoot.root.setVisibility(if (places.isEmpty()) View.VISIBLE else View.GONE)
            val isEmpty = places.isEmpty()
            val resultsSection = fragment.resultsSection
            val historySection = fragment.historySection
            if (isEmpty) {
                historySection.clear()
                resultsSection.clear()
            } else {
                fragment.binding.placeSearchResults.scrollToPosition(0)
                val items = places.map { place ->
                    // The device location is only read when fine location access is granted.
                    val location = if (androidx.core.content.ContextCompat.checkSelfPermission(AppContext.get(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        LocationProviders.lastKnownLocation()
                    } else {
                        null
                    }
                    PlaceCell(PlaceRenderer(place), location?.locationToLatLng(), false)
                }
                historySection.setNewList(items, true)
                resultsSection.setNewList(listOf(PlaceHeaderItem()), true)
            }
        } else {
            // Non-success states leave historySection as it was, so earlier place cells stay
            // listed.
            fragment.resultsSection.clear()
        }
    }
}
