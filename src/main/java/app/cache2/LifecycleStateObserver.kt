package app.cache2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes [continuation] once the observed lifecycle reaches STARTED. */
internal class LifecycleStateObserver(
    private val continuation: CancellableContinuation<Unit>
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
