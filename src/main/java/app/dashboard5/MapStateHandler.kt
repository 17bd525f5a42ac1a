package app.dashboard5

import app.common.util.ViewUtils
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.map.OverviewMode
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.state.LockState.UNLOCKED as Unlocked
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers

class MapStateHandler(
    private val activity: HomeActivity,
    private val navigation: LockToggleView
): Function1<UiStateViewModel.UiState, Unit> {

    override fun invoke(it: UiStateViewModel.UiState) {
        val mode = it.mode

        // The navigation bar is hidden in overview and navigation modes and for this lock state
        val hideNavigation = mode == OverviewMode ||
            mode is UiStateViewModel.UiMode.NavigationMode ||
            it.lock == Unlocked
        // The bar is shown only when none of the three conditions above hold.
        ViewUtils.setHideBehaviorShown(activity.binding.navigationBar.root, !hideNavigation, true)

        // Order matters: the dashboard check runs first, so ContextHelpers.isNightMode decides only for other sections.
        // The last id is reached only when ContextHelpers.isNightMode is false. Any other id leaves the previous value
        // untouched.
        if (navigation.selectedViewId == R.id.section_place) {
            ActivityHelpers.setLightStatusBars(activity, mode.isCameraLocked && !ContextHelpers.isNightMode(activity))
        } else if (ContextHelpers.isNightMode(activity)) {
            ActivityHelpers.setLightStatusBars(activity, false)
        } else if (navigation.selectedViewId == 2131363770) {
            ActivityHelpers.setLightStatusBars(activity, true)
        }
    }
}
