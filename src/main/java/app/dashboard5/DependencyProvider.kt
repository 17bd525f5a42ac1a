/*
 * Acts as a function-typed factory over a HomeActivity. providerType, fixed at construction, picks
 * which object invoke returns as Any, so callers must cast the result. Type 0 gives a
 * DialogManager, and type 2 gives a DashboardController wired to the activity's binding and view
 * models.
 */
package app.dashboard5

import app.dialog3.DialogManager
import app.beldeno.SnickersPresenter
import bike.cowboy.app.features.home.HomeActivity

class DependencyProvider(
    private val activity: HomeActivity,
    private val providerType: Int
) : () -> Any {

    /**
     * Each call creates a new instance. Any providerType other than 0, 1 or 2 yields a
     * SnickersPresenter.
     */
    override fun invoke(): Any {
        return when (providerType) {
            0 -> DialogManager(activity)

            // Reuses the activity's existing snickersQueue and stateHolder instead of creating
            // them. The casts throw ClassCastException unless those are a SnickersPresenter and a
            // DialogManager.
            1 -> CrashPermissionHelper(
                activity = activity,
                crashDetectionViewModel = activity.crashDetectionViewModel,
                snickersInstanciator = activity.snickersQueue as SnickersPresenter,
                dialogInstanciator = activity.stateHolder as DialogManager
            )

            2 -> DashboardController(
                activity.binding.pictureInPicture,
                activity,
                activity.pairingViewModel,
                activity.navigationViewModel,
                activity.trackingViewModel,
                activity.mapViewModel,
                activity.batteryViewModel
            )

            else -> SnickersPresenter(
                activity,
                activity.binding.snickersContainer
            )
        }
    }
}
