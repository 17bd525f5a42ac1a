/*
 * Converts Rank to and from a JSON object with the keys number and ordinal, using Int and String
 * adapters fetched once from Moshi. Reading accepts the keys in any order and skips unknown ones.
 * Rank is built after the object closes and fails if either key is absent or null. Writing emits
 * number, then ordinal.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rank>() {

    private val options =
        JsonReader.Options.of("number", "ordinal")

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "rank"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "ordinalBuilder"
    )

    override fun fromJson(reader: JsonReader): Rank {
        var rank: Int? = null
        var ordinalBuilder: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"number":3,"ordinal":"x"}, this arm sets rank to 3 and the next arm sets
                // ordinalBuilder to "x" unchanged.
                0 -> rank =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "number", reader)

                1 -> ordinalBuilder = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ordinalBuilder", "ordinal", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either missing key fails here with both its Kotlin and JSON names, for example rank and
        // number.
        return Rank(
            rank = rank ?: throw Util.missingProperty("rank", "number", reader),
            ordinalBuilder = ordinalBuilder
                ?: throw Util.missingProperty(
                    "ordinalBuilder",
                    "ordinal",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: Rank?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, whatever order the input used.
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value.rank)
        writer.name("ordinal")
        stringAdapter.toJson(writer, value.ordinalBuilder)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Rank)"
}
