package app.trips4

import app.crash.ui.ApiErrorHandler
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler as HistoryErrorHandler
import app.errorhandling.ErrorHandler
import app.model.ScreenOrigin
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.app.features.trips.history.TripsHistoryFragment

/**
 * Builds one fragment dependency, chosen by kind. Any kind outside 0 to 5 yields the visibility
 * delegate.
 */
internal class TripsHistoryLazyProvider(
    private val fragment: TripsHistoryFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 4 read fragment.dialogManager.value, so that lazy must be resolvable
            // whenever either kind is first requested.
            0 -> StateHandler(
                stateObserver = StatefulDialogController(
                    activity = fragment.requireActivity(),
                    dialogManager = fragment.dialogManager.value,
                    message = null,
                ),
                errorHandler = ErrorHandler(
                    HistoryErrorHandler(fragment, fragment.dialogManager.value)
                ),
            )

            1 -> DialogManager(fragment)

            // Kinds 2, 5 and the default read fragment.binding, so request them only while the
            // fragment's view exists.
            2 -> ApiErrorHandler(fragment.binding.errorView)

            // Kind 3 runs reload and returns whatever it returns, which is why the result type is
            // nullable Any.
            3 -> fragment.reload()

            4 -> StateHandler(
                stateObserver = fragment.trackingDelegate.value,
                errorHandler = ErrorHandler(
                    HistoryErrorHandler(fragment, fragment.dialogManager.value),
                    fragment.errorHandlerDelegate.value,
                ),
            )

            5 -> TripBottomSheet(
                bottomSheet = fragment.binding.bottomSheet,
                content = fragment.binding.bottomSheetContent,
                screenOrigin = ScreenOrigin.HISTORY,
            )

            else -> ViewVisibilityDelegate(
                fragment.binding.loadingAnimation,
                null,
                fragment.binding.emptyView.root,
                fragment.binding.errorView.root,
            )
        }
    }
}
