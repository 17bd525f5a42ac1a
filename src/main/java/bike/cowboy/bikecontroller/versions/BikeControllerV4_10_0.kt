/*
 * Adds manual-unlock timer reads and writes, a manual-unlock toggle and brake-light sensitivity to
 * the 4.9.0 controller. Each write builds a command object, runs it and drops its reply with
 * ignoreElement, so callers see only completion or error.
 */
package bike.cowboy.bikecontroller.versions

import app.branovel.BrakeLightSensitivityFeature
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timer.ManualUnlockDelay
import timer.ManualUnlockTimeout
import timer.ManualUnlockTimerRead

open class BikeControllerV4_10_0 : BikeControllerV4_9_0() {

    /**
     * The read runs the command's source, not the command itself as the writes do.
     */
    override fun readManualUnlockTimer(): Single<Int> = ManualUnlockTimerRead().source.execute()

    override fun toggleManualUnlock(shouldTurnOn: Boolean): Completable =
            ManualUnlockTimeout(shouldTurnOn).execute().ignoreElement()

    override fun updateBrakeLightSensitivity(sensitivity: Int): Completable =
            BrakeLightSensitivityFeature(sensitivity)
                    .execute()
                    .ignoreElement()

    override fun updateManualUnlockTimer(timerInSecs: Int): Completable =
            ManualUnlockDelay(timerInSecs)
                    .execute()
                    .ignoreElement()
}
