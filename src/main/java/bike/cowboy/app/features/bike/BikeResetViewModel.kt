package bike.cowboy.app.features.bike

import app.model.TrackRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ble.gatt.BikeBleClient
import app.core2.MacAddress
import bike.reset.FetchResetState
import bike.reset.LoadAndResetBike
import bike.reset.ResetBikeAction
import bike.reset.SendResetCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import bike.cowboy.business.models.Bike
import bike.state.BikeStateRepository
import app.ble.BleConnectionManager
import firmware.registers.PcbUpdateApi
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withTimeout
import logging.Logger2 as Logger
import org.koin.core.context.GlobalContext
import reporting.ErrorReporter

class BikeResetViewModel : ViewModel() {
    /**
     * Resolved from the Koin global context on first `.value`, so constructing the view model
     * never touches the container.
     */
    val pcbServiceLazy = GlobalContext.get().inject<PcbUpdateApi>()
    val resetServiceLazy = GlobalContext.get().inject<BleConnectionManager>()
    val bikeStatusLazy = GlobalContext.get().inject<BikeStateRepository>()

    // Failures here are only logged and reported; cancellation of the caller is rethrown.
    suspend fun resetBike(bike: Bike) {
        try {
            withTimeout(15000L) { ResetBikeAction(this@BikeResetViewModel, bike)() }
        } catch (e: Throwable) {
            currentCoroutineContext().ensureActive()
            e.printStackTrace()
            ErrorReporter.report(e)
        }
    }

    suspend fun resetWithRetry() {
        try {
            // `retry(3)` resubscribes after each failure, so the reset command is attempted at
            // most four times before the error reaches the catch.
            pcbServiceLazy.value.resetPcb().retry(3).await()
            Logger.info("Reset command successful")
            // A reboot that does not finish within 10 s also ends up in the catch and is tracked
            // as a reset-command failure.
            withTimeout(10000L) { FetchResetState(this@BikeResetViewModel)() }
        } catch (e: Exception) {
            for (tracker in TrackRegistry.listeners) {
                tracker.track("event.reset.failure", "step" to "reset_command")
            }
            throw e
        }
    }

    /**
     * Starts the reset of the user's bike: connect, reset command and reboot, then pairing again. A
     * failure is reported; the sheet learns the outcome from the bike state.
     */
    fun initBikeReset() {
        viewModelScope.launch {
            try {
                LoadAndResetBike(this@BikeResetViewModel)()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    /** Pairs the reset bike again and waits, at most 15 s, until it leaves the connecting state. */
    suspend fun resetWithTimeout(bike: Bike) = withTimeout(15000L) { SendResetCommand(this@BikeResetViewModel, bike)() }

    suspend fun connectBeforeReset(bike: Bike) {
        try {
            withTimeout(14000L) { resetServiceLazy.value.connect(BikeBleClient.deviceFromMac(MacAddress(bike.macAddress))) }
        } catch (e: Exception) {
            for (tracker in TrackRegistry.listeners) {
                tracker.track("event.reset.failure", "step" to "pre_reset_connection")
            }
            // Any connect failure, including the 14 s timeout, is wrapped with the original as
            // cause.
            throw CouldNotConnectException(e)
        }
    }

    class CouldNotConnectException(
        exception: Exception
    ) : Exception(exception)
}
