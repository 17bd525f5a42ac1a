package app.battery.mapping

import androidx.lifecycle.MutableLiveData
import app.animation.AnimationHelper
import app.battery3.BatteryUpdater
import bike.cowboy.app.features.dashboard.battery.BatteryRenderer
import bike.cowboy.coreui.ReactiveViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * Combines the battery stream and the plugged-in stream of [BatteryUpdater]
 * into a single [BatteryRenderer] using [Observable.combineLatest].
 */
class BatteryViewModel : ReactiveViewModel() {
    /**
     * LiveData that emits a [BatteryRenderer] every time either stream emits,
     * built through [BatteryRenderFunction].
     */
    val batteryState: MutableLiveData<BatteryRenderer>

    init {
        // combineLatest stays silent until both sources have emitted once, then re-emits whenever
        // either one changes.
        val observable =
            Observable.combineLatest(
                AnimationHelper.withInitialValue(
                    BatteryUpdater.listenBatteryChanges(),
                ),
                AnimationHelper.withInitialValue(
                    BatteryUpdater.pluggedInState,
                ),
                BatteryRenderFunction,
            )
        // Assigned once in init, so batteryState is set before any observer can read it.
        batteryState = observableToLiveData(observable)
    }
}
