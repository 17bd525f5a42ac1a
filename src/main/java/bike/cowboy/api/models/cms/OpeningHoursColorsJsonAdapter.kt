/*
 * Converts OpeningHoursColors to and from a JSON object with the keys open, closed and
 * closes_soon, all three required strings. fromJson reads keys in any order, stores each value in
 * a nullable local and builds the object only after the closing brace. toJson writes the three
 * keys back in a fixed order. The key options and the shared string adapter are created once per
 * adapter instance and reused on every call.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [OpeningHoursColors].
 */
class OpeningHoursColorsJsonAdapter
(moshi: Moshi) : JsonAdapter<OpeningHoursColors>() {

    /**
     * JSON keys read by [fromJson], in index order.
     */
    private val options: Options =
        Options.of(
            "open",
            "closed",
            "closes_soon"
        )

    /**
     * [String] adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "openColor"
        )

    // Returns a fully populated object or throws; for example {"open":"a","extra":1} skips extra
    // and then fails with missingProperty for closedColor.
    override fun fromJson(reader: JsonReader): OpeningHoursColors {
        reader.beginObject()
        var openColor: String? = null
        var closedColor: String? = null
        var closesSoonColor: String? = null
        while (reader.hasNext()) {
            // selectName maps the next key to its index in options, so the indices 0 to 2 here
            // must stay in the order of the Options.of list; when a key repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> openColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "openColor",
                        "open",
                        reader
                    )
                1 -> closedColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "closedColor",
                        "closed",
                        reader
                    )
                2 -> closesSoonColor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "closesSoonColor",
                        "closes_soon",
                        reader
                    )
            }
        }
        reader.endObject()
        // Missing keys are checked only here, after endObject, so the whole object, unknown keys
        // included, has already been consumed before any missing-property error.
        return OpeningHoursColors(
            openColor = openColor
                ?: throw Util.missingProperty(
                    "openColor",
                    "open",
                    reader
                ),
            closedColor = closedColor
                ?: throw Util.missingProperty(
                    "closedColor",
                    "closed",
                    reader
                ),
            closesSoonColor = closesSoonColor
                ?: throw Util.missingProperty(
                    "closesSoonColor",
                    "closes_soon",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OpeningHoursColors?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order that options lists them.
        writer.beginObject()
        writer.name("open")
        stringAdapter.toJson(
            writer, value_.openColor
        )
        writer.name("closed")
        stringAdapter.toJson(
            writer, value_.closedColor
        )
        writer.name("closes_soon")
        stringAdapter.toJson(
            writer, value_.closesSoonColor
        )
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OpeningHoursColors)"
}
