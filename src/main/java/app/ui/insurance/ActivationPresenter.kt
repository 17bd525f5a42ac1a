/*
 * Renders each State by handing it to a StateHandler, which is built on first use from the edit
 * callback and an ErrorHandler.
 */
package app.ui.insurance

import android.content.Context
import app.errorhandler.AppResolver
import app.errorhandling.ErrorHandler
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import app.state.StateObserver
import bike.cowboy.coreui.State
import ui.visibility.CellEditCallback

class ActivationPresenter(
	context: Context,
	snickersInstanciator: SnickersPresenter,
	editCallback: CellEditCallback?,
	appResolver: AppResolver,
	errorHandler: ((Throwable) -> Boolean)? = null
) : StateObserver
{
	private val errorSnackbarHandler = ErrorSnackbarHandler(context, snickersInstanciator)

	// The given errorHandler takes precedence; without one, errors go to the snackbar handler
	// created with this presenter.
	val presenter: StateHandler by lazy {
		StateHandler(editCallback,
			ErrorHandler(appResolver,
				errorHandler ?: errorSnackbarHandler))
	}

	override fun onStateChanged(state: State<*>)
	{
		presenter.render(state)
	}

	companion object
}
