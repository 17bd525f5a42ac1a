package app.widget.action

import android.os.Build
import androidx.glance.action.ActionParameters
import androidx.glance.action.toMutableParameters
import androidx.glance.appwidget.action.ToggleableStateKey

/**
 * Mapper that, below API 31, stores the inverse of the current toggle state in the parameters.
 */
class ToggleBooleanMapper(private val state: CallbackHolder) : (ActionParameters) -> ActionParameters {
    override fun invoke(parameters: ActionParameters): ActionParameters {
        // From API 31 the parameters pass through unchanged; below it, a copy carries the inverted
        // current state under the toggle key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return parameters
        } else {
            return parameters.toMutableParameters().apply {
                this[ToggleableStateKey] = !state.value
            }
        }
    }
}
