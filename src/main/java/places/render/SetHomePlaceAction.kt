/*
 * Saves the place as HOME with no label and suspends until the save completes; a failed save is
 * thrown as an exception.
 */
package places.render

import kotlinx.coroutines.rx3.await as awaitCompletion
import bike.cowboy.business.models.Place
import app.integrations.PlaceType
import app.places.PlacesRepository

class SetHomePlaceAction(private val place: Place) {

    suspend fun invoke() {
        PlacesRepository.savePlace(place, null, PlaceType.HOME).awaitCompletion()
    }
}
