/*
 * Converts a Highlight to and from a JSON object with the keys type, priority and payload, and
 * hands each value to a delegate adapter taken from the Moshi instance at construction. Reading
 * fills three nullable locals in whatever order the keys arrive and skips unknown keys. It builds
 * the Highlight only after the object closes, so a null or absent key fails with a Moshi exception
 * instead of giving a partial object. Writing emits all three keys in a fixed order.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import org.json.JSONObject

class HighlightJsonAdapter(moshi: Moshi) : JsonAdapter<Highlight>() {
    /**
     * The position of each name is the index selectName returns: 0 for type, 1 for priority and 2
     * for payload, which the branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "priority", "payload")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * javaPrimitiveType asks for the int adapter rather than Integer, and the !! cannot fail for
     * Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "priority")

    private val payloadAdapter: JsonAdapter<JSONObject> =
        moshi.adapter(JSONObject::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): Highlight {
        var type: String? = null
        var priority: Int? = null
        var payload: JSONObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> priority = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priority", "priority", reader)
                2 -> payload = payloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // An unknown key drops both its name and its value, so an extra "id": 5 is
                    // ignored without failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after the whole object is consumed, so key order never matters:
        // {"priority":1,"type":"x"} with no payload throws here on payload.
        type ?: throw Util.missingProperty("type", "type", reader)
        priority ?: throw Util.missingProperty("priority", "priority", reader)
        payload ?: throw Util.missingProperty("payload", "payload", reader)
        return Highlight(type, priority, payload)
    }

    override fun toJson(writer: JsonWriter, value_: Highlight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("Highlight")
        append(')')
    }
}
