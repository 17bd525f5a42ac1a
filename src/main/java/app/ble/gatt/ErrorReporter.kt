package app.ble.gatt

import android.bluetooth.BluetoothDevice
import app.battery.BatteryRepository
import io.reactivex.rxjava3.processors.BehaviorProcessor
import no.nordicsemi.android.ble.observer.BondingObserver

/**
 * Watches the bonding of the stored device. A failed bonding is published on errorSubject, which
 * the manager hands out as its notifications.
 */
class ErrorReporter(
    val errorSubject: BehaviorProcessor<Exception>,
    var device: DeviceCredentials? = null
) : BondingObserver {

    var hasError = false

    /**
     * Resolved from Koin on first access, not when the object is built.
     */
    private val lazyService: Lazy<BatteryRepository> = lazy(ServiceLocatorProvider.DEFAULT_SERVICE)

    override fun onBondingRequired(device: BluetoothDevice) {
    }

    override fun onBonded(device: BluetoothDevice) {
        hasError = false
    }

    override fun onBondingFailed(device: BluetoothDevice) {
        hasError = true
        errorSubject.onNext(IllegalStateException("Bonding failed with ${device.address}"))
    }
}
