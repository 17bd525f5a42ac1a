/*
 * Reads and writes SurveyRequest as a JSON object with the keys score and comment. fromJson
 * matches each name by its index in options and skips unknown names with their values. If a name
 * is repeated, each value overwrites the last one. score must be present and non-null, while
 * comment may be null or missing. toJson writes score first, then comment.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyRequest>() {
    private val options: Options = Options.of("score", "comment")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "score")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")

    /**
     * The capacity 35 matches the result's length: 20 + 1 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("SurveyRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyRequest {
        var score: Int? = null
        var comment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for score fails here at once; a missing score is reported only
                    // after endObject.
                    score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                }
                1 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"comment":"ok"} ends the loop with score still null and throws here.
        val scoreSafe = score ?: throw Util.missingProperty("score", "score", reader)
        return SurveyRequest(
            score = scoreSafe,
            comment = comment
        )
    }

    override fun toJson(writer: JsonWriter, value_: SurveyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}
