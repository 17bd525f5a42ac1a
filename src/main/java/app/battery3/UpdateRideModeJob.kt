/*
 * Saves a level and ride mode pair by reading the stored battery and replacing its main level,
 * ride mode and update time (set to now). It then writes the battery back, and all other fields
 * keep their stored values.
 */
package app.battery3

import bike.cowboy.corebusiness.battery.BatteryDataRepository
import bike.cowboy.corebusiness.battery.RideMode
import bike.cowboy.corebusiness.battery.toBattery
import bike.cowboy.corebusiness.battery.toProtobuf
import java.time.ZonedDateTime

class UpdateRideModeJob(private val state: Pair<Int, RideMode>) {
    suspend fun run() {
        val battery = BatteryDataRepository.get().toBattery()
        val (level, rideMode) = state
        BatteryDataRepository.update(
            battery.copy(mainLevel = level, updateDateTime = ZonedDateTime.now(), rideMode = rideMode)
                .toProtobuf()
        )
    }
}
