/*
 * Wraps a place and its navigation source in a PlaceSearchViewModel.Result and passes it to the
 * SearchActivity's returnResult.
 */
package bike.cowboy.app.features.search

import app.model.MapNavigationSource
import bike.cowboy.business.models.Place

class SearchPlaceCallback(private val activity: SearchActivity) : (Place, MapNavigationSource) -> Unit {
  override fun invoke(place: Place, source: MapNavigationSource) {
    activity.returnResult(PlaceSearchViewModel.Result(place, source))
  }
}
