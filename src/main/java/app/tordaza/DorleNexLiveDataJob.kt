package app.tordaza

import androidx.lifecycle.LiveDataScope
import app.battery.ride.DorleNexState
import bike.cowboy.coreui.State

class DorleNexLiveDataJob(
    private val ecoEnabled: Boolean,
    private val owner: AssistanceViewModel
) {

    suspend fun run(scope:LiveDataScope<DorleNexItem>) {
        val mode = DorleNexState.resolveDorleNex(DorleNexState.dorleNexFlow.value, ecoEnabled)
        owner.dorleNexLiveData.postValue(State.Success(DorleNexItem(mode)))
        // Feeding modeSubject makes the debounce job apply this resolved mode after 500 ms.
        owner.modeSubject.onNext(mode)
        scope.emit(DorleNexItem(mode))
    }
}
