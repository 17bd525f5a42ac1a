/*
 * Builds a new object for the summary fragment on each call, and the index fixed at construction
 * picks which one. The choices are a cell list renderer, a dialog manager, holders over the
 * fragment's panels, a toolbar controller, or one of two state handlers. Each state handler pairs
 * loading and content visibility with error handling. Every case reads from the fragment's
 * binding, context or activity, and requireContext and requireActivity throw when the fragment is
 * not attached.
 */
package care.confirmation.ui

import app.binding.ViewBindingHolder
import app.dialog3.DialogManager
import app.errorhandling.ErrorHandler
import app.errorhandler.ApiErrorHandler
import app.errors.ErrorViewHandler
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.state.StateHandler
import app.ui.rows.CellCoordinator
import app.ui.rows.CellListRenderer
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.app.features.care.confirmation.ServiceRequestSummaryFragment

/**
 * Creates one of the summary fragment's dependencies; [caseIndex] selects which one.
 */
class ConfirmationDependencyFactory(
    private val fragment: ServiceRequestSummaryFragment,
    private val caseIndex: Int
) : () -> Any {
    /**
     * Any index outside 0 to 5, negative ones included, falls to the toolbar controller case.
     * Repeated calls with the same index return separate instances.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            val context = fragment.requireContext()
            CellListRenderer(context)
        }

        1 -> DialogManager(fragment)
        2 -> {
            val container = fragment.binding.listPanel
            ViewBindingHolder(container)
        }

        3 -> {
            val cardBinding = fragment.binding.headerPanel
            CellCoordinator(cardBinding, "", false)
        }

        4 -> {
            val lottieView = fragment.binding.animation
            val rootLayout = fragment.binding.headerPanel.rootLayout
            // Case 4 shows the animation while loading and the header panel's root as content,
            // with no empty or error view, so failures reach the user only through the error
            // handlers.
            val visibilityDelegate = ViewVisibilityDelegate(
                loadingView = lottieView,
                contentView = rootLayout,
                emptyView = null,
                errorView = null
            )
            // Reads the current value of the fragment's cardBinding holder at build time, and the
            // API error handler is built against that value.
            val cardBinding = fragment.cardBinding.value
            val apiErrorHandler = ApiErrorHandler(fragment, cardBinding)
            val errorBinding = fragment.binding.emptyState.rootView
            val errorHandlers = arrayOf(ErrorViewHandler(errorBinding))
            // The API handler goes first, then the spread array of view handlers, which here holds
            // a single handler over the empty-state root.
            val errorHandler = ErrorHandler(apiErrorHandler, *errorHandlers)
            StateHandler(visibilityDelegate, errorHandler)
        }

        5 -> {
            val lottieView = fragment.binding.animation
            val rootLayout = fragment.binding.scrollView
            val errorBinding = fragment.binding.emptyState.rootView
            // Unlike case 4, the content is the scroll view and the empty-state root doubles as
            // the visibility error view, the same view its ErrorViewHandler receives.
            val visibilityDelegate = ViewVisibilityDelegate(
                loadingView = lottieView,
                contentView = rootLayout,
                emptyView = null,
                errorView = errorBinding
            )
            val cardBinding = fragment.cardBinding.value
            val apiErrorHandler = ApiErrorHandler(fragment, cardBinding)
            val handlerErrorBinding = fragment.binding.emptyState.rootView
            val errorHandlers = arrayOf(ErrorViewHandler(handlerErrorBinding))
            val errorHandler = ErrorHandler(apiErrorHandler, *errorHandlers)
            StateHandler(visibilityDelegate, errorHandler)
        }

        else -> {
            val toolbar = fragment.binding.toolbar
            val arrow = HomeButtonStyle.ARROW
            val activity = fragment.requireActivity()
            // The toolbar gets an arrow home button and an empty string, and is tied to the
            // hosting activity.
            ToolbarController(toolbar, arrow, "", activity)
        }
    }
}
