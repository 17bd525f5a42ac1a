/*
 * Keeps the web socket's trip-share channel subscription in step with whether sharing is on and
 * the device is online. When both hold and a trip sharing exists, the subscribe identifier is JSON
 * holding the channel name and sharing id. When either is false, the entry is removed and the
 * socket is closed with code 1000 once no subscriptions remain.
 */
package app.stream

import bike.cowboy.api.websockets.models.SubscribeRequest
import logging.Logger2.debug as logDebug
import org.json.JSONObject
import socket.WebSocketHub

class ChannelSubscriptionUpdate {
    suspend operator fun invoke(isTripSharingEnabled: Boolean, isOnline: Boolean) {
        if (isTripSharingEnabled && isOnline) {
            TripSharingManager.fetchTripSharing()?.let { tripSharing ->
                val tripShareSubscribe = JSONObject(
                    mapOf(
                        "channel" to "TripShareChannel",
                        "id" to tripSharing.id
                    )
                ).toString().let {
                    SubscribeRequest(identifier = it)
                }
                // This is read before the put below, so an empty map means no channel was
                // subscribed and connecting is enough; otherwise the socket is already open and
                // the request is sent over it.
                if (WebSocketHub.subscriptions.isEmpty()) {
                    WebSocketHub.client().connect()
                } else {
                    val mes = WebSocketHub.subscribeRequestAdapter.toJson(tripShareSubscribe)
                    WebSocketHub.client().webSocket?.send(mes)
                }
                // The request is recorded even when it was not sent directly, under the channel
                // name that the removal below uses.
                WebSocketHub.subscriptions.put("TripShareChannel", tripShareSubscribe)
            }
        } else {
            with (WebSocketHub.subscriptions) {
                remove("TripShareChannel")
                // The socket is closed only when no other channel still needs it.
                if (isEmpty()) {
                    val client = WebSocketHub.client()
                    val webSocket = client.webSocket
                    if (webSocket != null) {
                        try {
                            webSocket.close(1000, null)
                            logDebug("Closing socket server")
                            client.webSocket = null
                        } catch (e: Exception) {
                            // Failures while closing the socket are ignored
                        }
                    }
                }
            }
        }
    }
}
