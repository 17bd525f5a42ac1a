package app.tordaza

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import bike.cowboy.corebusiness.battery.RideMode
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch

/**
 * The ride mode tile: shows the bike's ride mode and moves it on when the tile is tapped.
 */
class AssistanceViewModel : ReactiveViewModel() {
    /** The ride mode shown on the tile, as a RideModeItem. */
    val rideModeLiveData = MutableLiveData<State<Any>>()

    /** Requested ride modes; the debounce job applies the one left for 500 ms. */
    val modeSubject: BehaviorSubject<RideMode> = BehaviorSubject.create()

    init {
        viewModelScope.launch { RideModeCollectorJob(this@AssistanceViewModel).run() }
        viewModelScope.launch { RideModeDebounceJob(this@AssistanceViewModel).run() }
    }

    /** A tap on the tile: asks for the mode that follows the current one. */
    fun createAssistKindRideModeCase(): LiveData<RideModeItem> =
        liveData { RideModeLiveDataJob(false, this@AssistanceViewModel).run(this) }
}
