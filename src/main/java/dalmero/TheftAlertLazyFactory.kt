/*
 * Builds the object for one of the fragment's lazily created members, with kind choosing which.
 * Kind 0 gives a DialogManager, kind 1 gives a StateHandler wired to dialogs and error views, and
 * any other value gives a LastSeenHolder around the last-seen text view.
 */
package dalmero

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.state.StateHandler
import bike.cowboy.app.features.theft_alerts.TheftAlertFragment

class TheftAlertLazyFactory(private val fragment: TheftAlertFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> DialogManager(fragment)
        // Reads fragment.toolbarLazy and casts it to DialogManager for both the dialog controller
        // and the API error handler, so that lazy must yield a DialogManager.
        1 -> StateHandler(
            StatefulDialogController(
                fragment.requireActivity(),
                fragment.toolbarLazy.value as DialogManager
            ), ErrorHandler(
                ApiErrorHandler(fragment, fragment.toolbarLazy.value as DialogManager), *arrayOf(
                    ErrorViewHandler(
                        fragment.binding.errorLayout.root
                    )
                )
            )
        )
        else -> LastSeenHolder(fragment.binding.lastSeenTextView)
    }
}
