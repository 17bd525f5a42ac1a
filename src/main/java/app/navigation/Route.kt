/*
 * Groups a route's time and distance, its segment and an optional battery, with data-class
 * equality.
 */
package app.navigation

import bike.cowboy.corebusiness.battery.Battery
import com.google.android.libraries.navigation.RouteSegment
import com.google.android.libraries.navigation.TimeAndDistance

data class Route(
    val timeAndDistance: TimeAndDistance,
    val routeSegment: RouteSegment,
    val battery: Battery?
)
