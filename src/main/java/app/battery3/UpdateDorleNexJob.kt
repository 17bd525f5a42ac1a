package app.battery3

import bike.cowboy.corebusiness.battery.BatteryDataRepository
import bike.cowboy.corebusiness.battery.DorleNex
import bike.cowboy.corebusiness.battery.toBattery
import bike.cowboy.corebusiness.battery.toProtobuf
import java.time.ZonedDateTime

class UpdateDorleNexJob(private val state: Pair<Int, DorleNex>) {
    suspend fun run() {
        // Reads the stored battery first, so every field except level, time and ride mode keeps
        // its current value.
        val battery = BatteryDataRepository.get().toBattery()
        val (level, dorleNex) = state
        BatteryDataRepository.update(
            battery.copy(mainLevel = level, updateDateTime = ZonedDateTime.now(), dorleNex = dorleNex)
                .toProtobuf()
        )
    }
}
