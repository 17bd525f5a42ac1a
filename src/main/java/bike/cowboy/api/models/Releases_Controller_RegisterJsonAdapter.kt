/*
 * Converts Releases.Controller.Register to and from a two-key JSON object of integers, for example
 * {"address": 12, "value": 3}. One Int adapter serves both fields in both directions. Unknown keys
 * are skipped, while a JSON null or an absent key for either field throws.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Releases_Controller_RegisterJsonAdapter(moshi: Moshi) : JsonAdapter<Releases.Controller.Register>() {

    private val options = JsonReader.Options.of("address", "value")
    /**
     * This one adapter reads and writes both address and value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "address")

    override fun toJson(writer: JsonWriter, value: Releases.Controller.Register?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        // The output order is always address, then value. Readers of this adapter do not depend on
        // that order, because fromJson matches keys by name.
        this.intAdapter.toJson(writer, value.address)
        writer.name("value")
        this.intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Releases.Controller.Register {
        reader.beginObject()
        var address: Int? = null
        var value: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = this.intAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
                1 -> {
                    value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        // The property label in the message is value__, while the JSON key is
                        // value.
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Both keys are required. For example, {"address": 12} passes this check and then throws
        // missingProperty for key value.
        if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        }
        val addressInt = address
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        val valueInt = value
        // Constructor order is address, then value.
        return Releases.Controller.Register(addressInt, valueInt)
    }

    /**
     * The capacity 50 is the string's length: 21 for the prefix, 28 for
     * Releases.Controller.Register and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(Releases.Controller.Register)") }
}
