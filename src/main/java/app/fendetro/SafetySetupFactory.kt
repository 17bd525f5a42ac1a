/*
 * Supplies the activity's dialog factory and its state handler. The handler pairs a visibility
 * delegate over the animation, the fragment container and the error cell with an error handler
 * that chains API and view error handling.
 */
package app.fendetro

import app.dialog3.DialogManager as DialogFactory
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import bike.cowboy.app.features.safety.FendeTroActivity
import ui.visibility.ViewVisibilityDelegate

class DialogFactorySupplier(private val activity: FendeTroActivity) : () -> DialogFactory {

    override fun invoke(): DialogFactory = DialogFactory(activity)

}

class SafetySetupFactory(private val activity: FendeTroActivity) : () -> StateHandler {

    override fun invoke(): StateHandler = with(activity.binding) {
        val viewDelegate = ViewVisibilityDelegate(animation, fragmentContainer, null, cell.rootView)
        val dialogFactory = activity.contactsAdapter
        val apiErrorHandler = ApiErrorHandler(activity, dialogFactory)
        // The API and view error handlers both use the error cell's root, which is also the
        // delegate's error view.
        val viewHandler = ErrorViewHandler(cell.rootView)
        val errorHandler = ErrorHandler(apiErrorHandler, viewHandler)

        // Each call builds a new StateHandler, so a caller holding an earlier one keeps that
        // handler's own delegate and error handlers.
        StateHandler(viewDelegate, errorHandler)
    }

}
