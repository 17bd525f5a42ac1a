package app.lorvitia

import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Background service that listens for data from other wearables or paired devices.
 *
 * Used to receive:
 *  - Capability changes (nearby nodes)
 *  - Incoming data items from other nodes
 *
 * Incoming data items are passed into [WearMessenger.deliver].
 */
abstract class MessageListenerService : WearableListenerService() {

    /**
     * onNodesChanged runs at most once per change, and only when at least one node is nearby.
     */
    override fun onCapabilityChanged(p0: CapabilityInfo) {
        p0.nodes.find {
            (it.isNearby)
        }
            ?.let {
                // notify once any node of the capability is nearby
                onNodesChanged()
            }
    }

    /**
     * Invoked when a data item from another node is received,
     * with the [Endpoint] found from the item's path.
     */
    abstract fun handleMessage(
        mappingEndpoint: Endpoint,
        data: ByteArray,
        sourceNodeId: String,
    )

    /**
     * Called when a capability change reports a nearby node.
     */
    abstract fun onNodesChanged()

    /**
     * Forwards data items that come from other nodes.
     * */
    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        // Items are handled independently; one missing path, host or data skips only that item.
        dataEventBuffer.forEach { dataEvent ->
            val wearableDataUri = dataEvent.dataItem.uri
            // The later path!! assertions inside the coroutine rely on this check.
            wearableDataUri.path ?: return@forEach

            // The URI host is taken as the node that wrote the item.
            val sourceNodeId = wearableDataUri.host ?: return@forEach
            val data = dataEvent.dataItem.data ?: return@forEach
            // Main.immediate starts the coroutine without redispatch when already on the main
            // thread.
            CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
                // Items written by this device are ignored, so local writes are never delivered
                // back locally.
                if (sourceNodeId != WearMessenger.getLocalNodeId()) {
                    // Delivered before handleMessage, so sessions and the endpoint handler see the
                    // data first.
                    WearMessenger.deliver(
                        Endpoint.find(wearableDataUri.path!!),
                        data,
                        sourceNodeId
                    )
                    handleMessage(
                        Endpoint.find(wearableDataUri.path!!),
                        data,
                        sourceNodeId
                    )
                    //send the data back to the source node as a message
                    CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
                        // Sent only to the source node, on the item's own path; the outer
                        // coroutine does not wait for it.
                        Wearable.getMessageClient(baseContext).sendMessage(
                            sourceNodeId,
                            wearableDataUri.path!!,
                            data
                        ).await()
                    }
                }
            }
        }
    }

}
