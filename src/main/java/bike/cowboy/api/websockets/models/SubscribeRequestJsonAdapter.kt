/*
 * Converts SubscribeRequest to and from JSON objects with the keys "command" and "identifier",
 * using one String adapter for both values. While reading, a bitmask records whether command
 * appeared. If it did, the primary constructor is called directly. If not, a synthetic defaults
 * constructor is looked up by reflection once, cached, and called with the mask so the declared
 * default fills command.
 */
package bike.cowboy.api.websockets.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SubscribeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribeRequest>() {
    /**
     * The order here sets the indexes: selectName returns 0 for "command" and 1 for "identifier",
     * matching the when branches, and -1 for any other key, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command", "identifier")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "command")

    @Volatile
    private var constructorRef: Constructor<SubscribeRequest>? = null

    override fun fromJson(reader: JsonReader): SubscribeRequest {
        var command: String? = null
        var identifier: String? = null
        reader.beginObject()
        // All bits set means every defaultable parameter still needs its default; reading command
        // clears bit 0.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    command = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command", reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> identifier = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("identifier", "identifier", reader)
            }
        }
        reader.endObject()
        // Equals 0xfffffffe only when command was read, so no default is needed. For example,
        // {"identifier":"x"} leaves the mask at -1 and takes the reflective path.
        return if (_mask0 == 0xfffffffe.toInt()) {
            SubscribeRequest(
                command = command as String,
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader)
            )
        } else {
            // The lookup result is stored in the volatile field, so later reads reuse it;
            // concurrent first calls may each perform the same lookup.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<SubscribeRequest> =
                this.constructorRef ?:
                    SubscribeRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
                    this.constructorRef = it }
            localConstructor.newInstance(
                command,
                identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SubscribeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringAdapter.toJson(writer, value.command)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubscribeRequest").append(')')
    }
}
