/*
 * Converts between a JSON object and Config, where "start_threshold" and "refresh_at_value" must
 * both be present, non-null integers. One int adapter from Moshi reads both keys. fromJson holds
 * them in nullable locals so it can tell an absent key from a present one, and it reports a
 * missing key only after endObject.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start_threshold", "refresh_at_value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "start")

    override fun fromJson(reader: JsonReader): Config {
        var start: Int? = null
        var refreshValue: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key is rejected rather than stored, so a built Config
                // never holds a placeholder value.
                0 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start_threshold", reader)
                1 -> refreshValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshValue", "refresh_at_value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For {"start_threshold":5}, the loop ends with refreshValue still null, and this throws a
        // missing-property error for "refresh_at_value". A repeated key keeps its last value.
        return Config(
            start ?: throw Util.missingProperty("start", "start_threshold", reader),
            refreshValue ?: throw Util.missingProperty("refreshValue", "refresh_at_value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_threshold")
        intAdapter.toJson(writer, value_.start)
        writer.name("refresh_at_value")
        intAdapter.toJson(writer, value_.refreshValue)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(Config)")
    }
}
