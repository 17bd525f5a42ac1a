package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import androidx.annotation.Keep

import bike.cowboy.api.models.Message
import bike.cowboy.api.models.WebSocketResponse

import org.json.JSONObject

/**
 * Websocket payloads are read as generic maps first, so a value that is not an object gives null
 * rather than an exception.
 */
@Keep
class WebsocketMessageAdapter : JsonAdapter<WebSocketResponse>() {
    // Websocket responses are only read; nothing is written.
    @ToJson
    override fun toJson(writer: JsonWriter, value: WebSocketResponse?) {
    }

    @FromJson
    override fun fromJson(reader: JsonReader): WebSocketResponse? {
        val message = reader.readJsonValue() as? Map<String, Any?> ?: return null
        // The event sits under the "message" key, and the response is null when that key holds no
        // object.
        val kinetelemessage =
            message["message"] as? Map<String, Any?>
                ?: return null
        // Only a message that carries a type becomes a response.
        return if (kinetelemessage["type"] != null) {
            val map = kinetelemessage["payload"] as? Map<String, String>

            WebSocketResponse(
                message = Message(
                    type = kinetelemessage["type"] as String,
                    payload =
                        JSONObject(
                            map
                        ),
                ),
            )
        } else {
            null
        }
    }

}
