/*
 * Builds a choice-dialog callback. When a different entry is picked, it clears companion device
 * associations, switches to the environment that matches the entry's text, and observes the result
 * of the switch.
 */
package app.debug

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.companion.clearAssociations
import app.ui.dialog.ChoiceDialog
import app.ui.result.ResultHandler
import app.ui.result.observeResult
import bike.cowboy.api.Environment

fun onEnvironmentSelected(currentIndex: Int, picker: EnvironmentPicker): (ChoiceDialog, Int, CharSequence) -> Unit =
    { _, index, text ->
        if (currentIndex != index) {
            clearAssociations(picker.companionDeviceManager)
            // Labels must match exactly; any other text falls back to PRODUCTION.
            val environment = when (text.toString()) {
                "Staging2" -> Environment.STAGING2
                "Preprod" -> Environment.PREPROD
                "Staging" -> Environment.STAGING
                else -> Environment.PRODUCTION
            }
            val data = picker.environmentSettings.switchEnvironment(environment)
            val handlers = emptyArray<ResultHandler>()
            var owner: LifecycleOwner = picker.lifecycleOwner
            // For a fragment, the view's lifecycle owner is used so that observation ends with the
            // view rather than with the fragment.
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            observeResult(data, owner, ResultObserver(handlers))
        }
    }
