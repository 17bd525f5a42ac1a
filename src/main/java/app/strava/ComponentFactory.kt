/*
 * Builds one of the fragment's view-scoped helpers, chosen by the index given at construction; the
 * fragment creates factories for indexes 0 to 5. Several components read others back from the
 * fragment, so building one can first trigger the lazy creation of the ones it depends on.
 */
package app.strava

import account.UserRepository
import androidx.lifecycle.LiveData
import app.auth.lambdas.UserRenderer
import app.integrations.ConnectedRideStatus
import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import app.ui.insurance.ActivationCell
import app.ui.rows.CellListRenderer
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.coreui.State
import bike.cowboy.coreui.toLiveData
import bike.sync.BikeStreams

// Creates the fragment's lazily built components, picked by index.
class ComponentFactory(val fragment: StravaSyncFragment, val index: Int) : Function0<Any> {

    override fun invoke() : Any {
        return when (index) {
            // The error handler takes the dialog manager, so first access here also builds
            // component 2.
            0 -> ApiErrorHandler(
                fragment, fragment.dialogManager as DialogManager
            )
            1 -> CellListRenderer(fragment.requireContext())
            2 -> DialogManager(fragment)
            // Needs the binding, the error handler (0) and the snickers presenter (4), so it can
            // only be built once the view exists.
            3 -> fragment.run {
                val headerPanel = binding.headerPanel
                val errorHandler = apiErrorHandler as ApiErrorHandler
                val snickers = snickersPresenter as SnickersPresenter
                val viewModel = stravaViewModel
                // Bike updates are mapped to a connected-ride status, and repeated equal values
                // are dropped before they become live data owned by the view model.
                val bikes = stravaViewModel.toLiveData(
                    BikeStreams.observeBikes().map(StravaFeatureMapper).distinctUntilChanged()
                ) as LiveData<State<ConnectedRideStatus>>
                // Emits only whether the connected user is verified, again skipping unchanged
                // values.
                val account = stravaViewModel.toLiveData(
                    UserRepository.observeConnectedUser().map { UserRenderer(it).isVerified }.distinctUntilChanged()
                ) as LiveData<State<Boolean>>
                ActivationCell(
                    headerPanel, this,
                    errorHandler,
                    snickers,
                    viewModel,
                    account,
                    bikes,
                    2131952912
                )
            }
            // Reads the binding, so like index 3 it needs an existing view; any unmatched index,
            // including 5, yields a StateHandler that shows loading on the header frame and
            // reports errors through component 0.
            4 -> SnickersPresenter(fragment, fragment.binding.snickersContainer)
            else -> StateHandler(
                ViewVisibilityDelegate(loadingView = fragment.binding.headerFrame),
                ErrorHandler(fragment.apiErrorHandler as ApiErrorHandler)
            )
        }
    }
}
