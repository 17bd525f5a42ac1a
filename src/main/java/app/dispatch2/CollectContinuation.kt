package app.dispatch2

import androidx.compose.runtime.MutableFloatState as FloatState
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects [flow] without end, passing each value to [sink].
 */
suspend inline fun collectContinuation(flow: SharedFlow<Number>, sink: FloatState) {
    // A SharedFlow never completes, so this returns only through cancellation.
    flow.collect(ForwardingCollector(sink, 0))
}
