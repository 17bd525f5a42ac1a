/*
 * Decides what the shared bottom sheet shows, based on the trip sharing preference. When the
 * preference is not sharing, the sheet shows the sign-in onboarding step. When it is sharing and
 * the flag is false, it shows the sharing rows. Otherwise it waits for the location permission
 * callback, starts a spontaneous share from the last known position, and opens the share chooser.
 * Once the onboarding step enables sharing, it calls observeSharingState(true) back on this
 * coordinator.
 */
package app.dravaren.sheet

import bike.cowboy.app.R
import android.content.Intent
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import livedata.observeState
import app.location.LocationViewModel
import androidx.core.app.ShareCompat.IntentBuilder as ShareIntentBuilder
import app.state.StateObserver
import app.ui.kit.Coordinator
import bike.cowboy.coreui.views.BottomSheetView
import com.bumptech.glide.d_2
import location.LocationPermissionManager
import talmetra.SpontaneousShareStarter
import talmetra.TripSharingViewModel
import ui.view.liveDataWithContext
import ui.view.toStateLiveData

class TripSharingBottomSheetCoordinator(
    private val lifecycleOwner: LifecycleOwner,
    private val stateHandler: StateObserver,
    private val bottomSheet: BottomSheetView,
    private val tripSharingViewModel: TripSharingViewModel,
    private val locationRequestHelper: LocationPermissionManager,
    private val locationViewModel: LocationViewModel,
) : Coordinator {
    /**
     * Passes this coordinator in, so the onboarding flow can re-enter observeSharingState after
     * sharing is enabled.
     */
    private val onboardingSheet by lazy {
        ShareOnboardingSheet(lifecycleOwner, bottomSheet, tripSharingViewModel, this)
    }
    private val sheetViews by lazy {
        ShareSheetViews(lifecycleOwner, bottomSheet, tripSharingViewModel)
    }

    fun observeSharingState(hasLocationPermission: Boolean) {
        tripSharingViewModel.sharingPreferenceFlow
            .toStateLiveData()
            .observeState(lifecycleOwner) { state ->
                // Only a loaded preference decides; loading and error states change nothing.
                val isSharing = state.tryGetData() ?: return@observeState
                // Branch order matters: a false preference always shows onboarding, whatever the
                // permission flag is. For example, preference true with the flag false shows the
                // sharing rows.
                when {
                    !isSharing -> {
                        onboardingSheet.bottomSheet.setContent { OnboardingSheetConfigurer(onboardingSheet, 1)(this); null }
                    }
                    !hasLocationPermission -> {
                        // The sharing rows are built lazily and supplied as a content provider
                        // that the sheet calls.
                        sheetViews.bottomSheet.setContent(sheetViews::showContentSheet)
                    }
                    else -> {
                        // The share starts only when the permission helper runs this callback, not
                        // at observation time.
                        locationRequestHelper.addCallback {
                            // The position is null when no location has been emitted yet, and the
                            // share is still started with it.
                            val position = locationViewModel.location.value?.let { d_2.V(it as Location) }

                            // The state handler is given the share start's states alongside the
                            // data callback below.
                            liveDataWithContext(block = SpontaneousShareStarter(position)::invoke).observeState(
                                lifecycleOwner,
                                stateHandler
                            ) { info ->
                                info?.tripSharingId?.let { tripSharingId ->
                                    val context = bottomSheet.context
                                    // This block mirrors the share-with-more action of
                                    // ShareSheetViewFactory: a plain-text chooser carrying the
                                    // sharing id.
                                    val title = bottomSheet.context.getString(R.string.share_btn_title)
                                    val shareIntentBuilder = ShareIntentBuilder(context)
                                    val intent = shareIntentBuilder.intent
                                    intent.type = "text/plain"
                                    shareIntentBuilder.setChooserTitle(title)
                                    intent.putExtra(Intent.EXTRA_TEXT, tripSharingId as CharSequence)
                                    shareIntentBuilder.startChooser()
                                    // The sheet state is refreshed only after a share that has an
                                    // id. A null result or a null id leaves the sheet unchanged.
                                    bottomSheet.updateSheetState()
                                }
                            }
                        }
                    }
                }
            }
    }
}
