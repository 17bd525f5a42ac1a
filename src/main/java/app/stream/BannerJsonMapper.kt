/*
 * Turns each socket response into a Banner by reading its payload text as JSON through the shared
 * Moshi instance, then forwards the result upstream.
 */
package app.stream

import bike.cowboy.api.models.WebSocketResponse
import bike.cowboy.api.reponses.Banner
import kotlinx.coroutines.flow.FlowCollector
import socket.MoshiProvider

class BannerJsonMapper(
    @JvmField val upstream: FlowCollector<Banner>
) : FlowCollector<WebSocketResponse> {

    override suspend fun emit(value: WebSocketResponse) {
        val moshi = MoshiProvider.moshi
        val json = value.message.payload.toString()
        // Malformed JSON throws here instead of yielding null, and the exception leaves emit.
        val banner = moshi.adapter(Banner::class.java).fromJson(json)
        // Payloads that parse to null are skipped.
        if (banner != null) {
            upstream.emit(banner)
        }
    }
}
