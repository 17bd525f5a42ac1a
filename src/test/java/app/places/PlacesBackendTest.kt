/*
 * Saves a home place, renames it and deletes it, reading each result from the list
 * PlacesRepository publishes rather than from the calls' replies. publishedPlaces waits up to five
 * seconds for a list meeting its condition, so each step waits for its own change.
 */
package app.places

import app.integrations.PlaceType
import backend.BackendTest
import bike.cowboy.api.requests.LabelRequest
import bike.cowboy.business.models.Place
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rider's places: users/me/places. */
class PlacesBackendTest : BackendTest() {

    /** The list PlacesRepository publishes after each change: home, work, then saved places. */
    private fun publishedPlaces(until: (List<Place>) -> Boolean): List<Place> =
        PlacesRepository.placesStream()
            .map { list -> (list as List<*>).map { it as Place } }
            .filter(until)
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()

    @Test
    fun aSavedHomeIsListedRenamedAndDeleted() {
        newRider()
        // A random id, so no place left by an earlier test on the shared backend can match.
        val placeId = "place-${UUID.randomUUID()}"

        PlacesRepository.savePlace(Place(placeId = placeId), "Home", PlaceType.HOME).blockingAwait()
        // Home comes first in the published list, so the wait is on its first entry.
        val home = publishedPlaces { it.first().placeId == placeId }.first()
        assertEquals(PlaceType.HOME, home.type)

        // The search screen's label edit (PlaceLabelHandler)
        PlacesRepository.logOnComplete(PlacesRepository.api().updatePlaceLabel(home.id!!, LabelRequest("Sweet home"))).blockingAwait()
        assertEquals("Sweet home", publishedPlaces { it.first().userLabel == "Sweet home" }.first().userLabel)

        // The places list's delete (PlacesViewModel)
        PlacesRepository.logOnComplete(PlacesRepository.api().deletePlace(home.id!!)).blockingAwait()
        // After the delete the first entry has no placeId, and its id must be null as well.
        assertNull(publishedPlaces { it.first().placeId == null }.first().id)
    }
}
