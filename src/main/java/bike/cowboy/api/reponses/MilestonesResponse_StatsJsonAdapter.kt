/*
 * Reads and writes MilestonesResponse.Stats as a JSON object with one required key, milestones,
 * whose value is handed to Moshi's GameStats adapter. fromJson walks the object's keys, keeps the
 * last milestones value it sees and skips every other key, then builds Stats only after the object
 * closes. toJson emits the same single key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

internal class MilestonesResponse_StatsJsonAdapter(moshi: Moshi) :
    JsonAdapter<MilestonesResponse.Stats>() {
    private val options: Options = Options.of("milestones")

    private val gameStatsAdapter: JsonAdapter<MilestonesResponse.GameStats> =
        moshi.adapter(
            MilestonesResponse.GameStats::class.java, emptySet(), "milestones"
        )

    override fun fromJson(reader: JsonReader): MilestonesResponse.Stats {
        var milestones: MilestonesResponse.GameStats? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, rather than leaving milestones unset and
                // failing later as missing.
                0 -> milestones = gameStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "milestones", "milestones", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key, e.g. the input {}, reaches this point with milestones still null and
        // throws a missing-property error.
        return MilestonesResponse.Stats(
            milestones = milestones ?: throw Util.missingProperty(
                "milestones", "milestones", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MilestonesResponse.Stats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("milestones")
        gameStatsAdapter.toJson(writer, value.milestones)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MilestonesResponse.Stats)"
}
