/*
 * Reads and writes ChallengesResponse as a JSON object with a single challenges key. The array's
 * elements are converted through Moshi's Challenge adapter. fromJson ignores unknown keys and
 * throws when challenges is null or missing, and toJson always writes the one key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.connected_ride.Challenge
import com.squareup.moshi.Types

class ChallengesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChallengesResponse>() {
  private val options: Options = Options.of("challenges")

  /**
   * The parameterized List<Challenge> type lets Moshi pair its list adapter with the Challenge
   * element adapter.
   */
  private val listOfChallengeAdapter: JsonAdapter<List<Challenge>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Challenge::class.java),
      emptySet(), "challenges")

  override fun fromJson(reader: JsonReader): ChallengesResponse {
    var challenges: List<Challenge>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          challenges = listOfChallengeAdapter.fromJson(reader)
          // A JSON null fails at once, while [] is accepted as an empty list.
          if (challenges == null) {
            throw Util.unexpectedNull("challenges",
                "challenges", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the challenges key never appeared, the local is still null and missingProperty throws.
    return ChallengesResponse(
        challenges = challenges ?: throw Util.missingProperty("challenges", "challenges", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChallengesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("challenges")
    listOfChallengeAdapter.toJson(writer, value.challenges)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(ChallengesResponse)")
  }
}
