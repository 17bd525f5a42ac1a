package app.milestone

import app.dashboard2.MilestoneSettingState
import app.ride.RideStates
import kotlinx.coroutines.flow.first

/**
 * Turns the ride milestones setting into the tile's state (kind 2, the only one used), together
 * with whether connected rides are available to the user.
 */
class MilestoneSettingTransform(private val kind: Int, private val completion: Any?) :
    suspend (Boolean) -> MilestoneSettingState {
    override suspend fun invoke(enabled: Boolean): MilestoneSettingState =
        MilestoneSettingState(enabled, RideStates.connectedRideAvailable.first() as Boolean)
}
