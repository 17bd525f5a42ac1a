package app.stream

import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope
import request.RequestBuilder

class SocketCollectSuspend {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Builds the request flow, joins it with the shared updates and collects the result.
        val requests = RequestBuilder().build().asFlow()
        val updates = AudioRenderer.updates
        val joined = Ll.x0_2(requests, updates, Task(3, null))
        // The call suspends until collect returns, so invoke finishes only after that collection
        // ends.
        joined.collect()
    }
}
