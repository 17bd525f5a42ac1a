package httpengine

/** Posts the callbacks of one request to its listener. */
interface CallbackTask {
    val connection: HttpConnection

    val listener: Listener

    fun post(runnable: Runnable)

    interface Listener {
        fun onResponseStarted(connection: HttpConnection, response: HttpResponse)
    }
}
