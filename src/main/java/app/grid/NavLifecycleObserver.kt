/*
 * Reacts to host lifecycle events in one of two ways picked by kind. Kind 0 records the event's
 * target state on a NavController and, when a graph is set, pushes it to every back stack entry.
 * Any other kind sets a flag on a registry to true on ON_START and false on ON_STOP.
 */
package app.grid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NavLifecycleObserver(
    private val receiver: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val navController = receiver as NavController
                // The state is stored before the graph check, so it is kept even when no graph is
                // set yet.
                navController.hostLifecycleState = event.targetState
                if (navController.graph != null) {
                    val iterator = navController.backQueue.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        entry.javaClass
                        entry.hostLifecycleState = event.targetState
                        // Each entry recomputes its own state only after the new host state is
                        // assigned.
                        entry.updateState()
                    }
                }
            }
            else -> {
                // The flag is set while the owner is started.
                val registry = receiver as V3.d_2
                // Events other than start and stop leave the flag as it was.
                if (event == Lifecycle.Event.ON_START) {
                    registry.f = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.f = false
                }
            }
        }
    }
}
