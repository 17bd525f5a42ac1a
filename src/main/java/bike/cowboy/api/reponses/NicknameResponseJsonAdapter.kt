/*
 * Converts NicknameResponse to and from a JSON object with three required keys: nicknames as a
 * list of strings, and language and color as strings. fromJson fills one nullable local per key as
 * names arrive in any order, then checks all three after endObject. toJson always writes them in
 * the fixed order nicknames, language, color.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class NicknameResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NicknameResponse>() {
    /**
     * selectName returns a key's index in this list, so the order here must match the 0, 1, 2
     * branches in fromJson.
     */
    private val options: Options =
        Options.of(
            "nicknames", "language", "color"
        )

    private val nicknamesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "nicknames"
    )

    /**
     * One String adapter instance is shared by language and color.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "language")

    override fun fromJson(reader: JsonReader): NicknameResponse {
        var nicknames: List<String>? = null
        var language: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nicknames = nicknamesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nicknames", "nicknames", reader
                )

                // A key present with value null throws at that key, e.g. "language": null fails
                // whatever keys follow it.
                1 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "language", "language", reader
                )

                2 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "color", "color", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing keys are checked in turn, so a body lacking both language and color reports
        // only language.
        return NicknameResponse(
            nicknames = nicknames ?: throw Util.missingProperty("nicknames", "nicknames", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NicknameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nicknames")
        nicknamesAdapter.toJson(writer, value.nicknames)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NicknameResponse)"
}
