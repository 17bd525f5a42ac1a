/*
 * Applies a navigation on/off toggle. It first syncs the flag into the view model. When navigation
 * is off, it re-enables bike observing and tracking, hides the overview sheet and requests the
 * derived mode. When navigation is on, it starts camera navigation. Both paths then force a mode
 * request.
 */
package bike.cowboy.app.features.map

class NavigationToggleHandler(private val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(isNavigating: Boolean) {
        val viewModel = fragment.navigationViewModel
        // Both the flow and the plain field are written, because currentMode reads the field
        // rather than the flow.
        if (isNavigating != viewModel.isNavigating) {
            viewModel.uiState.value = viewModel.uiState.value.copy(isNavigating = isNavigating)
            viewModel.isNavigating = isNavigating
        }
        if (!isNavigating) {
            fragment.zoomCoordinator.observeBikeState(true)
            fragment.routingViewModel.setTrackingEnabled(true)
            fragment.overviewCoordinator.setSheetShown(false)
            fragment.navigationViewModel.requestMode(fragment.navigationViewModel.currentMode(), true)
        } else {
            val activity = fragment.requireActivity()
            fragment.cameraCoordinator.startNavigation(activity)
        }
        // Navigation on requests NavigationMode carrying the current lock. Navigation off requests
        // currentMode(), which now sees isNavigating as false and yields MapMode when unlocked,
        // else HomeMode. Passing true gets the request past the user lock and keeps that lock set.
        fragment.navigationViewModel.requestMode(
            if (!isNavigating) {
                fragment.navigationViewModel.currentMode()
            } else {
                UIStateViewModel.UiMode.NavigationMode(fragment.navigationViewModel.lock)
            },
            true
        )
    }
}
