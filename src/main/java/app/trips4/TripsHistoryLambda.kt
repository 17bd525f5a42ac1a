/*
 * Builds one of two objects on demand, chosen by kind: 0 gives a DialogManager for the activity,
 * and any other value gives a StateHandler that links the activity's loading, content and error
 * views to error handling.
 */
package app.trips4

import app.crash.ui.ApiErrorHandler
import ui.visibility.ViewVisibilityDelegate
import app.errorhandling.ErrorHandler
import app.errorhandler.ApiErrorHandler as AppResolver
import bike.cowboy.app.features.trips.history.TripsHistoryActivity
import app.dialog3.DialogManager
import app.state.StateHandler

class TripsHistoryLambda(
    private val activity: TripsHistoryActivity,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return DialogManager(activity)
            else -> {
                // A nonzero kind reads the binding and tripsAdapterDelegate, so it must be invoked only
                // once both can be produced.
                val binding = activity.binding.value

                // The error cell root is used twice: once as the error view for the visibility
                // delegate, and again, bound as a CellBinding, for ApiErrorHandler. The cast on
                // tripsAdapterDelegate throws ClassCastException unless its value is a
                // DialogManager.
                return StateHandler(
                    ViewVisibilityDelegate(
                        binding.loadingAnimation,
                        binding.fragmentContainer,
                        null,
                        binding.errorCell.root
                    ),
                    ErrorHandler(
                        AppResolver(
                            activity,
                            activity.tripsAdapterDelegate.value as DialogManager
                        ),
                        *arrayOf(ApiErrorHandler(app.ui.binding2.CellBinding.bind(binding.errorCell.root)))
                    )
                )
            }
        }
    }
}
