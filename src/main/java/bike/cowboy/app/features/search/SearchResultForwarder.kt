/*
 * Forwards a search result to SearchActivity.returnResult, throwing NullPointerException when it
 * is null.
 */
package bike.cowboy.app.features.search

class SearchResultForwarder(private val activity: SearchActivity) : (PlaceSearchViewModel.Result?) -> Unit {
  override fun invoke(it: PlaceSearchViewModel.Result?) {
    activity.returnResult(it!!)
  }
}
