/*
 * Converts ChallengeAttributes to and from a JSON object with three integer keys, all handled by
 * one shared nullable Int adapter. No bitmask or reflected constructor is needed: fromJson always
 * calls the primary constructor, because every parameter is nullable and has no default.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChallengeAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("opponent_race_id",
        "total_time_in_seconds", "pause_time_in_seconds")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "raceUid")

    override fun fromJson(reader: JsonReader): ChallengeAttributes {
        reader.beginObject()
        var raceUid: Int? = null
        var totalTimeInSeconds: Int? = null
        var pauseTimeInSeconds: Int? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped, and any of the three keys that never appear leave their
            // property null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> raceUid = intAdapter.fromJson(reader)
                1 -> totalTimeInSeconds = intAdapter.fromJson(reader)
                2 -> pauseTimeInSeconds = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChallengeAttributes(raceUid, totalTimeInSeconds, pauseTimeInSeconds)
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeAttributes?) {
        // A null attributes object is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written on every call, in the same order as options, even when a
        // value is null.
        writer.beginObject()
        writer.name("opponent_race_id")
        intAdapter.toJson(writer, value_.raceUid)
        writer.name("total_time_in_seconds")
        intAdapter.toJson(writer, value_.totalTimeInSeconds)
        writer.name("pause_time_in_seconds")
        intAdapter.toJson(writer, value_.pauseTimeInSeconds)
        writer.endObject()
    }

    /**
     * 41 is the exact result length: a 21-character prefix, the 19-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChallengeAttributes").append(')') }
}
