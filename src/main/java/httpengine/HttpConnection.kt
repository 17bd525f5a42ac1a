package httpengine

import java.net.HttpURLConnection
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.atomic.AtomicInteger

/** One HTTP request on a HttpURLConnection, moving through numbered states. */
interface HttpConnection {
    val urlConnection: HttpURLConnection?

    /** The URLs requested so far, redirects included. */
    val requestHeaders: List<String>

    var response: HttpResponse

    var responseStream: ReadableByteChannel?

    val callbackTask: CallbackTask

    val state: AtomicInteger

    /** Runs [then] when the state moves from [from] to [to]. */
    fun runOnStateChange(from: Int, to: Int, then: Runnable)

    fun onHeadersReceived()
}
