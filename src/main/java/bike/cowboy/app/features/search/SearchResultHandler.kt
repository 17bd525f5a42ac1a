package bike.cowboy.app.features.search

import placeui.PlaceSheet

/**
 * Opens the result in a place sheet instead of returning it.
 */
class SearchResultHandler(private val activity: SearchActivity) : (PlaceSearchViewModel.Result) -> Unit {
  override fun invoke(it: PlaceSearchViewModel.Result) {
    activity.openBottomSheetDelayed(PlaceSheet(it.place), it.source)
  }
}
