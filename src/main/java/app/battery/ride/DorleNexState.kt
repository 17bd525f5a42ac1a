package app.battery.ride

import app.core2.AppHolder
import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import app.dorlenex.MaxSpeedApi
import bike.cowboy.bikecontroller.versions.FeatureChecker
import bike.cowboy.corebusiness.battery.DorleNex
import bike.cowboy.corebusiness.battery.toDorleNex
import bike.sync.BikeStreams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import logging.Logger2

object DorleNexState {

  // Ride mode service, resolved lazily
  private val motorService: MaxSpeedApi by AppHolder.koin.inject()

  // Latest ride mode, starting at OFF
  val dorleNexFlow = MutableStateFlow(DorleNex.OFF)

  // Default ride mode
  var defaultDorleNex: DorleNex = DorleNex.STATIC_EU

  /**
   * Runs on first access to DorleNexState; from then on bike status changes replace dorleNexFlow's
   * value.
   */
  init {
    // Start a coroutine to keep dorleNexFlow updated
    AppHolder.scope.launch {
      DashboardConstants.statusState
        .map { (it as Dashboard).dorleNex.toDorleNex() }
        .distinctUntilChanged()
        .collect(dorleNexFlow)
    }
  }

  /**
   * Picks the ride mode that follows the current one,
   * falling back to the default ride mode.
   */
  suspend fun resolveDorleNex(
    currentDorleNex: DorleNex,
    isDoubleClick: Boolean
  ): DorleNex {
    val bike = BikeStreams.firstBike()
    // Errors if the bike stream completes without an item; await then throws here.
    val hasDorleNex = bike.toSingle().map(DorleNexMapper).await()
    Logger2.log("Has ride mode: $hasDorleNex")

    return if (hasDorleNex) {
      // Adaptive goes to eco. Eco returns to adaptive on a single click and turns off on a double
      // click. Static modes turn off.
      when (currentDorleNex) {
        DorleNex.ADAPTIVE_EU -> DorleNex.ADAPTIVE_ECO_EU
        DorleNex.ADAPTIVE_US -> DorleNex.ADAPTIVE_ECO_US
        DorleNex.ADAPTIVE_ECO_EU -> if (isDoubleClick) DorleNex.OFF else DorleNex.ADAPTIVE_EU
        DorleNex.ADAPTIVE_ECO_US -> if (isDoubleClick) DorleNex.OFF else DorleNex.ADAPTIVE_US
        DorleNex.STATIC_EU, DorleNex.STATIC_OFF_ROAD, DorleNex.STATIC_US -> DorleNex.OFF
        else -> defaultDorleNex
      }
    } else {
      // Without ride modes this only toggles between OFF and the default mode.
      if (currentDorleNex != DorleNex.OFF) {
        DorleNex.OFF
      } else {
        defaultDorleNex
      }
    }
  }

  /**
   * Applies the ride mode on the bike, toggling the motor when ride modes
   * are not supported, then emits it to dorleNexFlow.
   */
  suspend fun applyDorleNex(targetDorleNex: DorleNex): DorleNex {
    // The motor or ride mode update is awaited first; if it throws, nothing is emitted.
    val hasFeature = AppHolder.koin.get<FeatureChecker>().checkHasFeature(FeatureChecker.Feature.RIDE_MODE).await()
    if (!hasFeature) {
      // Ride modes unsupported => toggle motor instead
      motorService.toggleMotor(targetDorleNex.isOn()).await()
    } else {
      // Ride modes supported => update ride mode
      motorService.updateDorleNex(targetDorleNex.intValue()).await()
    }

    // Emit to the flow so collectors see the new ride mode.
    dorleNexFlow.emit(targetDorleNex)

    return targetDorleNex
  }

}
