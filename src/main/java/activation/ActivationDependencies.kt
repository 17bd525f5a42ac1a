/*
 * Builds one of two activation dependencies on demand, chosen by the integer passed at
 * construction.
 */
package activation

import app.integration.ActionLambda
import app.errors.ApiErrorHandler
import bike.cowboy.app.features.subscriptions.activation.ActivationFragment
import app.dialog3.DialogManager
import errorchain.CompositeErrorHandler
import app.errorhandling.ErrorHandler
import app.ui.insurance.InsuranceActivationVisibilityDelegate
import app.state.StateHandler

// Creates the dialog manager for id 0 and the state handler for any other id
internal class ActivationDependencies(private val fragment: ActivationFragment,
                                      private val switchId: Int) : () -> Any {
    override fun invoke(): Any = when (switchId) {
        0 -> DialogManager(fragment)
        else -> {
            val delegate = InsuranceActivationVisibilityDelegate(fragment.binding.animationView,
                    fragment.binding.codeInput)
            // The API error handler is wrapped in ErrorHandler and then combined in a
            // CompositeErrorHandler with one extra (Throwable) -> Boolean handler that delegates
            // to ActionLambda.
            val errorHandler = ErrorHandler(app.errorhandler.ApiErrorHandler(fragment, fragment.planRepository as DialogManager))
            val errorHandlers = CompositeErrorHandler(errorHandler, arrayOf<(Throwable) -> Boolean>(ApiErrorHandler { ActionLambda(fragment, 19)(it) }))
            // The state handler receives the visibility delegate over the animation and code input
            // views, plus the combined error handlers.
            StateHandler(delegate, errorHandlers)
        }
    }
}
