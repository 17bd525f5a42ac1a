/*
 * Writes the given battery to BatteryDataRepository with its update time replaced by the supplied
 * time. A null battery makes run return without writing.
 */
package app.battery3

import bike.cowboy.corebusiness.battery.Battery
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import bike.cowboy.corebusiness.battery.toProtobuf
import java.time.ZonedDateTime

internal class UpdateBatteryJob(private val battery: Battery?, private val time: ZonedDateTime) {
    suspend fun run() {
        battery?.let {
            BatteryDataRepository.update(
                it.copy(updateDateTime = this@UpdateBatteryJob.time).toProtobuf()
            )
        }
    }
}
