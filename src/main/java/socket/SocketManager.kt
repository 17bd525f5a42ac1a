package socket

/** The web socket connection. */
interface SocketManager {
    /** Drops the connection so that the next use opens a new one. */
    fun reset()
}
