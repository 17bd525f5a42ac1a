/*
 * Reads and writes MilestonesRequest as a JSON object with one key, milestones, and hands the
 * array itself to a Moshi list adapter for MilestoneRequest elements. Keys other than milestones
 * are skipped. The list is required and may not be null, while an empty array is accepted as an
 * empty list.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class MilestonesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MilestonesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("milestones")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val listOfMilestoneRequestAdapter: JsonAdapter<List<MilestoneRequest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MilestoneRequest::class.java), emptySet(),
        "milestones")

    override fun fromJson(reader: JsonReader): MilestonesRequest {
        reader.beginObject()
        var milestones: List<MilestoneRequest>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for milestones fails here at the read, before the object is
                    // closed.
                    milestones = listOfMilestoneRequestAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("milestones", "milestones", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent milestones key throws here, only after the closing brace has been consumed.
        return MilestonesRequest(
            milestones = milestones ?: throw Util.missingProperty("milestones", "milestones",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MilestonesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("milestones")
        listOfMilestoneRequestAdapter.toJson(writer, value_.milestones)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MilestonesRequest)"
    }
}
