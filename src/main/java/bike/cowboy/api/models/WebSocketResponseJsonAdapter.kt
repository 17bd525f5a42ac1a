/*
 * Converts WebSocketResponse to and from JSON by matching the single "message" key and handing the
 * nested value to a Message adapter obtained from the supplied Moshi instance. fromJson walks the
 * object once, keeping the last value seen for "message" and skipping every other key, then builds
 * the result; toJson writes that one key back.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebSocketResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebSocketResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageAdapter: JsonAdapter<Message> =
        moshi.adapter(Message::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(WebSocketResponse)"

    override fun fromJson(reader: JsonReader): WebSocketResponse {
        var message: Message? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while a key that never appears is
                // only caught after the loop by missingProperty.
                0 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                -1 -> {
                    // Unknown keys are consumed whole so the reader stays in step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebSocketResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebSocketResponse?) {
        if (value_ == null) {
            // Null values are refused; a nullSafe() wrapper has to deal with them before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
