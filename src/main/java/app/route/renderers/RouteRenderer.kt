/*
 * Wraps a route and an optional place for display, deriving a scaled travel time and a lazily
 * built battery estimate from the route's distance and autonomy.
 */
package app.route.renderers

import app.navigation.Route as RouteInfo
import bike.cowboy.business.models.BatteryEstimation
import bike.cowboy.business.models.Place
import places.render.PlaceRenderer
import kotlin.math.roundToInt

data class RouteRenderer(

    @JvmField
    val route: RouteInfo,

    @JvmField
    val place: Place?,
){
    @JvmField
    val placeRenderer = lazy { if (place != null) PlaceRenderer(place) else null }

    /**
     * Divides the route's seconds by 1.33 and truncates, so 400 s becomes 300.
     */
    @JvmField
    val adjustedSeconds = (route.timeAndDistance.seconds / 1.33f).toInt()
    @JvmField
    val batteryRenderer = lazy {
        val currentBatteryInfo = route.battery
        if (currentBatteryInfo == null) BatteryEstimationRenderer(null) else {

            // Current % consumed, roughly
            val amount = (
                route.timeAndDistance.meters / (currentBatteryInfo.currentAutonomyInKm * 1000) * 100.0f
            ).roundToInt()
            // For example, 5000 m with 50 km of autonomy consumes 10%; from 80% that leaves 70,
            // and the last value subtracts twice the amount again, giving 50.
            val newBatteryLevel = currentBatteryInfo.mainLevel - amount
            BatteryEstimationRenderer(
                BatteryEstimation(
                    currentBatteryInfo.mainLevel,
                    amount,
                    newBatteryLevel, newBatteryLevel - (amount * 2)
                )
            )
        }
    }
}
