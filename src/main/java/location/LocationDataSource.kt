/*
 * Holds the application context, an optional LocationProvidersReceiver, and a BehaviorProcessor of
 * Boolean location-enabled values that LocationToggleViewModel streams.
 */
package location

import android.content.Context
import io.reactivex.rxjava3.processors.BehaviorProcessor
import app.ble.gatt.LocationProvidersReceiver

class LocationDataSource(val context: Context) {
    internal var locationClient : LocationProvidersReceiver ? = null
    val locationSubject : BehaviorProcessor<Boolean> = BehaviorProcessor.create<Boolean>()
}
