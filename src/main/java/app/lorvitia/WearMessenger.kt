package app.lorvitia

import app.core2.AppHolder
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Central messaging coordinator for wearable communication.
 *
 * - Listens to incoming node messages using [MessageListener].
 * - Emits received data as (endpoint, data, node id) triples via [messageFlow].
 * - Provides APIs for pushing values and sending messages.
 */
object WearMessenger {

    /**
     * No replay or buffer: emits reach only current collectors and are lost when none are
     * collecting. Sessions therefore get the current value through onStart.
     */
    private val messageFlow = MutableSharedFlow<Triple<Endpoint, ByteArray, String>>()
    private val messagingClient by lazy { Wearable.getMessageClient(AppHolder.context) }
    private val channelClient by lazy { Wearable.getChannelClient(AppHolder.context) }

    val isConnectedToWearOsStream = MutableStateFlow(false)
    val nodeId = MutableStateFlow<Set<String>>(setOf())

    /**
     * Receives message events from other nodes.
     */
    private val messageListener = NodeMessageListener()


    /**
     * Registers the global message listener.
     */
    init {
        // Runs once, when WearMessenger is first accessed; the listener stays registered for the
        // process.
        Wearable.getMessageClient(AppHolder.context).addListener(messageListener)
        AppHolder.scope.launch {
            NodePollingCoroutine()
        }
    }

    /**
     * Creates a message session for a specific endpoint.
     */
    fun createSession(
        channel: Endpoint
    ): ShutdownOptionsHolder<Any?> {
        // onStart runs for each new collector, so every collector first receives the endpoint's
        // current value, then only triples whose endpoint equals channel.
        return ShutdownOptionsHolder(
            messageFlow.filter { it.first == channel }
                //emit the endpoint's current value when collection starts
                .onStart { MessageFlowEmitter(channel).emitTo(this) }
            , channel
        )
    }


    /**
     * Main message dispatcher.
     * Used when new data is received from another device.
     *
     * Emits the message into [messageFlow] so any listeners can react.
     * Also updates local state via [Endpoint.handler] if applicable.
     */
    suspend fun deliver(
        endpoint: Endpoint,
        data: ByteArray,
        path: String
    ) {
        // Emitted before the handler update; with no buffer this suspends until every active
        // collector has taken the triple.
        messageFlow.emit(
            //note this is a little confusing cause path might be the node id (inverse perspective)
            Triple(
                endpoint,
                data,
                path
            )
        )
        // decode the data and pass it to the endpoint's handler
        endpoint.codec.decode(data)?.let { event ->
            endpoint.handler?.update(event)
        }
    }

    /**
     * Retrieves the local device's node ID asynchronously.
     * Used to tag messages coming from this device.
     */
    suspend fun getLocalNodeId(): String {
        // Queried on every call without caching; a failed node lookup throws to the caller.
        return Wearable.getNodeClient(AppHolder.context).localNode.await().id
    }

    /**
     * Sends a message to all nodes on the endpoint's path.
     * Encodes the item using the provided [Endpoint]'s codec.
     */
    suspend fun sendMessage2(
        endpoint: Endpoint,
        item: Any
    ) {
        // Failures are only printed, so callers never learn whether any node received the message.
        try {
            messagingClient.sendMessage(
                "*",
                endpoint.fullPath(),
                endpoint.codec.encode(item)
            ).await()
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


}
