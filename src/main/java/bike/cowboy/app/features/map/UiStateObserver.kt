/*
 * Applies each UI state to the map screen. It starts or stops location updates when the need for
 * them changes, and turns tracking off on a locked first load. When the mode differs from the
 * previous sheet state, it either toggles the navigation UI after a delay or resets the map
 * padding. It then stores the state as the new sheet state, hides the overview sheet outside
 * OverviewMode and moves the bottom sheet to the mode's secondary button state.
 */
package bike.cowboy.app.features.map

import android.view.View
import bike.cowboy.app.features.map.UIStateViewModel.UiState
import bike.state.LockState.LOCKED as Locked
import bike.state.LockState.LOCKING as Locking
import bike.state.LockState.UNLOCKED as Unlocked
import com.google.android.gms.maps.GoogleMap
import datastore.isTrue
import kotlin.jvm.internal.Ref
import app.map.controls.NavigationUiRunnable

class UiStateObserver(
    private val fragment: MapFragment,
    private val cameraPadding: GoogleMap
) : (UiState) -> Unit {
    override fun invoke(uiState: UiState) {
        val binding = fragment.binding
        val lock = uiState.lock
        val uiMode = uiState.mode
        val isUnlocked = lock == Unlocked
        val isLocked = lock == Locked
        val gps = fragment.gpsViewModel
        // Location is needed when the bike is unlocked or the mode is NavigationMode.
        // gps.requested remembers the last decision, so updates are added or removed only when
        // that decision changes.
        val shouldRequestLocation = isUnlocked || uiMode is UIStateViewModel.UiMode.NavigationMode
        if (gps.requested != shouldRequestLocation) {
            if (shouldRequestLocation) {
                gps.requestLocationUpdates()
            } else {
                // Removal uses the stored listener, and clearing it afterwards keeps a later
                // removal from reusing it.
                val cb = gps.listener
                if (cb != null) {
                    gps.client.removeLocationUpdates(cb)
                }
                gps.listener = null
            }
            gps.requested = shouldRequestLocation
        }
        if (fragment.isFirstLoad && isLocked) {
            val value = fragment.routingViewModel.trackingEnabled.value
            if (isTrue(value)) {
                fragment.routingViewModel.setTrackingEnabled(false)
            }
        }
        // Recomputed on every state and true only while Unlocked or Locking, so a Locked state
        // that follows either of them turns tracking off.
        fragment.isFirstLoad = isUnlocked || lock == Locking
        val prev = fragment.sheetState
        // While sheetState is null the comparison is true, so this block runs.
        if (prev?.mode != uiMode) {
            val shouldShowNav = isUnlocked || uiState.isNavigating
            val navigationFragment = fragment.getNavigationFragment()
            // Here visibility follows Unlocked or the isNavigating flag, whereas location above
            // follows the NavigationMode check.
            if (navigationFragment.isNavigationUiEnabled != shouldShowNav) {
                val root = binding.mapView
                val rootRef = Ref.ObjectRef<View?>()
                rootRef.element = root
                // The toggle runs 600 ms later on the map view through NavigationUiRunnable, and
                // this branch does not set padding.
                root.postDelayed(
                    NavigationUiRunnable(rootRef, root, navigationFragment, shouldShowNav),
                    600L
                )
            } else {
                // The four values go to setPadding in list order as left, top, right and bottom.
                val padding = fragment.computeMapPadding(uiState)
                cameraPadding.setPadding(
                    padding[0], padding[1], padding[2], padding[3]
                )
            }
        }
        fragment.sheetState = uiState
        if (uiMode != OverviewMode) {
            fragment.overviewCoordinator.setSheetShown(false)
        }
        // The bottom sheet moves to the secondary button id as a state; the move is skipped when
        // that id is null or already current.
        val titleRes = uiMode.buttonConfig.secondaryButton
        if (titleRes != null && fragment.binding.bottomSheet.currentState != titleRes) {
            fragment.binding.bottomSheet.transitionToState(titleRes)
        }
    }
}
