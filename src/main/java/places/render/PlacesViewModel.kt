package places.render

import app.adapters.TaggedWrapper
import androidx.lifecycle.MutableLiveData
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import app.integrations.PlaceType
import app.places.PlacesRepository
import java.util.Optional

class PlacesViewModel : ReactiveViewModel() {

    @JvmField
    val renderers = MutableLiveData<State<Any>>()

    /**
     * The subscription starts at construction, so renderers fills without any call.
     */
    init {
        PlacesRepository.placesStream()
            .map(PlacesToRenderers.DEFAULT_MAPPER)
            .observableToLiveData(renderers)
    }

    /**
     * andThen reads the places stream only after the save completes; the result is the saved place,
     * from the first list that holds it (the refetch that the save starts).
     */
    fun savePlace(place: Place, label: String?, placeType: PlaceType?): MutableLiveData<State<Any>> {
        return singleToLiveData(
            PlacesRepository
                .savePlace(place, label, placeType)
                .andThen(PlacesRepository.placesStream().mapOptional { TaggedWrapper(place, 21).apply(it) as Optional<Any> }.firstOrError()),
            null,
            null
        )
    }

    fun loadPlace(place: Place): MutableLiveData<State<Any>> {
        // Requires place.id. A null id throws before any request is made.
        return PlacesRepository.logOnComplete(PlacesRepository.api().deletePlace(place.id!!)).completableToLiveData()
    }

}
