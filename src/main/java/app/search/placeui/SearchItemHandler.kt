/*
 * Handles taps on place list items for SearchActivity and returns true for every click, so each
 * one is reported as consumed.
 */
package app.search.placeui

import android.view.View
import app.model.MapNavigationSource
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import bike.cowboy.app.features.search.PlaceSearchViewModel
import bike.cowboy.app.features.search.SearchActivity
import datastore.isTrue
import places.render.ActionRow
import places.render.PlaceItem

/**
 * Handles clicks on place list items; [kind] selects which of the two handlers runs.
 */
class SearchItemHandler(
    private val activity: SearchActivity,
    private val kind: Int,
) : (View?, IAdapter<GenericItem>, GenericItem, Int) -> Boolean {
    override fun invoke(view: View?, context: IAdapter<GenericItem>, item: GenericItem, index: Int): Boolean {
        when (kind) {
            0 -> {
                val launcher = activity.placeSelectorLauncher
                when {
                    // Order matters here. A PlaceItem with a missing address launches the place
                    // selector for that place before the generic PlaceItem branch can return it.
                    // An ActionRow launches the selector with null, and any other PlaceItem is
                    // returned to the caller with source SAVED.
                    item is PlaceItem && item.model.isAddressMissing.isTrue() ->
                        launcher.launch(item.model.place)
                    item is ActionRow -> launcher.launch(null)
                    item is PlaceItem -> {
                        val result = PlaceSearchViewModel.Result(item.model.place, MapNavigationSource.SAVED)
                        activity.returnResult(result)
                    }
                }
            }
            else -> {
                // For any other kind, only PlaceItems act: they open the place bottom sheet after
                // a delay, also with source SAVED. Other items do nothing but are still consumed.
                if (item is PlaceItem) {
                    SearchActivity.openBottomSheetDelayed(activity, item.model, MapNavigationSource.SAVED)
                }
            }
        }
        return true
    }
}
