/*
 * Moshi adapter that maps the ChallengeAttributes interface to and from a JSON object whose only
 * read field is opponent_race_id, always using RaceChallengeAttributes as the concrete type.
 */
package bike.cowboy.api.parser

import bike.cowboy.api.requests.RaceChallengeAttributes
import challenges.ChallengeAttributes
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ChallengeAttributesAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): ChallengeAttributes? {
        var level: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.nextName()) {
                "opponent_race_id" -> level = reader.nextInt()
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        // Unknown fields are skipped, and an object without opponent_race_id yields null rather
        // than an error.
        return level?.let { RaceChallengeAttributes(it) }
    }


    @ToJson
    fun toJson(writer: JsonWriter, value: ChallengeAttributes?) {
        // Null or any other subtype is written as JSON null.
        if (value !is RaceChallengeAttributes) {
            writer.nullValue()
            return
        }

        with(writer) {
            beginObject()
            writer.name("opponent_race_id").value(value.raceUid)
            endObject()
        }
    }
}
