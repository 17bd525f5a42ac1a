/*
 * Runs when a delete dialog is confirmed and routes the place to one of the PlaceNameDialog's
 * delete handlers according to type.
 */
package app.search.placeui

import app.model.TrackRegistry
import bike.cowboy.business.models.Place
import com.afollestad.materialdialogs.MaterialDialog

class PlaceDeleteCallback(
    private val dialog: PlaceNameDialog,
    private val place: Place,
    private val type: Int,
) : (MaterialDialog) -> Unit {

    override fun invoke(dialogFragment: MaterialDialog) {
        when (type) {
            // Type 0 is a favorite: every registered listener gets the delete_favorite event
            // before onDeleteFavorite runs. Any other type goes straight to onDeleteHistory.
            0 -> {
                val listeners = TrackRegistry.listeners
                for (listener in listeners) {
                    listener.trackEvent("action.places.delete_favorite")
                }
                val confirmHandler = dialog.onDeleteFavorite
                confirmHandler.invoke(place)
            }
            else -> {
                val cancelHandler = dialog.onDeleteHistory
                cancelHandler.invoke(place)
            }
        }
    }
}
