package app.tordaza

import app.battery.ride.DorleNexState
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DorleNexCollectorJob(private val owner: AssistanceViewModel) {

    suspend fun run() {
        // Consecutive equal modes are dropped, so only changes reach dorleNexLiveData while this
        // suspends.
        DorleNexState.dorleNexFlow
            .distinctUntilChanged { old, new -> old == new }
            .map { DorleNexItem(it) }
            .collect {
                owner.dorleNexLiveData.postValue(State.Success(it))
            }
    }
}
