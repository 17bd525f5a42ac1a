package app.care.servicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.places.PlacesRepository
import bike.cowboy.business.models.Position
import bike.cowboy.coreui.ReactiveViewModel
import kotlinx.coroutines.launch

class LocationViewModel(

) : ReactiveViewModel() {

    val _positions = MutableLiveData<Pair<Position, Boolean>>()

    init {
        val t = PlacesRepository.placesStream()
            .map(ServiceListMapper.homePlaceMapper)
            .doOnNext {
                // Each mapped input starts its own updater coroutine, which is cancelled with
                // viewModelScope.
                viewModelScope.launch { LocationPositionUpdater(this@LocationViewModel).update(it) }
            }

        this.observableToLiveData(t)
    }
}
