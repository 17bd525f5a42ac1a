/*
 * Maps NotificationRequest to and from a JSON object whose only recognised key is value, holding a
 * boolean. Reading scans every key, keeps the last value seen, skips unknown keys, and requires
 * value to be present and non-null. Writing always emits value, since the flag cannot be null.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class NotificationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * The primitive boolean type matches the non-nullable shouldEnable, and the trailing name is
     * the property reported in errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "shouldEnable")

    override fun fromJson(reader: JsonReader): NotificationRequest {
        reader.beginObject()
        var shouldEnable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shouldEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldEnable",
                        "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"value": true} this yields shouldEnable true, while {} throws missingProperty
        // naming both shouldEnable and value.
        return NotificationRequest(
            shouldEnable = shouldEnable ?: throw Util.missingProperty("shouldEnable", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        booleanAdapter.toJson(writer, value_.shouldEnable)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationRequest)"
    }
}
