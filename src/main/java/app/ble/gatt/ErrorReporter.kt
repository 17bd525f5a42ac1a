package app.ble.gatt

import app.battery.BatteryRepository
import io.reactivex.rxjava3.processors.BehaviorProcessor

class ErrorReporter(
    val errorSubject: BehaviorProcessor<Exception>,
    var device: DeviceCredentials? = null
) {

    var hasError = false

    /**
     * Resolved from Koin on first access, not when the object is built.
     */
    private val lazyService: Lazy<BatteryRepository> = lazy(ServiceLocatorProvider.DEFAULT_SERVICE)
}
