/*
 * Converts TheftRequest to and from a JSON object with one required key, "user_status", which
 * fills the Kotlin property status. A String adapter from the Moshi instance reads and writes the
 * value, and unknown keys are skipped.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TheftRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TheftRequest>() {

    private val options: Options = Options.of("user_status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): TheftRequest {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Error messages carry both names, status and user_status, because the Kotlin
                    // property and the JSON key differ.
                    status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "user_status", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent user_status leaves status null, so a missing-property error is thrown once the
        // object is closed.
        return status?.let {
            TheftRequest(it)
        } ?: throw Util.missingProperty("status", "user_status", reader)
    }

    /**
     * Writes the value back under user_status, not status; null input throws.
     */
    override fun toJson(writer: JsonWriter, value_: TheftRequest?) {
        value_?.let {
            writer.beginObject()
            writer.name("user_status")
            this.stringAdapter.toJson(writer, value_.status)
            writer.endObject()
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TheftRequest)"
    }
}
