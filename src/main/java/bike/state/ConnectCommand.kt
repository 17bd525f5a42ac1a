package bike.state

import app.ble.BleClient
import app.core2.AppHolder
import app.uart.BatteryConnectionState
import app.uart.BleUuids
import io.reactivex.rxjava3.core.Single

class ConnectCommand {

    /**
     * The client is resolved on first use and shared by later calls, with synchronized
     * initialisation.
     */
    private val clientLazy: Lazy<BleClient> =
            AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Reads the lock characteristic, retrying a failed read up to three times, and decodes its
     * bytes through fromCode.
     */
    fun connect(): Single<BatteryConnectionState> = clientLazy.value
            .readCharacteristic(BleUuids.uuidA000, BleUuids.uuidA001)
            .retry(3)
            .map(BikeRxFunctions.CONNECT_IF_NEEDED)

}
