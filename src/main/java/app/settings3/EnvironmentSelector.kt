package app.settings3

import androidx.lifecycle.LifecycleOwner
import app.dialog3.DialogManager
import app.startup.EnvironmentManager
import app.ui.binding2.DetailItemBinding
import app.ui.rows.CellCoordinator
import bike.cowboy.api.Environment
import ui.view.rootContext

class EnvironmentSelector(
    private val lifecycleOwner: LifecycleOwner,
    binding: DetailItemBinding,
    private val dialogInstanciator: DialogManager,
    private val environmentViewModel: FormViewModel,
) : CellCoordinator(binding, R.string.environment_selector, isEnabled = true) {

    private val itemContext by lazy { binding.rootContext }

    init {
        // Labels are fixed strings, not resources; any other environment leaves the value text
        // unset.
        when (EnvironmentManager.currentEnvironment) {
            Environment.STAGING -> setValueText("Staging")
            Environment.STAGING2 -> setValueText("Staging2")
            Environment.PREPROD -> setValueText("Preprod")
            Environment.PRODUCTION -> setValueText("Production")
            else -> Unit
        }

        binding.rootLayout.setOnClickListener {
        }
    }

}
