package bike.state

import app.adapters2.MultiAdapter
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
            AppHolder.getKoin().inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Reads the lock characteristic and decodes its bytes through fromCode.
     */
    fun connect(): Single<BatteryConnectionState> = clientLazy.value
            .readCharacteristic(BleUuids.uuidA000Char, BleUuids.uuidA001)
            .K(3)
            .M(MultiAdapter(this, 8))
            .map(BikeRxFunctions.CONNECT_IF_NEEDED)

}
