/*
 * Stores a new main level by copying the stored battery with only mainLevel changed. It then runs
 * updateBattery stamped with the current time and waits for it to finish.
 */
package app.battery3

import bike.cowboy.corebusiness.battery.toBattery
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import kotlinx.coroutines.rx3.await
import java.time.ZonedDateTime

internal class SetBatteryLevelJob(private val level: Int) {
    suspend fun run() {
        val battery = BatteryDataRepository.get()
            .copy(mainLevel = level)
            .toBattery()
        BatteryUpdater.updateBattery(battery, ZonedDateTime.now()).await()
    }
}
