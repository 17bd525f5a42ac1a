/*
 * Converts Review values to and from JSON objects with the keys rating and tagline. fromJson reads
 * both into nullable local variables, then builds the review once the object closes. toJson writes
 * rating and then tagline.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "tagline")

    /**
     * One String adapter serves both rating and tagline.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "rating")

    override fun toString(): String = "GeneratedJsonAdapter(Review)"

    override fun fromJson(reader: JsonReader): Review {
        var rating: String? = null
        var tagline: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // rating is read as text, so a JSON number such as 4.5 goes through the String
                // adapter rather than being rejected by a type check here, and a JSON null throws
                // at once.
                0 -> rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
                    "rating", reader)
                1 -> tagline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagline",
                    "tagline", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. {"rating":"5"} alone throws here because tagline is
        // missing.
        return Review(
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            tagline = tagline ?: throw Util.missingProperty("tagline", "tagline", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Review?) {
        // Null input is rejected, and callers must use nullSafe to write nullable reviews.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        stringAdapter.toJson(writer, value_.rating)
        writer.name("tagline")
        stringAdapter.toJson(writer, value_.tagline)
        writer.endObject()
    }
}
