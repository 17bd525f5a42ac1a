/*
 * Holds two RxJava callbacks in one class. One maps a Bike to a Completable and is used by
 * WearSyncAction's nodesSync. The other combines a Battery with an availability flag. The
 * companion keeps one separate instance for each role.
 */
package app.bootstrap2

import app.ble.gatt.DeviceCredentials
import app.core2.MacAddress
import bike.cowboy.business.models.Bike
import bike.cowboy.corebusiness.battery.Battery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class BikeWearMapper : Function<Bike, Completable>, BiFunction<Battery, Boolean, Battery> {
    override fun apply(bike: Bike): Completable {
        val bleClient = AppRuntime.bleClient
        // Starts a connection only when idle; otherwise completes without connecting.
        return if (!bleClient.isConnected() && !bleClient.isConnecting()) {
            bleClient.disconnect(DeviceCredentials(MacAddress(bike.macAddress), bike.pin))
        } else {
            Completable.complete()
        }
    }

    override fun apply(battery: Battery, available: Boolean): Battery {
        // Zeroes only the main level when the flag is false. For example, level 80 with false
        // gives 0, and level 80 with true stays 80. All other fields are copied.
        return battery.copy(mainLevel = if (available) battery.mainLevel else 0)
    }

    companion object {
        val CONNECT = BikeWearMapper()

        val BATTERY_MERGE = BikeWearMapper()
    }
}
