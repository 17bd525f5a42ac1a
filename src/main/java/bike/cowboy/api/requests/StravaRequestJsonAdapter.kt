/*
 * Reads and writes StravaRequest as a JSON object holding only the required string "code". Fields
 * it does not know are skipped, and its one String adapter comes from the Moshi instance at
 * construction.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StravaRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StravaRequest>() {

    /**
     * Index 0 selects "code"; any other name gives -1.
     */
    private val options: Options = Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): StravaRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A present but null value throws at once, while an absent code is reported
                    // after endObject.
                    code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                }

                -1 -> {
                    // Skip the unmatched name first, then its value, to move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return code?.let {
            StravaRequest(it)
        } ?: throw Util.missingProperty("code", "code", reader)
    }

    /**
     * A null request throws rather than producing JSON null; nullSafe() wraps the adapter for
     * nullable use.
     */
    override fun toJson(writer: JsonWriter, value_: StravaRequest?) {
        value_?.let {
            writer.beginObject()
            writer.name("code")
            this.stringAdapter.toJson(writer, value_.code)
            writer.endObject()
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StravaRequest)"
    }
}
