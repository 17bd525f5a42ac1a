package app.fendetro

import app.dialog3.DialogFactory
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import bike.cowboy.app.features.safety.FendeTroActivity
import ui.visibility.ViewVisibilityDelegate

/**
 * Each call builds a new DialogFactory, so nothing is shared between calls.
 */
class DialogFactorySupplier(private val activity: FendeTroActivity) : () -> DialogFactory {

    override fun invoke(): DialogFactory = DialogFactory(activity)

}

class FendeTroFactory(private val activity: FendeTroActivity) : () -> StateHandler {

    /**
     * Each call builds a new delegate and a new error-handler chain.
     */
    override fun invoke(): StateHandler = with(activity.binding) {
        val viewDelegate = ViewVisibilityDelegate(loadingView, fragmentContainer, null, errorLayout.rootView)
        val dialogFactory = activity.contactsAdapter.value
        val apiErrorHandler = ApiErrorHandler(activity, dialogFactory)
        // The API and view error handlers both use errorLayout.rootView, which is also the
        // delegate's error view.
        val viewHandler = ErrorViewHandler(errorLayout.rootView)
        val errorHandler = ErrorHandler(apiErrorHandler, viewHandler)

        StateHandler(viewDelegate, errorHandler)
    }

}
