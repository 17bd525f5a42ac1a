/*
 * Passes the place and label from the name dialog unchanged to the onAdd handler of the given
 * PlaceNameDialog.
 */
package app.search.placeui

import bike.cowboy.business.models.Place

class PlaceAddCallback(
    private val dialog: PlaceNameDialog,
    private val type: Int,
) : (Place, String) -> Unit {

    override fun invoke(
        place: Place,
        label: String,
    ) {
        val handler = dialog.onAdd
        handler.invoke(place, label)
    }
}
