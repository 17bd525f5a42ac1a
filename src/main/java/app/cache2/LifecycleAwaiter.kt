/*
 * Suspends until the lifecycle is at least started, registering an observer that holds the
 * continuation and removing it once the wait ends, fails or is cancelled.
 */
package app.cache2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until [lifecycle] reaches at least the [STARTED][Lifecycle.State.STARTED] state.
 */
internal suspend fun awaitStarted(lifecycle: Lifecycle) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        return
    }

    // Held outside the suspending block so the finally clause can unregister the observer on every
    // exit path.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val stateObserver = LifecycleStateObserver(continuation)
            observer = stateObserver
            lifecycle.addObserver(stateObserver)
        }
    } finally {
        observer?.let { lifecycle.removeObserver(it) }
    }
}
