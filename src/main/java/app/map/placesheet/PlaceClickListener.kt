/*
 * Handles a click on the sheet's primary button. A place that is present is loaded. Otherwise, the
 * rendered place is saved as a saved place under its title.
 */
package app.map.placesheet

import android.view.View
import androidx.lifecycle.Observer
import bike.cowboy.business.models.Place
import app.integrations.PlaceType
import places.render.PlaceRenderer
import java.util.Optional

internal class PlaceClickListener(
    private val placeOptional: Optional<Place>,
    private val controller: PlaceSheetController,
    private val placeItem: PlaceRenderer,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (placeOptional.isPresent) {
            controller.placesViewModel.loadPlace(placeOptional.get())
        } else {
            // The save result's states are all ignored, and observation of them is tied to the
            // controller's lifecycle owner.
            controller.placesViewModel
                .savePlace(
                    place = placeItem.place,
                    label = placeItem.title,
                    placeType = PlaceType.SAVED,
                ).observe(
                    controller.lifecycleOwner,
                    Observer(IgnoreStateAction),
                )
        }
    }
}
