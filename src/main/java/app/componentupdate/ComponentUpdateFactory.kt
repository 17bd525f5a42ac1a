/*
 * Builds one of three collaborators for ComponentUpdateActivity, chosen by variant. 0 gives a
 * DialogManager, and 1 gives an ErrorHandler over an ApiErrorHandler using the activity's dialog
 * host. Any other value gives a StateHandler tying the progress bar's visibility to the activity's
 * errorHandler. Each invoke builds a new instance, and the fallback reads binding and errorHandler
 * at call time.
 */
package app.componentupdate

import app.errorhandler.ApiErrorHandler
import app.dialog3.DialogManager
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.app.features.components_update.ComponentUpdateActivity

class ComponentUpdateFactory(
    val activity: ComponentUpdateActivity,
    val variant: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            1 -> {
                val dialogHost = activity.dialogHost
                val apiErrorHandler = ApiErrorHandler(activity, dialogHost)
                ErrorHandler(apiErrorHandler)
            }

            0 -> {
                DialogManager(activity)
            }

            else -> {
                StateHandler(
                    ViewVisibilityDelegate(activity.binding.progressBar),
                    activity.errorHandler
                )
            }
        }
    }
}
