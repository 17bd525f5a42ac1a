package app.stream

import kotlinx.coroutines.CoroutineScope
import request.RequestBuilder

class SocketCollectSuspend {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Builds the request flow, joins it with the shared updates and collects the result.
        val requests = Il.H_2.j(RequestBuilder().build())
        val updates = AudioRenderer.updates
        val joined = Ll.x0_2(requests, updates, Task(3, null))
        // The call suspends until bh.a_2.x returns, so invoke finishes only after that collection
        // ends.
        bh.a_2.x(joined)
    }
}
