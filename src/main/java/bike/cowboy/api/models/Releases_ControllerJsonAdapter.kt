/*
 * Converts Releases.Controller to and from a JSON object holding latest_version, a registers array
 * and comment. The registers array is handed whole to a List adapter that Moshi builds for the
 * Register element type. Each array element therefore goes through whichever adapter Moshi
 * resolves for Releases.Controller.Register. fromJson accepts the three keys in any order and
 * throws if any of them is JSON null or absent. toJson always writes all three keys in the same
 * order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Releases_ControllerJsonAdapter(moshi: Moshi) : JsonAdapter<Releases.Controller>() {

    /**
     * The index of each name here must match the when branches 0 to 2 in fromJson.
     */
    private val options = JsonReader.Options.of("latest_version", "registers", "comment")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "latestVersion")
    /**
     * Types.newParameterizedType builds the runtime type List<Register>, because the Kotlin type
     * argument is erased at runtime. Without it, Moshi could not pick an adapter for the list
     * elements.
     */
    private val listOfRegisterAdapter: JsonAdapter<List<Releases.Controller.Register>> = moshi.adapter(Types.newParameterizedType(List::class.java, Releases.Controller.Register::class.java), emptySet(), "registers")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "comment")

    override fun toJson(writer: JsonWriter, value: Releases.Controller?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latest_version")
        this.intAdapter.toJson(writer, value.latestVersion)
        writer.name("registers")
        // The whole list is written as one JSON array, with each element serialized by the element
        // adapter.
        this.listOfRegisterAdapter.toJson(writer, value.registers)
        writer.name("comment")
        this.stringAdapter.toJson(writer, value.comment)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Releases.Controller {
        reader.beginObject()
        var latestVersion: Int? = null
        var registers: List<Releases.Controller.Register>? = null
        var comment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped, both name and value, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latestVersion = this.intAdapter.fromJson(reader)
                    if (latestVersion == null) {
                        throw Util.unexpectedNull("latestVersion", "latest_version", reader)
                    }
                }
                1 -> {
                    // An empty array gives an empty list, which passes this check. Only a JSON
                    // null is rejected here, and an absent key is rejected after the loop.
                    registers = this.listOfRegisterAdapter.fromJson(reader)
                    if (registers == null) {
                        throw Util.unexpectedNull("registers", "registers", reader)
                    }
                }
                2 -> {
                    comment = this.stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys can only be detected once the object is closed. For example,
        // {"latest_version": 4, "comment": ""} throws missingProperty for registers.
        if (latestVersion == null) {
            throw Util.missingProperty("latestVersion", "latest_version", reader)
        }
        // Copies the checked value into an Int val so the constructor receives a non-null number.
        val latestVersionInt = latestVersion
        if (registers == null) {
            throw Util.missingProperty("registers", "registers", reader)
        }
        if (comment == null) {
            throw Util.missingProperty("comment", "comment", reader)
        }
        // The arguments are positional in the constructor's order: latestVersion, registers,
        // comment.
        return Releases.Controller(latestVersionInt, registers, comment)
    }

    /**
     * The capacity 41 is the string's length: 21 for the prefix with its parenthesis, 19 for
     * Releases.Controller and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(Releases.Controller)") }
}
