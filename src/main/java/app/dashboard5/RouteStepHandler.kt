/*
 * Puts each route step's direction icon and its formatted distance into the picture-in-picture
 * binding.
 */
package app.dashboard5

import app.navigation.RouteStepInfo

internal class RouteStepHandler(
    private val dashboard: DashboardController,
) : (RouteStepInfo) -> Unit {
    override fun invoke(step: RouteStepInfo) {
        dashboard.binding.directionIcon.setImageResource(step.iconResId())
        dashboard.binding.distanceText.text = step.formatDistance(true)
    }
}
