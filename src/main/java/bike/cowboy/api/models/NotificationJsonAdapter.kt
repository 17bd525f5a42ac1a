/*
 * Reads and writes Notification as a JSON object with five required keys: four strings and the
 * boolean "value", which maps to isOn. fromJson walks the object once, matching each key against
 * the options table and storing its value in a nullable local. Unknown keys are skipped, a JSON
 * null throws at once, and after endObject any key never seen throws. toJson rejects a null
 * Notification and writes all five keys in a fixed order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
    /**
     * Positions 0 to 4 match the when branches in fromJson, so the order here and the branch
     * numbers must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "value", "section_name", "name", "description")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isOn")

    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(Notification)") }

    override fun fromJson(reader: JsonReader): Notification {
        reader.beginObject()
        var type: String? = null
        // Each local stays null until its key is read; null here means the key was not seen, which
        // the checks after endObject rely on.
        var isOn: Boolean? = null
        var sectionName: String? = null
        var name: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped first and then
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    isOn = booleanAdapter.fromJson(reader)
                    if (isOn == null) {
                        // The error names both the Kotlin property isOn and the JSON key "value",
                        // so the message points to either side.
                        throw Util.unexpectedNull("isOn", "value", reader)
                    }
                }

                2 -> {
                    sectionName = stringAdapter.fromJson(reader)
                    if (sectionName == null) {
                        throw Util.unexpectedNull("sectionName", "section_name", reader)
                    }
                }

                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                4 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so with several keys absent only the first is
        // reported; for example {"name":"a"} fails on type.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (isOn == null) {
            throw Util.missingProperty("isOn", "value", reader)
        }
        if (sectionName == null) {
            throw Util.missingProperty("sectionName", "section_name", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        return Notification(
            type = type,
            isOn = isOn,
            sectionName = sectionName,
            name = name,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: Notification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed and does not depend on the input order; all four string
        // values go through the same shared string adapter.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        booleanAdapter.toJson(writer, value_.isOn)
        writer.name("section_name")
        stringAdapter.toJson(writer, value_.sectionName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
