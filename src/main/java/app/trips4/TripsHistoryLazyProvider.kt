/*
 * Builds one of the trip history fragment's dependencies on demand, with the kind number given at
 * construction choosing which one, so a single class can back several lazily built properties.
 * Kinds 0 and 4 read fragment.dialogManager.value. Kinds 2 and 5 and the fallback read the view
 * binding, so the binding must exist before they are invoked.
 */
package app.trips4

import app.crash.ui.ApiErrorHandler
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler as HistoryErrorHandler
import app.errorhandling.ErrorHandler
import app.model.ScreenName
import app.ui.binding.TwoPanelBinding
import app.ui.binding2.CellBinding
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.app.features.trips.history.TripsHistoryFragment

internal class TripsHistoryLazyProvider(
    private val fragment: TripsHistoryFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind outside 0 to 5 falls to the last branch, a visibility delegate over the loading
        // animation, the empty state and the error view.
        return when (kind) {
            // This is a state handler that shows states through activity dialogs, has no loading
            // dialog and sends errors to the API error handler.
            0 -> StateHandler(
                visibilityDelegate = StatefulDialogController(
                    activity = fragment.requireActivity(),
                    dialogInstanciator = fragment.dialogManager.value,
                    loadingDialog = null,
                ),
                errorHandler = ErrorHandler(
                    HistoryErrorHandler(fragment.requireActivity(), fragment.dialogManager.value)
                ),
            )

            1 -> DialogManager(fragment)

            2 -> ApiErrorHandler(CellBinding.bind(fragment.binding.errorView.root))

            // Invoking this kind reloads the fragment and returns whatever reload returns, instead
            // of building an object.
            3 -> fragment.reload()

            // Like kind 0, but states are shown through the tracking delegate, and the fragment's
            // error handler delegate is passed as a second handler.
            4 -> StateHandler(
                visibilityDelegate = fragment.trackingDelegate.value,
                errorHandler = ErrorHandler(
                    HistoryErrorHandler(fragment.requireActivity(), fragment.dialogManager.value),
                    fragment.errorHandlerDelegate.value,
                ),
            )

            5 -> TripBottomSheet(
                bottomSheet = fragment.binding.draggableView,
                binding = TwoPanelBinding.bind(fragment.binding.bottomSheetContent),
                screenName = ScreenName.HISTORY,
            )

            else -> ViewVisibilityDelegate(
                fragment.binding.loadingAnimation,
                null,
                fragment.binding.emptyState.root,
                fragment.binding.errorView.root,
            )
        }
    }
}
