package environment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.settings3.AppRestartHandler
import app.settings3.EnvironmentSelector
import bike.cowboy.api.Environment
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Handles a pick in the environment choice dialog: a new environment is switched to, and the app
 * restarts once the switch succeeds. Picking the current entry again does nothing.
 */
class EnvironmentChoiceListener(
    private val currentIndex: Int,
    private val selector: EnvironmentSelector,
) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (currentIndex == index) return
        val environment = when (text.toString()) {
            "Staging" -> Environment.STAGING
            "Staging2" -> Environment.STAGING2
            "Preprod" -> Environment.PREPROD
            else -> Environment.PRODUCTION
        }
        var owner: LifecycleOwner = selector.lifecycleOwner
        if (owner is Fragment) {
            owner = owner.viewLifecycleOwner
        }
        val restartHandler = AppRestartHandler()
        selector.environmentViewModel.switchEnvironment(environment).observe(owner) { restartHandler(it) }
    }
}
