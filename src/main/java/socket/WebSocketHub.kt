package socket

import app.io.LambdaDispatcher
import app.core2.AppHolder
import app.startup.EnvironmentManager
import bike.cowboy.api.models.WebSocketResponse
import bike.cowboy.api.websockets.models.SubscribeRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2.debug as logDebug
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The app's one web socket to the backend's cable endpoint, with the channel subscriptions that
 * are sent each time it opens.
 */
object WebSocketHub {
    val moshi: Moshi
        get() = MoshiProvider.moshi

    val subscribeRequestAdapter: JsonAdapter<SubscribeRequest> by lazy {
        moshi.adapter(SubscribeRequest::class.java)
    }

    /** Subscriptions by channel name. */
    val subscriptions: MutableMap<String, SubscribeRequest> = ConcurrentHashMap()

    private val client by lazy { WebSocketClient() }

    fun client(): WebSocketClient = client
}

/** The messages received on one connection. */
class SocketResponses {
    val events = MutableSharedFlow<WebSocketResponse>(extraBufferCapacity = 64)
}

class WebSocketClient : SocketManager {
    @Volatile
    var webSocket: WebSocket? = null

    override val responseState = MutableStateFlow(SocketResponses())

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            WebSocketHub.subscriptions.values.forEach {
                webSocket.send(WebSocketHub.subscribeRequestAdapter.toJson(it))
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Frames that are no channel message (welcome, ping, confirmations) do not parse and
            // are skipped.
            val response = try {
                WebSocketHub.moshi.adapter(WebSocketResponse::class.java).fromJson(text)
            } catch (e: Exception) {
                null
            }
            response?.let { responseState.value.events.tryEmit(it) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            LambdaDispatcher(this@WebSocketClient, 14).invoke(t)
        }
    }

    /** Opens the socket unless one is already open. */
    fun connect() {
        if (webSocket != null) return
        val url = EnvironmentManager.currentEnvironment.serverUrl.replaceFirst("http", "ws") + "/cable"
        logDebug("Opening socket server")
        webSocket = AppHolder.koin.get<OkHttpClient>().newWebSocket(Request.Builder().url(url).build(), listener)
    }

    override fun reset() {
        webSocket?.cancel()
        webSocket = null
    }
}
