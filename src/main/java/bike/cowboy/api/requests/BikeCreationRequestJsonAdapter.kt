/*
 * Converts BikeCreationRequest to and from a JSON object whose seven snake_case keys each map to
 * one constructor property. fromJson reads the object once, matches each key by its position in
 * options, and holds each value in a nullable local. It builds the request only after endObject,
 * so a missing key is reported once the whole object is consumed. toJson writes every key in a
 * fixed order, with six strings going through one String adapter and sku_attributes through a
 * SkuRequest adapter.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BikeCreationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BikeCreationRequest>() {

    /**
     * Positions in this list are the indices selectName returns and the when branches match on, so
     * mac_address is 0 and sku_attributes is 6; reordering or inserting a name shifts every branch
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mac_address", "passkey", "password",
        "firmware_version",
        "hardware_version", "controller_version",
        "sku_attributes"
    )

    // Shared by every string property of the request
    private val macAddressAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "macAddress")

    private val skuAdapter: JsonAdapter<SkuRequest> =
        moshi.adapter(SkuRequest::class.java, emptySet(), "sku")

    override fun fromJson(reader: JsonReader): BikeCreationRequest {
        reader.beginObject()

        // A null local means the key has not been seen yet; a key that appears twice keeps its
        // last value, because each branch simply reassigns.
        var macAddress: String? = null
        var passkey: String? = null
        var password: String? = null
        var firmwareVersion: String? = null
        var hardwareVersion: String? = null
        var controllerVersion: String? = null
        var sku: SkuRequest? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must come before
                    // skipValue; together they let an object with extra keys still parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull at once, naming both the Kotlin
                // property and the JSON key, instead of being treated like an absent key.
                0 -> macAddress = macAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("macAddress", "mac_address", reader)

                1 -> passkey = macAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passkey", "passkey", reader)

                2 -> password = macAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)

                3 -> firmwareVersion = macAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firmwareVersion", "firmware_version", reader)

                4 -> hardwareVersion = macAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hardwareVersion", "hardware_version", reader)

                5 -> controllerVersion = macAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("controllerVersion", "controller_version", reader)

                6 -> sku = skuAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sku", "sku_attributes", reader)
            }
        }
        reader.endObject()

        // Named arguments are evaluated in source order, so an object holding only mac_address and
        // passkey fails with missingProperty for password.
        return BikeCreationRequest(
            macAddress = macAddress ?: throw Util.missingProperty(
                "macAddress",
                "mac_address",
                reader
            ),
            passkey = passkey ?: throw Util.missingProperty(
                "passkey",
                "passkey",
                reader
            ),
            password = password ?: throw Util.missingProperty(
                "password",
                "password",
                reader
            ),
            firmwareVersion = firmwareVersion ?: throw Util.missingProperty(
                "firmwareVersion",
                "firmware_version",
                reader
            ),
            hardwareVersion = hardwareVersion ?: throw Util.missingProperty(
                "hardwareVersion",
                "hardware_version",
                reader
            ),
            controllerVersion = controllerVersion ?: throw Util.missingProperty(
                "controllerVersion",
                "controller_version",
                reader
            ),
            sku = sku ?: throw Util.missingProperty(
                "sku",
                "sku_attributes",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BikeCreationRequest?) {
        // A null request throws instead of writing JSON null, so callers that pass nullable values
        // need the nullSafe wrapper.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("mac_address")
        macAddressAdapter.toJson(writer, value.macAddress)
        writer.name("passkey")
        macAddressAdapter.toJson(writer, value.passkey)
        writer.name("password")
        macAddressAdapter.toJson(writer, value.password)
        writer.name("firmware_version")
        macAddressAdapter.toJson(writer, value.firmwareVersion)
        writer.name("hardware_version")
        macAddressAdapter.toJson(writer, value.hardwareVersion)
        writer.name("controller_version")
        macAddressAdapter.toJson(writer, value.controllerVersion)
        writer.name("sku_attributes")
        skuAdapter.toJson(writer, value.sku)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the text: 21 for GeneratedJsonAdapter and the opening
     * parenthesis, 19 for BikeCreationRequest, and 1 for the closing one.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(BikeCreationRequest)") }
}
