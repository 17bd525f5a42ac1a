package socket

import kotlinx.coroutines.flow.StateFlow

/** The web socket connection. */
interface SocketManager {
    /** The messages of the current connection. */
    val responseState: StateFlow<SocketResponses>

    /** Drops the connection so that the next use opens a new one. */
    fun reset()

    companion object {
        fun instance(): SocketManager = WebSocketHub.client()
    }
}
