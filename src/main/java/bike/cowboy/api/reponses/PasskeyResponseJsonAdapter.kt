/*
 * Converts PasskeyResponse to and from a JSON object carrying a passkey string and an Sku value,
 * the latter handled by whatever adapter Moshi supplies for Sku. fromJson collects both keys in
 * any order, skipping unknown ones, and rejects a null value or an absent key for either. toJson
 * writes passkey then sku.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

internal class PasskeyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PasskeyResponse>() {
    private val options: Options = Options.of(
        "passkey",
        "sku",
    )

    private val passkeyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "passkey")

    /**
     * Sku's JSON form comes entirely from this delegated adapter, so changing how Sku is encoded
     * changes this response without touching this class.
     */
    private val skuAdapter: JsonAdapter<Sku> =
        moshi.adapter(Sku::class.java, emptySet(), "sku")


    override fun fromJson(reader: JsonReader): PasskeyResponse {
        var passkey: String? = null
        var sku: Sku? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> passkey = passkeyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passkey", "passkey", reader)

                // If sku appears twice, the later value overwrites the earlier one.
                1 -> sku =
                    skuAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sku", "sku", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so a missing key is reported only once the whole object
        // has been consumed.
        return PasskeyResponse(
            passkey = passkey ?: throw Util.missingProperty("passkey", "passkey", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PasskeyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passkey")
        passkeyAdapter.toJson(writer, value.passkey)
        writer.name("sku")
        skuAdapter.toJson(writer, value.sku)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasskeyResponse)"
}
