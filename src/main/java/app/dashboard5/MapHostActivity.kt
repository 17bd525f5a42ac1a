package app.dashboard5

import location.LocationPermissionManager

/**
 * An activity that hosts the map and owns the location permission flow its fragments use.
 */
interface MapHostActivity {
    val locationRequestHelper: LocationPermissionManager
}
