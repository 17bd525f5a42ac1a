package app.notifications2

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.state.StateHandler
import app.ui.rows.CellListRenderer
import ui.view.getRootContext
import ui.visibility.ViewVisibilityDelegate

/**
 * Lazy dependency provider for [NotificationsFragment]. Delivers the
 * [CellListRenderer], [DialogManager], [ApiErrorHandler] and [StateHandler]
 * instances that back the notifications screen.
 */
class NotificationsDependencyProvider(private val owner: NotificationsFragment, private val caseIndex: Int) :
    Function0<Any> {

    /**
     * Builds the dependency object for the lazy case indexed by [caseIndex]:
     *
     * 0. A [CellListRenderer] bound to the binding's root context.
     * 1. A [DialogManager] for the fragment.
     * 2. An [ApiErrorHandler] built around the fragment's [DialogManager].
     * 3. A [StateHandler] wiring the view visibility delegate to an
     *    [ErrorHandler] built on top of the fragment's [ApiErrorHandler].
     */
    override fun invoke(): Any {
        // Any caseIndex other than 0, 1 or 2 falls through to the StateHandler branch.
        return when (caseIndex) {
            0 -> {
                // Reads owner.binding, so this case and the default one must run only after the
                // view is bound.
                val rootContext: android.content.Context = owner.binding.getRootContext()
                CellListRenderer(rootContext)
            }
            1 -> DialogManager(
                owner
            )
            2 -> {
                // Uses the fragment's own dialogManager rather than a new one, so dialogs from API
                // errors go through the same manager.
                val dialogManager = owner.dialogManager
                ApiErrorHandler(owner, dialogManager)
            }
            else -> {
                val visibilityDelegate = ViewVisibilityDelegate(
                    owner.binding.animationView,
                    owner.binding.scrollView,
                    owner.binding.emptyState.root,
                    owner.binding.cell.root,
                )
                // Likewise reuses the fragment's apiErrorHandler instead of building another.
                val apiErrorHandler = owner.apiErrorHandler
                val errorHandler = ErrorHandler(apiErrorHandler)

                StateHandler(visibilityDelegate, errorHandler)
            }
        }
    }
}
