/*
 * Configures an ActivationCell for the community toggle. It passes the leaderboard view model's
 * listen() state as the cell's state source, a status built from a block returning
 * ConnectedRideStatus.AVAILABLE, and three string resources. It then installs
 * ToggleAnalyticsHandler as the cell's reaction to the toggle.
 */
package app.privacy

import app.ui.insurance.ActivationCell
import androidx.lifecycle.LifecycleOwner
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import ui.view.liveDataWithContext
import androidx.lifecycle.LiveData
import app.integrations.ConnectedRideStatus
import bike.cowboy.coreui.State
import app.ui.binding2.DetailItemBinding
import app.map.render.LeaderboardViewModel
import app.beldeno.SnickersPresenter

class PrivacySettingsFragment(
    cellBinding: DetailItemBinding,
    lifecycleOwner: LifecycleOwner,
    resolver: ApiErrorHandler,
    dialogInstanciator: DialogManager,
    snickersInstanciator: SnickersPresenter,
    leaderboardViewModel: LeaderboardViewModel
) : ActivationCell(
    cellBinding,
    lifecycleOwner,
    resolver,
    snickersInstanciator,
    leaderboardViewModel,
    leaderboardViewModel.listen() as LiveData<State<Boolean>>,
    liveDataWithContext { ConnectedRideStatus.AVAILABLE },
    2131952597,
    2131952390,
    2131952384
) {
    // The constructor arguments are kept again as public properties so that ToggleAnalyticsHandler
    // can reach the binding, the dialogs and the view model.
    val cellBinding = cellBinding
    val lifecycleOwner = lifecycleOwner
    val dialogs = dialogInstanciator
    val leaderboardViewModel = leaderboardViewModel

    init {
        // Set in init, which runs after the ActivationCell constructor, so the handler receives a
        // fully built fragment.
        toggleListener = ToggleAnalyticsHandler(this)
    }
}
