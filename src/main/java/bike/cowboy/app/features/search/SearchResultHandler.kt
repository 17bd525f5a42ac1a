/*
 * Opens a bottom sheet for the result's place through SearchActivity.openBottomSheetDelayed,
 * passing along the source the place came from.
 */
package bike.cowboy.app.features.search

import places.render.PlaceRenderer as PlaceSheet

class SearchResultHandler(private val activity: SearchActivity) : (PlaceSearchViewModel.Result) -> Unit {
  override fun invoke(it: PlaceSearchViewModel.Result) {
    SearchActivity.openBottomSheetDelayed(activity, PlaceSheet(it.place), it.source)
  }
}
