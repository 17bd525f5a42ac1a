/*
 * When the UI is not in navigation mode, re-requests the current mode with forced user access and
 * removes every observer the lifecycle owner has on the navigation state.
 */
package app.map.placesheet

import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel

internal class DismissOnIdleAction(
    private val controller: PlaceSheetController,
) : () -> Unit {
    override fun invoke() {
        val mode = controller.uiViewModel.listen().value?.mode

        if (mode !is UiStateViewModel.UiMode.NavigationMode) {
            controller.uiViewModel.requestMode(
                newMode = controller.uiViewModel.currentMode(),
                forceUserAccess = true,
            )
            controller.navigationViewModel.stateLiveData.removeObservers(
                controller.lifecycleOwner,
            )
        }
    }
}
