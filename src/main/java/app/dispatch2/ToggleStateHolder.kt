/*
 * Each instance has its own enabled state starting at false, while the companion's FlagMask(0)
 * state is shared by all instances.
 */
package app.dispatch2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.flags.FlagMask

class ToggleStateHolder : ToggleState {
    companion object {
        val sharedState: MutableState<FlagMask> = mutableStateOf(FlagMask(0))
    }

    val enabled: MutableState<Boolean> = mutableStateOf(false)
}
