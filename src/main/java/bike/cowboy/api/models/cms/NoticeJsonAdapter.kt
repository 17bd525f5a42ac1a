/*
 * Converts Notice to and from a JSON object with the string keys "safety" and "legal". Both keys
 * are required. fromJson fails on a JSON null at once and on a missing key after the object ends.
 * toJson always writes safety before legal.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class NoticeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Notice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("safety", "legal")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "safety"
    )

    /**
     * For example, {"legal":"L","safety":"S","extra":1} gives Notice(safety="S", legal="L"). Key
     * order does not matter, and "extra" is skipped.
     */
    public override fun fromJson(reader: JsonReader): Notice {
        var safety: String? = null
        var legal: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> safety = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("safety", "safety", reader)
                1 -> legal = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("legal", "legal", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must come before the missing-key checks so that every key has been seen.
        reader.endObject()
        return Notice(
            safety = safety ?: throw Util.missingProperty("safety", "safety", reader),
            legal = legal ?: throw Util.missingProperty("legal", "legal", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Notice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("safety")
        stringAdapter.toJson(writer, value_.safety)
        writer.name("legal")
        stringAdapter.toJson(writer, value_.legal)
        writer.endObject()
    }

    /**
     * The capacity of 28 is exactly 21 + 6 + 1 characters.
     */
    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')')
    }
}
