/*
 * Implements PcbUpdateApi by taking the first controller from the factory and applying a register
 * action to it. Each method attaches its own error fallback, named after the method, so failures
 * from getting the controller or running the action are handed to that fallback.
 */
package firmware.registers

import app.autounlock2.ToggleUpdate
import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector as BatteryFactoryImpl
import app.errors.NamedErrorHandler
import app.ui.click.ErrorFallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class PcbUpdateApiImpl(@JvmField val factory: BatteryFactory) : PcbUpdateApi {
    override fun readUpdateError(): Single<Int> {
        val single: Single<Int> =
            (factory as BatteryFactoryImpl).firstController()
                .flatMap(RegisterActionFunction.READ_UPDATE_ERROR as Function<Any, Single<Int>>)
        val res: Single<Int> =
            single.onErrorResumeNext(ErrorFallback(-1, "readUpdateError"))
        return res
    }

    override fun resetPcb(): Completable {
        val completable: Completable =
            (factory as BatteryFactoryImpl).firstController()
                .flatMapCompletable(RegisterActionFunction.RESET_PCB as Function<Any, Completable>)
        val res: Completable =
            completable.onErrorResumeNext(NamedErrorHandler("resetPcb", 5))
        return res
    }

    override fun toggleUpdateState(mode: Boolean): Completable {
        val completable: Completable =
            (factory as BatteryFactoryImpl).firstController()
                .flatMapCompletable(ToggleUpdate(mode, 1))
        val res: Completable =
            completable.onErrorResumeNext(NamedErrorHandler("toggleUpdateState", 5))
        return res
    }
}
