package app.battery.ride

import app.core2.AppHolder
import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import app.dorlenex.MaxSpeedApi
import bike.cowboy.bikecontroller.versions.FeatureChecker
import bike.cowboy.corebusiness.battery.RideMode
import bike.cowboy.corebusiness.battery.toRideMode
import bike.sync.BikeStreams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import logging.Logger2

object RideModeState {

  // Ride mode service, resolved lazily
  private val motorService: MaxSpeedApi by AppHolder.koin.inject()

  // Latest ride mode, starting at OFF
  val rideModeFlow = MutableStateFlow(RideMode.OFF)

  // Default ride mode
  var defaultRideMode: RideMode = RideMode.STATIC_EU

  /**
   * Runs on first access to RideModeState; from then on bike status changes replace rideModeFlow's
   * value.
   */
  init {
    // Start a coroutine to keep rideModeFlow updated
    AppHolder.scope.launch {
      DashboardConstants.statusState
        .map { (it as Dashboard).rideMode.toRideMode() }
        .distinctUntilChanged()
        .collect(rideModeFlow)
    }
  }

  /**
   * Picks the ride mode that follows the current one,
   * falling back to the default ride mode.
   */
  suspend fun resolveRideMode(
    currentRideMode: RideMode,
    isDoubleClick: Boolean
  ): RideMode {
    val bike = BikeStreams.firstBike()
    // Errors if the bike stream completes without an item; await then throws here.
    val hasRideMode = bike.toSingle().map(RideModeSupportMapper).await()
    Logger2.log("Has ride mode: $hasRideMode")

    return if (hasRideMode) {
      // Adaptive goes to eco. Eco returns to adaptive on a single click and turns off on a double
      // click. Static modes turn off.
      when (currentRideMode) {
        RideMode.ADAPTIVE_EU -> RideMode.ADAPTIVE_ECO_EU
        RideMode.ADAPTIVE_US -> RideMode.ADAPTIVE_ECO_US
        RideMode.ADAPTIVE_ECO_EU -> if (isDoubleClick) RideMode.OFF else RideMode.ADAPTIVE_EU
        RideMode.ADAPTIVE_ECO_US -> if (isDoubleClick) RideMode.OFF else RideMode.ADAPTIVE_US
        RideMode.STATIC_EU, RideMode.STATIC_OFF_ROAD, RideMode.STATIC_US -> RideMode.OFF
        else -> defaultRideMode
      }
    } else {
      // Without ride modes this only toggles between OFF and the default mode.
      if (currentRideMode != RideMode.OFF) {
        RideMode.OFF
      } else {
        defaultRideMode
      }
    }
  }

  /**
   * Applies the ride mode on the bike, toggling the motor when ride modes
   * are not supported, then emits it to rideModeFlow.
   */
  suspend fun applyRideMode(targetRideMode: RideMode): RideMode {
    // The motor or ride mode update is awaited first; if it throws, nothing is emitted.
    val hasFeature = AppHolder.koin.get<FeatureChecker>().checkHasFeature(FeatureChecker.Feature.RIDE_MODE).await()
    if (!hasFeature) {
      // Ride modes unsupported => toggle motor instead
      motorService.toggleMotor(targetRideMode.isOn()).await()
    } else {
      // Ride modes supported => update ride mode
      motorService.updateRideMode(targetRideMode.intValue()).await()
    }

    // Emit to the flow so collectors see the new ride mode.
    rideModeFlow.emit(targetRideMode)

    return targetRideMode
  }

}
