/*
 * Shows the direction layout while navigating and the distance layout otherwise, so exactly one of
 * the two is visible after each call.
 */
package app.dashboard5

import android.view.View

internal class NavigationLayoutHandler(
    private val dashboard: DashboardController,
) : (Boolean?) -> Unit {
    override fun invoke(isNavigating: Boolean?) {
        val directionLayout = dashboard.binding.directionLayout
        // A null value throws here.
        directionLayout.visibility = if (isNavigating!!) View.VISIBLE else View.GONE
        val distanceLayout = dashboard.binding.distanceLayout
        distanceLayout.visibility = if (!isNavigating) View.VISIBLE else View.GONE
    }
}
