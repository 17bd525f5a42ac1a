/*
 * Converts Survey objects to and from JSON objects with the keys id, score, comment and
 * created_at. fromJson reads the object's names in any order, matches each by its index in
 * options, and passes each value to an adapter for its type. Once the object is closed, it checks
 * that the three non-null fields were all seen. toJson writes the four names in a fixed order. The
 * per-type adapters are fetched from the Moshi instance once, in the constructor.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class SurveyJsonAdapter(moshi: Moshi) : JsonAdapter<Survey>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers used in fromJson, so reordering these
     * names means changing the branches too.
     */
    private val options: Options = Options.of("id", "score", "comment", "created_at")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    /**
     * The capacity 28 equals the length of the built text: 20 + 1 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter").append('(').append("Survey").append(')')
    }

    override fun fromJson(reader: JsonReader): Survey {
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var id: Int? = null
        var score: Int? = null
        var comment: String? = null
        var createdAt: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws here right away, while an absent id is caught only
                    // after the loop.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                }
                2 -> {
                    // A comment may be JSON null or absent, and either way it stays null.
                    comment = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a nested object or array whole, so extra keys never
                    // cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"score":5,"created_at":...} with no id fails here with a missing-property
        // error, while the missing comment is accepted.
        val idSafe = id ?: throw Util.missingProperty("id", "id", reader)
        val scoreSafe = score ?: throw Util.missingProperty("score", "score", reader)
        val createdAtSafe = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        return Survey(
            id = idSafe,
            score = scoreSafe,
            comment = comment,
            createdAt = createdAtSafe
        )
    }

    override fun toJson(writer: JsonWriter, value_: Survey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order, whatever order they had in the input.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("score")
        intAdapter.toJson(writer, value_.score)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
