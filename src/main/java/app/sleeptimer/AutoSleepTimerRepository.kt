/*
 * Sends a sleep timeout to the first controller from BatteryFactory and casts that controller's
 * reply to Single<Any>.
 */
package app.sleeptimer

import app.bike.facade.BatteryFactory
import io.reactivex.rxjava3.core.Single

class AutoSleepTimerRepository(private val factory: BatteryFactory) : AutoSleepApi {
    override fun updateAutoSleepTimer(timeout: Int): Single<Any> {
        return factory.firstController().flatMap { controller -> controller.updateAutoSleepTimer(timeout) as Single<Any> }
    }
}
