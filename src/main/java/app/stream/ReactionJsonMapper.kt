/*
 * Decodes each socket response's payload text as JSON into a ReactionResponse with the shared
 * Moshi instance and forwards each decoded value upstream.
 */
package app.stream

import bike.cowboy.api.models.WebSocketResponse
import bike.cowboy.api.reponses.ReactionResponse
import kotlinx.coroutines.flow.FlowCollector
import socket.MoshiProvider

class ReactionJsonMapper(
    @JvmField val upstream: FlowCollector<ReactionResponse>
) : FlowCollector<WebSocketResponse> {

    override suspend fun emit(value: WebSocketResponse) {
        val moshi = MoshiProvider.moshi
        val json = value.message.payload.toString()
        // Malformed JSON throws here rather than returning null, so the exception propagates out
        // of emit to the caller.
        val reaction = moshi.adapter(ReactionResponse::class.java).fromJson(json)
        // Payloads that parse to null are skipped.
        if (reaction != null) {
            upstream.emit(reaction)
        }
    }
}
