package places.render

import async.awaitCompletion
import bike.cowboy.business.models.Place
import app.integrations.PlaceType
import app.places.PlacesRepository

class SetHomePlaceAction(private val place: Place) {

    /**
     * Saves with no label and suspends until the save completes.
     */
    suspend fun invoke() {
        PlacesRepository.savePlace(place, null, PlaceType.HOME).awaitCompletion()
    }
}
