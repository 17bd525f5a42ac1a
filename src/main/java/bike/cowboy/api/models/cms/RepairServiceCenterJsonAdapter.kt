/*
 * Converts RepairServiceCenter to and from a JSON object with Moshi, using one String delegate for
 * both fields. fromJson accepts the keys in any order and skips unknown ones. It then requires
 * name and lets access_notes be null or absent. toJson always writes name first and then
 * access_notes.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class RepairServiceCenterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RepairServiceCenter>() {
    /**
     * Index 0 or 1 here must match the case numbers in fromJson.
     */
    private val options: Options = Options.of("name", "access_notes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        Util.NO_ANNOTATIONS, "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        Util.NO_ANNOTATIONS, "accessNotes")

    override fun fromJson(reader: JsonReader): RepairServiceCenter {
        var name: String? = null
        var accessNotes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "name": null fails here, while a missing name fails only after the
                // whole object is read.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // A JSON null and an absent access_notes key both leave accessNotes null.
                1 -> accessNotes = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"access_notes": "x"} ends the loop with name still null, so missingProperty is
        // thrown.
        return RepairServiceCenter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            accessNotes = accessNotes
        )
    }

    /**
     * A null value is rejected here; the adapter must be wrapped with nullSafe() for nulls to be
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: RepairServiceCenter?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("access_notes")
        nullableStringAdapter.toJson(writer, value_.accessNotes)
        writer.endObject()
    }

    override public fun toString(): String {
        return "GeneratedJsonAdapter(RepairServiceCenter)"
    }
}
