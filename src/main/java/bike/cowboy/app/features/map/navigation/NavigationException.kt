/*
 * Signals a failed route request, carrying the navigator's route status.
 */
package bike.cowboy.app.features.map.navigation

import com.google.android.libraries.navigation.Navigator

class NavigationException(val status: Navigator.RouteStatus) : RuntimeException()
