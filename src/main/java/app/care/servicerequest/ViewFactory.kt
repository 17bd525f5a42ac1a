/*
 * Builds one of the activity's helper objects, chosen by kind, each time invoke is called. Kind 0
 * gives a state handler that toggles only the loading animation and passes errors to an API error
 * handler and an activity action. Kind 1 gives a dialog manager, and kind 2 gives a snickers
 * presenter in the snickers container. Any other kind gives a state handler that also drives the
 * fragment container and error layout.
 */
package app.care.servicerequest

import actions.ActivityAction
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import app.componentupdate.ComponentUpdateLambda
import app.dialog3.DialogManager
import errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

class ViewFactory(
    private val owner: ServiceRequestActivity,
    private val kind: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Both state handlers read owner.dialogManager.value while being built, so that value
            // has to be available whenever kind 0 or the default branch runs.
            0 -> StateHandler(
                ViewVisibilityDelegate(owner.binding.loadingAnimation, null, null, null),
                ErrorHandler(
                    ApiErrorHandler(owner, owner.dialogManager.value),
                    ComponentUpdateLambda(ActivityAction(owner, 19))
                )
            )
            1 -> DialogManager(owner)
            2 -> SnickersPresenter(
                owner,
                owner.binding.snickersContainer
            )
            else -> {
                StateHandler(
                    ViewVisibilityDelegate(
                        owner.binding.loadingAnimation,
                        owner.binding.fragmentContainer,
                        null,
                        owner.binding.errorLayout.root
                    ),
                    ErrorHandler(
                        ApiErrorHandler(owner, owner.dialogManager.value),
                        ErrorViewHandler(owner.binding.errorLayout.root)
                    )
                )
            }
        }
    }
}
