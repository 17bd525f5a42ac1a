/*
 * Both constants resolve the BatteryRepository from Koin when invoked. Passing them to lazy defers
 * that lookup until first use.
 */
package app.ble.gatt

import app.battery.BatteryRepository
import app.core2.AppHolder

enum class ServiceLocatorProvider : Function0<BatteryRepository> {
    DEFAULT_SERVICE {
        override fun invoke(): BatteryRepository =
            AppHolder.koin.get<BatteryRepository>()
    },
    SECOND_SERVICE {
        override fun invoke(): BatteryRepository =
            AppHolder.koin.get<BatteryRepository>()
    }
}
