package app.care.servicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.places.PlacesRepository
import bike.cowboy.business.models.Position
import bike.cowboy.coreui.ReactiveViewModel
import kotlinx.coroutines.launch
import java.util.Optional

class LocationViewModel(

) : ReactiveViewModel() {

    val _positions = MutableLiveData<Pair<Position, Boolean>>()

    /** The position to search around, and whether it was picked by hand. */
    val positions: MutableLiveData<Pair<Position, Boolean>>
        get() = _positions

    init {
        val t = PlacesRepository.placesStream()
            .map(ServiceListMapper.homePlaceMapper)
            .doOnNext {
                // Each home position starts its own updater coroutine, which is cancelled with
                // viewModelScope. Without a home place nothing is posted.
                val home = (it as Optional<*>).let { o -> if (o.isPresent) o.get() as Position else null }
                if (home != null) viewModelScope.launch { LocationPositionUpdater(this@LocationViewModel).update(home) }
            }

        t.observableToLiveData()
    }

    /** Called when a screen starts collecting [positions]; the places stream already runs from init. */
    fun onLoadStarted() = Unit
}
