package bike.cowboy.api.reponses

import Ej.JsonAdapter
import Ej.JsonReader
import Ej.JsonWriter
import Ej.Moshi
import Ej.Options

import Gj.Util

import bike.cowboy.api.models.connected_ride.ChallengeLevel

import yf.Types

class LevelAttemptsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LevelAttemptsResponse>() {
  /**
   * The JSON key is "level_attempts" but the property is challenges, so both names appear in the
   * errors below.
   */
  private val levelAttemptsOptions: Options =
      Options.of("level_attempts")

  private val challengesAdapter: JsonAdapter<List<ChallengeLevel>> =
      moshi.adapter(Types.G(List::class.java, ChallengeLevel::class.java), setOf(), "challenges")

  override fun fromJson(reader: JsonReader): LevelAttemptsResponse {
    var challenges: List<ChallengeLevel>? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(levelAttemptsOptions)) {
        // An explicit null for the key throws here instead of leaving challenges unset.
        0 -> challenges = challengesAdapter.fromJson(reader) ?:
            throw Util.m("challenges", "level_attempts", reader)

        -1 -> {
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    // If the key never appeared, challenges is still null and construction throws. An empty list
    // is accepted.
    return LevelAttemptsResponse(
        challenges = challenges ?: throw Util.g("challenges", "level_attempts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LevelAttemptsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("level_attempts")
    challengesAdapter.toJson(writer, value_.challenges)
    writer.s()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LevelAttemptsResponse").append(')')
    }
}
