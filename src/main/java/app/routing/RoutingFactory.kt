/*
 * Builds one of the routing activity's collaborators, chosen by kind.
 */
package app.routing

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import bike.cowboy.app.features.splashscreen.RoutingActivity

class RoutingFactory(
    val activity: RoutingActivity, val kind: Int
) : () -> Any? {
    /**
     * Kind 1 and the default read firstLazy, and the default also reads secondLazy, so those must
     * resolve to a DialogManager and an ErrorHandler; kind 0 depends on neither.
     */
    override fun invoke() = when (kind) {
        0 -> DialogManager(activity)
        1 -> ErrorHandler(ApiErrorHandler(activity, activity.firstLazy.value as DialogManager))
        else -> StateHandler(
            StatefulDialogController(activity, activity.firstLazy.value as DialogManager),
            activity.secondLazy.value as ErrorHandler
        )
    }
}
