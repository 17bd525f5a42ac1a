/*
 * Reports a failed component update to analytics when the failed screen receives a state whose
 * data is the update state as an integer. It first forwards the state to the shared observers. It
 * then classifies the stored error into a release type, an error code, a short description and a
 * Modbus response, and sends one failure event to each registered tracker. Finally it records the
 * failed screen view with the same update state.
 */
package app.componentupdate

import analytics.ReleaseType
import app.model.TrackRegistry
import app.tracking.ScreenPropertiesProvider
import app.state.StateObserver
import bike.cowboy.api.ApiException
import bike.cowboy.api.NetworkException
import bike.cowboy.app.features.components_update.ComponentUpdateFailedFragment
import bike.cowboy.bike.exceptions.ModbusTimeoutException
import bike.cowboy.bike.modbus.ModbusException
import bike.cowboy.bikeconnect.exceptions.BluetoothDisabledException
import bike.cowboy.bikeconnect.exceptions.BluetoothNotAvailableException
import bike.cowboy.bikeconnect.exceptions.BluetoothNotGrantedException
import bike.cowboy.coreui.State
import dfu.DfuException
import java.util.concurrent.TimeoutException

class ComponentFailureReporter(
    private val handlers: Array<StateObserver>,
    private val fragment: ComponentUpdateFailedFragment,
    private val error: Throwable,
) : (State<*>) -> Unit {

    override fun invoke(state: State<*>) {
        handlers.forEach { it.onStateChanged(state) }
        // A state without data stops here, after the observers are notified. Data that is not an
        // Int makes the cast throw.
        val updateState = (state.tryGetData() ?: return) as Int
        val screen = fragment
        val release: ReleaseUiModel? = screen.releaseState
        val version = screen.releaseState.getFormattedSubtitle()

        // Bluetooth unavailable, not granted and disabled all count as BLUETOOTH, and any error
        // not listed here is OTHER.
        val type = when (error) {
            is NetworkException -> {
                ReleaseType.NETWORK
            }

            is TimeoutException -> {
                ReleaseType.TIMEOUT_UPDATE_MODE
            }

            is ModbusException -> {
                ReleaseType.MODBUS
            }

            is BluetoothNotAvailableException, is BluetoothNotGrantedException, is BluetoothDisabledException -> {
                ReleaseType.BLUETOOTH
            }

            else -> {
                ReleaseType.OTHER
            }
        }

        // Branches are tried in order and the first match wins. Only Modbus, DFU and API errors
        // carry a code: for example, an ApiException with status 404 gives "404", and every other
        // error gives null.
        val errorCode: String? = when {
            error is ModbusException -> error.functionCode.toString()
            error is DfuException -> error.code.toString()
            error is ApiException -> error.statusCode.toString()
            else -> null
        }

        val shortDescription: String? = when {
            error is DfuException -> error.description.toString()
            error is ModbusTimeoutException -> "Modbus Timeout"
            error is ModbusException -> "Modbus"
            else -> (error as? DfuException)?.code?.toString() ?: "null"
        }
        // Throwable.toString gives the class name followed by the message, if there is one.
        val exceptionName = error.toString()
        val modbusCommand = (error as? ModbusException)?.rawResponseText

        // Null values, such as a missing code or Modbus response, are passed to each tracker as
        // they are, and the step is always "installing".
        for (analytics in TrackRegistry.listeners) {
            analytics.track(
                "event.component_update.failed",
                "component" to release?.releaseInfo,
                "version" to version,
                "update_state" to updateState,
                "type" to type.value,
                "error_code" to errorCode,
                "error_short_description" to shortDescription,
                "exception" to exceptionName,
                "step" to "installing",
                "modbus_command" to modbusCommand
            )
        }
        TrackRegistry.setTrack(screen, "screenview.component_update.failed", ScreenPropertiesProvider(28, screen, updateState))
    }
}
