/*
 * Settings row that shows the current backend environment and hands taps to a click dispatcher. At
 * construction it labels the row from EnvironmentManager.currentEnvironment and attaches a
 * ClickActionDispatcher to the row layout. The dialog manager, lifecycle owner and form view model
 * stay public fields so the click handler can reach them.
 */
package app.settings3

import androidx.lifecycle.LifecycleOwner
import app.care.servicerequest.ClickActionDispatcher
import app.dialog3.DialogManager
import app.startup.EnvironmentManager
import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator
import bike.cowboy.api.Environment
import ui.view.rootContext
import bike.cowboy.app.R

class EnvironmentSelector(
    val lifecycleOwner: LifecycleOwner,
    binding: DetailItemBinding,
    val dialogInstanciator: DialogManager,
    val environmentViewModel: FormViewModel,
) : CellCoordinator(binding, binding.rootContext.getString(R.string.environment_selector), arrowVisible = true) {

    private val itemContext by lazy { binding.rootContext }

    /** The cell's binding, whose context the environment choice dialog is built on. */
    val host: DetailItemBinding get() = binding

    init {
        // Environments outside these four cases leave the value text unset.
        when (EnvironmentManager.currentEnvironment) {
            Environment.STAGING -> setValueText("Staging")
            Environment.STAGING2 -> setValueText("Staging2")
            Environment.PREPROD -> setValueText("Preprod")
            Environment.PRODUCTION -> setValueText("Production")
            else -> Unit
        }

        binding.rootLayout.setOnClickListener(ClickActionDispatcher(this, 10))
    }

}
