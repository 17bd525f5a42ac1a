/*
 * Collector that parses each web socket response's payload into a TripSharingResponse with the
 * hub's Moshi adapter and forwards it downstream; null parse results are dropped.
 */
package app.stream

import bike.cowboy.api.models.WebSocketResponse
import bike.cowboy.api.reponses.TripSharingResponse
import kotlinx.coroutines.flow.FlowCollector
import socket.WebSocketHub

class WebSocketTripSharingCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = WebSocketHub.moshi.adapter(TripSharingResponse::class.java).fromJson((value as WebSocketResponse).message.payload.toString())
        json?.let { downstream.emit(it) }
    }
}
