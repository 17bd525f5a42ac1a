/*
 * Builds one helper for a TripCoordinator, picked by kind; each of the coordinator's lazy
 * properties calls it once and casts the result to the type it expects.
 */
package app.trips.ui

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.ui2.ButtonStyler
import app.ui.insurance.ErrorSnackbarHandler as SyncErrorHandler
import app.state.StateHandler

class DependencyFactory(
    private val coordinator: TripCoordinator,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> DialogManager(coordinator.fragment)
            1 -> ButtonStyler(coordinator.binding.stravaButton)
            else -> {
                // Any kind other than 0 or 1 lands here, and reading actionHandler forces the
                // coordinator's lazy DialogManager, so this branch can build kind 0 first.
                StateHandler(
                    null,
                    ErrorHandler(
                        ApiErrorHandler(coordinator.fragment, coordinator.actionHandler),
                        SyncErrorHandler(coordinator.fragment.requireContext(), coordinator.snickersInstanciator)
                    )
                )
            }
        }
    }
}
