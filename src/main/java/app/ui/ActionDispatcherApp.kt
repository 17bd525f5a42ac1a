/*
 * Routes several callbacks through one class. For apply, type picks the branch and target is cast
 * to the object that branch needs. For onActivityResult, target is a LocationPermissionManager,
 * and the location permission result goes to each of its pending callbacks.
 */
package app.ui

import androidx.activity.result.ActivityResultCallback
import app.autounlock3.AutoUnlockFunction
import app.controller.BikeStateRepository
import app.rx.mapping.ItemSpecMapper
import app.rx.mapping.WirelessChargerFirmwareStream
import app.trips4.TripsViewModel
import bike.cowboy.api.reponses.TripsResponse
import device.address.DeviceCommandType
import firmware.registers.BooleanRegisterRead as RegisterRead
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import location.LocationPermissionManager

class ActionDispatcher(val target: Any, val type: Int) :
    Function<Any, Any>, ActivityResultCallback<Map<String, Boolean>> {

    /**
     * If target does not match its branch, the cast throws ClassCastException. Any type other than
     * 1, 7 and 9 takes the chart branch.
     */
    override fun apply(value: Any): Any {
        when (type) {
            1 -> {
                return (target as WirelessChargerFirmwareStream).versionApi.updateWirelessCharger(value as ByteArray).map(
                    ItemSpecMapper.INSTANCE
                )
            }
            7 -> {
                // True reads the auto-unlock timer register and maps its Int through the countdown
                // mapper. False emits a single 0 without reading the bike.
                if (value as Boolean) {
                    return RegisterRead(DeviceCommandType.AUTO_UNLOCK_TIMER_56, Int::class, 1, false, true)
                        .command.execute()
                        .flatMapObservable { AutoUnlockFunction.countdownMapper.apply(it as Int) }
                }
                return Observable.just(0)
            }
            9 -> {
                // Turns ASI off, then emits the incoming value unchanged once that completes.
                return (target as BikeStateRepository).controllerLazy.value.toggleAsi(false).toSingleDefault(value)
            }
            else -> {
                return TripsViewModel.buildChartState(target as TripsViewModel, value as TripsResponse)
            }
        }
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        val map = result
        val locationPermissionManager = target as LocationPermissionManager
        for (next in locationPermissionManager.pendingCallbacks) {
            // Fine access is checked first, and a missing key counts as not granted.
            if (map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false) as Boolean) {
                next.onPreciseLocationGranted()
            } else if (map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false) as Boolean) {
                // The result map is the same for every callback, so this branch is reached on the
                // first one. Fine access is requested again, the loop stops, and no callback is
                // notified in this pass.
                if (locationPermissionManager.useFineLocation) {
                    locationPermissionManager.locationPermissionRequest.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION"))
                    break
                } else {
                    next.onApproximateLocationGranted()
                }
            } else {
                next.onPermissionDenied()
            }
        }

    }
}
