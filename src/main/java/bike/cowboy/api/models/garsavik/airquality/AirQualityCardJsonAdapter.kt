/*
 * Converts AirQualityCard objects to and from JSON objects with a numeric level key and a string
 * grade key. Writing emits level and then grade. Reading accepts the keys in any order, ignores
 * unknown keys, and builds the card only once the object is closed. Both fields are required, so a
 * null or missing value throws instead of producing a partial card.
 */
package bike.cowboy.api.models.garsavik.airquality

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AirQualityCardJsonAdapter(moshi: Moshi) : JsonAdapter<AirQualityCard>() {
    /**
     * Index 0 is level and index 1 is grade, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "grade")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "level")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "grade")
    override fun toJson(writer: JsonWriter, value: AirQualityCard?) {
        // Writing a null card is refused outright rather than emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        floatAdapter.toJson(writer, value.level)
        writer.name("grade")
        stringAdapter.toJson(writer, value.grade)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AirQualityCard? {
        var level: Float? = null
        var grade: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The number is read as a Float, so {"level": 3.7} gives 3.7f. A JSON null
                    // here throws immediately.
                    level = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                }
                1 -> {
                    grade = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grade", "grade", reader)
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The result is never null despite the nullable return type: it is either a built card or
        // an exception for a missing key.
        return AirQualityCard(level ?: throw Util.missingProperty("level", "level", reader), grade ?: throw Util.missingProperty("grade", "grade", reader))
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AirQualityCard)"
    }
}
