/*
 * Maps a swipe direction to a target UiMode based on the current map mode and, when there is a
 * target, asks the map view model to switch to it. Up keeps the current dashboard metric, right
 * opens milestone progress while a milestone is unfinished, and left leads back to speed. Any
 * other direction requests nothing. It returns true for every direction.
 */
package app.bike.ui2

import mapui.DashboardStyle as MetricType
import mapui.MilestoneStyle as MilestoneDisplay
import bike.cowboy.app.features.dashboard.DashboardFragment
import app.milestone.MilestoneAnimator
import bike.cowboy.app.features.map.MapMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.app.features.map.UIStateViewModel.UiMode

class DirectionSwitchHandler(private val fragment: DashboardFragment) : (SwipeDirection) -> Boolean {
    override fun invoke(direction: SwipeDirection): Boolean {
        val mode = fragment.mapViewModel.mode
        val isDashboard = mode is UiMode.DashboardMode
        val metricType = (mode as? UiMode.DashboardMode)?.mode
        val transition = when (direction) {
            // Up re-requests the same dashboard metric. Outside the dashboard, metricType is null
            // and nothing is requested.
            SwipeDirection.UP -> when (metricType) {
                MetricType.DATA -> UiMode.DashboardMode(MetricType.DATA)
                MetricType.SPEED -> UiMode.DashboardMode(MetricType.SPEED)
                else -> null
            }

            SwipeDirection.RIGHT ->{
                val milestoneValue = if(isDashboard) (fragment.lazyRouteCallback.value as MilestoneAnimator).currentRenderer else null
                // A milestone counts as unfinished while currentValue is below targetValue; for
                // example, 3 of 5 opens progress, while 5 of 5 yields no transition.
                if(milestoneValue != null && milestoneValue.milestone.currentValue < milestoneValue.milestone.milestone.targetValue){
                    UiStateViewModel.UiMode.MilestoneMode(MilestoneDisplay.PROGRESS)
                }
                else{
                    null
                }
            }

            SwipeDirection.LEFT -> if(metricType == MetricType.DATA) {
                UiStateViewModel.UiMode.DashboardMode(MetricType.SPEED)
            }
            else{
                // Outside DATA, speed is chosen when a milestone is unfinished or the mode equals
                // MapMode; otherwise nothing is requested.
                val milestoneValue = (fragment.lazyRouteCallback.value as MilestoneAnimator).currentRenderer
                if(milestoneValue != null && milestoneValue.milestone.currentValue < milestoneValue.milestone.milestone.targetValue){
                    UiStateViewModel.UiMode.DashboardMode(MetricType.SPEED)
                }
                else if(mode == MapMode){
                     UiStateViewModel.UiMode.DashboardMode(MetricType.SPEED)
                }
                else{
                    null
                }
            }

            else -> null
        }
        transition?.let { nextMode ->
            val met = (nextMode as? UiMode.DashboardMode)?.mode
            // Only skip forcing when re-requesting the current non-speed mode
            fragment.mapViewModel.requestMode(nextMode, if (met != MetricType.SPEED && mode == nextMode) false else true)
        }

        return true
    }
}
