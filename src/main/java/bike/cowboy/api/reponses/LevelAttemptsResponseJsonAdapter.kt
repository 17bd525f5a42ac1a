/*
 * Converts between JSON objects and LevelAttemptsResponse, whose challenges list is stored under
 * the key "level_attempts". fromJson walks the object once and hands the list to an element
 * adapter obtained from the Moshi instance, while toJson writes the same single key back.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.connected_ride.ChallengeLevel

import com.squareup.moshi.Types

class LevelAttemptsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LevelAttemptsResponse>() {
  /**
   * Index 0 from selectName means the name matched "level_attempts"; any other name yields -1.
   */
  private val levelAttemptsOptions: Options =
      Options.of("level_attempts")

  private val challengesAdapter: JsonAdapter<List<ChallengeLevel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengeLevel::class.java), setOf(), "challenges")

  override fun fromJson(reader: JsonReader): LevelAttemptsResponse {
    var challenges: List<ChallengeLevel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(levelAttemptsOptions)) {
        // A duplicate key overwrites the earlier list, and an explicit JSON null throws instead of
        // being stored.
        0 -> challenges = challengesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("challenges", "level_attempts", reader)

        -1 -> {
          // Unknown keys have their name and value consumed together so the loop stays aligned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Challenges is still null here only when the key never appeared, which raises a
    // missing-property error.
    return LevelAttemptsResponse(
        challenges = challenges ?: throw Util.missingProperty("challenges", "level_attempts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LevelAttemptsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level_attempts")
    challengesAdapter.toJson(writer, value_.challenges)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LevelAttemptsResponse").append(')')
    }
}
