/*
 * Turns PersonalRecordsResponse into and out of a JSON object with a single required key,
 * personal_records, whose array is decoded element by element through Moshi's adapter for
 * PersonalRecord. fromJson skips every other key and fails on a null or absent array. toJson
 * writes the list back under the same key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.trips.PersonalRecord
import com.squareup.moshi.Types

internal class PersonalRecordsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalRecordsResponse>() {
    private val options: Options = Options.of(
        "personal_records",
    )

    /**
     * Types.newParameterizedType builds List<PersonalRecord> at runtime, because erasure leaves
     * List::class.java without its element type.
     */
    private val recordsAdapter: JsonAdapter<List<PersonalRecord>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PersonalRecord::class.java),
            emptySet(),
            "records",
        )

    override fun fromJson(reader: JsonReader): PersonalRecordsResponse {
        var records: List<PersonalRecord>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A match consumes the name, while the -1 branch must call skipName itself before
            // skipValue so the reader moves past both the unmatched key and its value.
            when (reader.selectName(options)) {
                0 -> records =
                    recordsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "records",
                        "personal_records",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalRecordsResponse(
            records = records
                ?: throw Util.missingProperty("records", "personal_records", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalRecordsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personal_records")
        recordsAdapter.toJson(writer, value.records)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalRecordsResponse)"
}
