package bike.cowboy.app.features.home

import bike.cowboy.app.R
import bike.cowboy.app.features.map.HomeMode
import bike.cowboy.app.features.map.MapMode
import bike.state.LockState.UNLOCKED as Unlocked

/**
 * Follows the bike's lock state while a section other than the place one is shown: the map behind
 * it is put in MapMode while unlocked and in HomeMode otherwise, the rule [HomeSectionListener]
 * applies when leaving the place section.
 */
class HomeLockEventHandler(private val activity: HomeActivity) : (Any?) -> Unit {
    override fun invoke(lockState: Any?) {
        if (activity.navigationBarCoordinator.selectedViewId == R.id.section_place) return
        activity.mapViewModel.requestMode(if (lockState == Unlocked) MapMode else HomeMode, null)
    }
}
