package timer

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import io.reactivex.rxjava3.core.Completable

class ManualUnlockTimerUpdater(
        private val factory: BatteryFactory)
    : ManualUnlockApi {

    override fun updateManualUnlockTimer(timeout: Int): Completable {
        // Throws ClassCastException unless factory is a BikeControllerSelector; the controller of
        // the bike's firmware writes the timer.
        return (factory as BikeControllerSelector).firstController().flatMapCompletable { controller ->
            controller.updateManualUnlockTimer(timeout)
        }
    }

}
