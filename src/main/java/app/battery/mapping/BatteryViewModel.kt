package app.battery.mapping

import androidx.lifecycle.MutableLiveData
import app.battery3.BatteryUpdater
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import bike.cowboy.coreui.observableToLiveData
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable

/**
 * Combines the battery stream and the plugged-in stream of [BatteryUpdater]
 * into a single [BatteryRenderer] using [Observable.combineLatest].
 */
class BatteryViewModel : ReactiveViewModel() {
    /**
     * LiveData that emits a [BatteryRenderer] every time either stream emits,
     * built through [BatteryRenderFunction].
     */
    val batteryState: MutableLiveData<State<Any>>

    init {
        // combineLatest stays silent until both sources have emitted once, then re-emits whenever
        // either one changes.
        val observable =
            Observable.combineLatest(
                BatteryUpdater.listenBatteryChanges().asObservable(),
                BatteryUpdater.pluggedInState.asObservable(),
                BatteryRenderFunction,
            )
        // Assigned once in init, so batteryState is set before any observer can read it.
        batteryState = observableToLiveData(observable)
    }
}
