/*
 * Applies a label to a place: kinds 0 and 1 both hand the place and label to the activity as a
 * saved place, while every other kind calls the label update API directly, wraps the logged result
 * as live data and forwards each State to the adapter holder through ListenerNotifier.
 */
package app.search.placeui

import app.places.PlacesRepository
import app.integrations.PlaceType
import app.state.StateObserver
import livedata.LiveDataObservers as LiveDataObserver
import bike.cowboy.api.requests.LabelRequest
import bike.cowboy.app.features.search.SearchActivity
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.toLiveData

class PlaceLabelHandler(
    private val activity: SearchActivity,
    private val kind: Int
) : (Place, String) -> Unit {
    override fun invoke(place: Place, label: String) {
        when (kind) {
            1, 0 -> activity.observePlace(place, label, PlaceType.SAVED)
            else -> {
                // Other kinds send the update directly. A null place id throws, and the adapter
                // holder must be a StateObserver.
                LiveDataObserver.observe(
                    activity.getPlaceViewModel().toLiveData(
                        PlacesRepository.logOnComplete(
                            PlacesRepository.api().updatePlaceLabel(place.id!!, LabelRequest(label))
                        )
                    ),
                    activity, ListenerNotifier(arrayOf<StateObserver>(activity.adapterHolder as StateObserver))
                )
            }
        }
    }
}
