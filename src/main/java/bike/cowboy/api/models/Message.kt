/*
 * Pairs a message type string with its payload, which is kept as an org.json JSONObject.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json

import org.json.JSONObject

data class Message(
    @Json(name = "type") val type: String,
    @Json(name = "payload") val payload: JSONObject,
)
