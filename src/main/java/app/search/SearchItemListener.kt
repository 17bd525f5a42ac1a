/*
 * Handles clicks on place-search list items: kind 0 posts the tapped place to suggestions, any
 * other kind posts the long-pressed place to results. Only PlaceCell items are acted on.
 */
package app.search

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import android.view.View
import app.model.MapNavigationSource
import bike.cowboy.app.features.search.PlaceSearchViewModel
import places.render.PlaceCell

class SearchItemListener(
    private val fragment: PlaceSearchFragment,
    private val kind: Int
) : (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean {
    override operator fun invoke(
        view: View?,
        adapter: IAdapter<GenericItem>,
        item: GenericItem,
        position: Int
    ): Boolean {
        when (kind) {
            0 -> {
                // A tap on a non-place item returns false, reporting the click as not consumed.
                val cell = item as? PlaceCell ?: return false
                fragment.viewModel.suggestions.postValue(
                    PlaceSearchViewModel.Result(
                        cell.model.place,
                        if (cell.showDistance) MapNavigationSource.HISTORY else MapNavigationSource.SEARCH
                    )
                )
            }
            else -> {
                // Unlike a tap, a long press on a non-place item still returns true and consumes
                // the event.
                val cell = item as? PlaceCell ?: return true
                fragment.viewModel.results.postValue(
                    PlaceSearchViewModel.Result(cell.model.place, MapNavigationSource.SEARCH)
                )
            }
        }
        return true
    }
}
