/*
 * Moshi adapter for RaceChallengeAttributes that reads and writes one opponent_race_id integer,
 * delegating the number itself to Moshi's Int adapter. Reading throws when the id is JSON null or
 * absent, and writing throws on a null value, so callers that need nulls wrap it in nullSafe().
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaceChallengeAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RaceChallengeAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("opponent_race_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "raceUid")

  override fun toString(): String = "GeneratedJsonAdapter(RaceChallengeAttributes)"

  override fun fromJson(reader: JsonReader): RaceChallengeAttributes {
    var raceUid: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for opponent_race_id and -1 for any other name, whose name and value
      // are both skipped; a repeated id keeps the last value.
      when (reader.selectName(options)) {
        0 -> raceUid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceUid",
            "opponent_race_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RaceChallengeAttributes(raceUid ?: throw Util.missingProperty("raceUid",
        "opponent_race_id", reader))
  }

  override fun toJson(writer: JsonWriter, value: RaceChallengeAttributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("opponent_race_id")
    intAdapter.toJson(writer, value.raceUid)
    writer.endObject()
  }
}
