/*
 * Turns values from observable streams into tags and attributes on d_2.a, with one shared instance
 * per kind of value chosen by an index fixed at construction. invoke casts its argument to the
 * type that index expects, so feeding an instance the wrong stream throws ClassCastException.
 * Every instance returns Unit except the connection-error one, which returns a Boolean.
 */
package app.settings.analytics

import app.ble.ConnectionState
import app.lifecycle2.AppLifecycle
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.bikeconnect.exceptions.BikeNotConnectedException
import bike.cowboy.bikecontroller.versions.BikeInfo
import bike.state.LockState
import com.bumptech.glide.d_2
import datastore.NetworkState
import dfu.DfuException
import java.net.SocketTimeoutException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class TelemetryReporter private constructor(private val index:Int) : Function1<Any, Any> {
    override fun invoke(out: Any): Any {
        // Enum-like values are reported by their lowercased name, except lock state, which uses
        // its lowercased toString().
        return when (index) {
            FIRMWARE_VERSION -> {
                val bikeInfo = out as BikeInfo
                // A null software version is reported as "unknown".
                d_2.a?.addTag("version_firmware", bikeInfo.softwareVersion.version ?: "unknown")
                Unit
            }
            LAST_CONNECTION -> {
                // The emitted value is ignored; the attribute records the phone's current time in
                // ISO date-time form when the emission arrives.
                val format = ZonedDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
                d_2.a?.addAttribute(format, "bike.bluetooth.last_connection")
                Unit
            }
            APP_STATE -> (out as AppLifecycle).let {
                d_2.a?.addAttribute(it.name.lowercase(), "app.state")
                Unit
            }
            NETWORK_STATE -> {
                d_2.a?.addAttribute((out as NetworkState).name.lowercase(),
                    "phone.network")
                Unit
            }
            AUTO_UNLOCK -> {
                d_2.a?.addAttribute((out as Boolean), "app.auto_unlock.active")
                Unit
            }
            BIKE_STATE -> {
                (out as ConnectionState).let {
                    d_2.a?.addAttribute(it.name.lowercase(), "bike.state")
                }
                Unit
            }
            LOCK_STATE -> {
                (out as LockState).let {
                    d_2.a?.addAttribute(it.toString().lowercase(), "bike.bluetooth.lock_state")
                }
                Unit
            }
            else -> {
                // Reached by CONNECTION_ERROR and any other index; the is-checks also match
                // subclasses of the five exception types.
                val e = (out as Throwable)
                (e is ModbusException || e is SocketTimeoutException
                        || e is ModbusTimeoutException ||
                        e is DfuException || e is BikeNotConnectedException)
            }
        }
    }

    companion object {
        /**
         * Indices must stay distinct, and a new kind needs a constant, a when branch and an
         * instance.
         */
        private const val FIRMWARE_VERSION = 0
        private const val LAST_CONNECTION = 1
        private const val APP_STATE = 2
        private const val NETWORK_STATE = 3
        private const val AUTO_UNLOCK = 4
        private const val BIKE_STATE = 5
        private const val LOCK_STATE = 6
        private const val CONNECTION_ERROR = 7

        val firmwareVersion = TelemetryReporter(FIRMWARE_VERSION)
        val lastConnection = TelemetryReporter(LAST_CONNECTION)
        val appState = TelemetryReporter(APP_STATE)
        val networkState = TelemetryReporter(NETWORK_STATE)
        val autoUnlock = TelemetryReporter(AUTO_UNLOCK)
        val bikeState = TelemetryReporter(BIKE_STATE)
        val lockState = TelemetryReporter(LOCK_STATE)

        // Tells whether a throwable is a bike communication error
        val connectionError = TelemetryReporter(CONNECTION_ERROR)
    }
}
