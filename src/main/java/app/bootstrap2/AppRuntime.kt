package app.bootstrap2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the watch companion that outlives its jobs: the ids of the watch nodes that the
 * capability lookup no longer reaches, which the trip screen lists as a footer section.
 */
object AppRuntime {
    val preferenceDelegate = MutableStateFlow<List<String>>(emptyList())

    val stateFlow: StateFlow<List<String>> = preferenceDelegate
}
