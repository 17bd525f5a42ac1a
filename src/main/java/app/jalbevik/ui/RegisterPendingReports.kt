/*
 * One Function0 class serves as several lazy factories and callbacks for FindMyBikeFragment, with
 * invoke switching on arity. Some cases build collaborators: the dialog manager, error handler,
 * theft section, snickers presenter, toolbar controller and state handler. Others perform an
 * action and return Unit. Most cases read the fragment's binding, and case 1 and the default case
 * also force other fragment lazies, so those lazies must be ready to initialize when these cases
 * run. TheftReportSection receives instances with arity 2 and 3 as its guide and positions
 * actions.
 */
package app.jalbevik.ui

import app.dialog3.DialogManager
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.model.TrackRegistry
import app.navigation2.HomeButtonStyle
import app.navigation2.MenuItemAction
import app.navigation2.ToolbarController
import app.beldeno.SnickersPresenter
import bike.cowboy.app.features.find_my_bike.FindMyBikeFragment
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate

/**
 * arity picks the behaviour of invoke; any value other than 0 through 7 falls to the state-handler
 * branch.
 */
class RegisterPendingReports(private val target: FindMyBikeFragment, private val arity: Int) : Function0<Any> {
    override fun invoke(): Any = when (arity) {
        0 -> DialogManager(target)
        1 -> {
            // Forces the fragment's dialog lazy, so the DialogManager from case 0 is shared with
            // the API error handler instead of a new one being built.
            val dialogManager = target.dialogLazy.value as DialogManager
            val apiErrorHandler = ApiErrorHandler(target, dialogManager)
            val errorView = target.binding.positions.errorState.root
            val errorViewHandler = ErrorViewHandler(errorView)
            val reload = PositionsReload(target)
            ErrorHandler(apiErrorHandler, errorViewHandler, ErrorRetryAction(reload))
        }
        2 -> {
            target.guideMe()
            Unit
        }
        3 -> {
            // The details sheet is hidden first, then POSITIONS is posted; postValue dispatches to
            // observers on the main thread later, so they see the new sheet state only after this
            // call returns.
            target.binding.detailsSheet.hide()
            target.sheetViewModel.liveData.postValue(SheetState.POSITIONS)
            // Every registered tracking listener receives the same event name once per tap.
            for (listener in TrackRegistry.listeners) {
                listener.trackEvent("action.find_my_bike.view_timeline")
            }
            Unit
        }
        4 -> TheftReportSection(
            target,
            target.binding.details,
            target.viewModel.value as FindMyBikeViewModel,
            RegisterPendingReports(target, 2),
            RegisterPendingReports(target, 3)
        )
        5 -> {
            target.sheetViewModel.liveData.postValue(SheetState.DETAILS)
            Unit
        }
        6 -> SnickersPresenter(target, target.binding.snickersContainer)
        7 -> ToolbarController(
            target.binding.toolbar,
            HomeButtonStyle.CROSS,
            "",
            target.requireActivity(),
            menuConfig = MenuItemAction(2131689473, MessageComposerClickFilter)
        )
        else -> {
            val loading = target.binding.positions.loadingAnimation
            val list = target.binding.positions.positionsList
            val empty = target.binding.positions.emptyState.root
            val error = target.binding.positions.errorState.root
            // The four views are handed to ViewVisibilityDelegate together, so the loading, list,
            // empty and error views of the positions sheet are managed as one set.
            val visibility = ViewVisibilityDelegate(loading, list, empty, error)
            val errorHandler = target.secondLazyView.value as ErrorHandler
            StateHandler(visibility, errorHandler)
        }
    }
}
