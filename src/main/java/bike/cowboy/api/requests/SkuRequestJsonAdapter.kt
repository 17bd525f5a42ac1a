/*
 * Maps SkuRequest to and from a JSON object with the single required key "code", using a String
 * adapter from the Moshi instance; other keys are skipped when reading.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SkuRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SkuRequest>() {

    private val options: Options = Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): SkuRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null fails here, and a repeated "code" key overwrites the earlier
                    // value, so the last one wins.
                    code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                }

                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "code" never appeared, the local is still null and a missing-property error is thrown
        // after the object is closed.
        return code?.let {
            SkuRequest(it)
        } ?: throw Util.missingProperty("code", "code", reader)
    }

    /**
     * Null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SkuRequest?) {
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
        return "GeneratedJsonAdapter(SkuRequest)"
    }
}
