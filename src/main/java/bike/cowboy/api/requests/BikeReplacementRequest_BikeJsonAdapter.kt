/*
 * Converts BikeReplacementRequest.Bike to and from a JSON object whose only recognised key is
 * mac_address; other keys are skipped with their values. Reading throws unexpectedNull for an
 * explicit null and missingProperty when the key never appears, and writing always emits the key.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BikeReplacementRequest_BikeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BikeReplacementRequest.Bike>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "mac_address"
    )

    private val macAddressAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "macAddress")

    override fun fromJson(reader: JsonReader): BikeReplacementRequest.Bike {
        reader.beginObject()

        var macAddress: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated mac_address keeps the last value read.
                0 -> macAddress = macAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("macAddress", "mac_address", reader)

            }
        }
        reader.endObject()

        // The request is built only after endObject, so the missing-key error is raised once the
        // whole object has been consumed.
        return BikeReplacementRequest.Bike(
            macAddress = macAddress ?: throw Util.missingProperty(
                "macAddress",
                "mac_address",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BikeReplacementRequest.Bike?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mac_address")
        macAddressAdapter.toJson(writer, value.macAddress)
        writer.endObject()
    }

    /**
     * The capacity 49 is 21 plus 27 for BikeReplacementRequest.Bike plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(BikeReplacementRequest.Bike)") }
}
