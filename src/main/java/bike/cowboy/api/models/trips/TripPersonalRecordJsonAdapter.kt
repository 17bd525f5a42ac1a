/*
 * Converts TripPersonalRecord to and from a JSON object whose title and message keys are both
 * required strings. A single String adapter from Moshi serves both fields. Writing emits title and
 * then message. Reading accepts either order, skips unknown keys, and throws if either value is
 * null or absent.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TripPersonalRecordJsonAdapter(moshi: Moshi) : JsonAdapter<TripPersonalRecord>() {
    /**
     * Index 0 is title and index 1 is message, the numbers the when in fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "title"
    )

    override fun toJson(writer: JsonWriter, value_: TripPersonalRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TripPersonalRecord {
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, before the absence checks after the
                    // loop.
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title", "title", reader
                        )
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull(
                            "message", "message", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so it reports a key the object never contained.
        if (title == null) {
            throw Util.missingProperty(
                "title", "title",
                reader
            )
        }
        if (message == null) {
            throw Util.missingProperty(
                "message", "message",
                reader
            )
        }

        return TripPersonalRecord(
            title = title,
            message = message
        )
    }

    /**
     * Capacity 40 matches GeneratedJsonAdapter(TripPersonalRecord): 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TripPersonalRecord").append(')')
    }
}
