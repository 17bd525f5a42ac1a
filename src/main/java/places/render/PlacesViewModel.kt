package places.render

import app.adapters.TaggedWrapper
import androidx.lifecycle.MutableLiveData
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.ReactiveViewModel
import app.integrations.PlaceType
import app.places.PlacesRepository

class PlacesViewModel : ReactiveViewModel() {

    @JvmField
    val rendererList = MutableLiveData<List<PlaceRenderer>>()

    /**
     * The subscription starts at construction, so rendererList fills without any call.
     */
    init {
        PlacesRepository.placesStream()
            .map(PlacesToRenderers.DEFAULT_MAPPER)
            .observableToLiveData(rendererList)
    }

    /**
     * andThen reads the places stream only after the save completes, so the mapped result includes
     * the saved place.
     */
    fun savePlace(place: Place, label: String?, placeType: PlaceType?): MutableLiveData<Any?> {
        return singleToLiveData(
            PlacesRepository
                .savePlace(place, label, placeType)
                .andThen(PlacesRepository.placesStream().S())
                .map(TaggedWrapper(place, 21)),
            null,
            null
        )
    }

    fun loadPlace(place: Place): MutableLiveData<Any?> {
        // Requires place.id. A null id throws before any request is made.
        return completableToLiveData(PlacesRepository.logOnComplete(PlacesRepository.api.deletePlace(place.id!!)))
    }

}
