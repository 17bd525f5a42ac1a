/*
 * Handles callbacks from the base listener service. When the set of connected nodes changes, it
 * runs launchAllJobs in a new main-thread coroutine, and it drops incoming messages.
 */
package bike.cowboy.business.wear

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.bootstrap2.launchAllJobs
import app.lorvitia.Endpoint
import app.lorvitia.MessageListenerService

class HandheldWearService : MessageListenerService() {
    override fun onNodesChanged() {
        // Each change builds a new scope that nothing keeps or cancels, and the SupervisorJob
        // keeps one failed child from cancelling the others.
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
            launchAllJobs()
        }
    }

    override fun handleMessage(
        receivedFrom: Endpoint,
        messageId: ByteArray,
        receivedMessage: String,
    ) {
        // Messages from the watch are ignored.
    }
}
