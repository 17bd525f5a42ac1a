package app.tordaza

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import bike.cowboy.corebusiness.battery.DorleNex
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch

/**
 * The ride mode tile: shows the bike's ride mode and moves it on when the tile is tapped.
 */
class AssistanceViewModel : ReactiveViewModel() {
    /** The ride mode shown on the tile, as a DorleNexItem. */
    val dorleNexLiveData = MutableLiveData<State<Any>>()

    /** Requested ride modes; the debounce job applies the one left for 500 ms. */
    val modeSubject: BehaviorSubject<DorleNex> = BehaviorSubject.create()

    init {
        viewModelScope.launch { DorleNexCollectorJob(this@AssistanceViewModel).run() }
        viewModelScope.launch { DorleNexDebounceJob(this@AssistanceViewModel).run() }
    }

    /** A tap on the tile: asks for the mode that follows the current one. */
    fun createAssistKindDorleNexCase(): LiveData<DorleNexItem> =
        liveData { DorleNexLiveDataJob(false, this@AssistanceViewModel).run(this) }
}
