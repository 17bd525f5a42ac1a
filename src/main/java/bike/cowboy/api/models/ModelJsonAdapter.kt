/*
 * Converts Model to and from a JSON object with two required string keys, "name" and
 * "description". fromJson reads the keys in any order, skips unknown keys and throws if either key
 * is missing or holds null. toJson writes both keys in a fixed order. One string adapter, taken
 * from the given Moshi at construction, serves both fields.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Model>() {
    /**
     * Each string's position here is the case number in fromJson, so reordering these strings
     * without changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String =
        buildString(27) { append("GeneratedJsonAdapter(Model)") }

    override fun fromJson(reader: JsonReader): Model {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, so a key may appear anywhere; a repeated
        // key keeps its last value.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        return Model(name = name, description = description)
    }

    override fun toJson(writer: JsonWriter, value_: Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
