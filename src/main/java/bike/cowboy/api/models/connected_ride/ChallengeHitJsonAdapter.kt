/*
 * Converts ChallengeHit to and from a JSON object with nine required keys. fromJson reads the
 * object in one pass, matching keys to options by index and decoding values with three adapters
 * built at construction, then builds the object after the closing brace. toJson writes the same
 * nine keys in a fixed order.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeHitJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChallengeHit>() {
  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last one
   * wins.
   */
  public override fun fromJson(reader: JsonReader): ChallengeHit {
    var name: String? = null
    var description: String? = null
    var howToPlay: String? = null
    var type: Challenge.Type? = null
    var currentLevel: Int? = null
    var maxLevel: Int? = null
    var levelDescription: String? = null
    var timeoutInSeconds: Int? = null
    var targetPowerInWatts: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns a key's index in options, so these branch numbers must follow that
      // string order; -1 means no match.
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here through unexpectedNull, which names both the
        // Kotlin property and the JSON key.
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        2 -> howToPlay = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("howToPlay", "how_to_play", reader)
        3 -> type = typeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        4 -> currentLevel = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentLevel", "current_level", reader)
        5 -> maxLevel = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxLevel", "max_level", reader)
        6 -> levelDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("levelDescription", "level_description", reader)
        7 -> timeoutInSeconds = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeoutInSeconds", "timeout", reader)
        8 -> targetPowerInWatts = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("targetPowerInWatts", "target_power", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, nested structures included; skipName runs first because
          // selectName leaves an unmatched name unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after the full object is read, so they fail through
    // missingProperty rather than unexpectedNull.
    return ChallengeHit(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      description = description ?: throw Util.missingProperty("description", "description",
          reader),
      howToPlay = howToPlay ?: throw Util.missingProperty("howToPlay", "how_to_play",
          reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      currentLevel = currentLevel ?: throw Util.missingProperty("currentLevel", "current_level",
          reader),
      maxLevel = maxLevel ?: throw Util.missingProperty("maxLevel", "max_level", reader),
      levelDescription = levelDescription ?: throw
          Util.missingProperty("levelDescription", "level_description", reader),
      timeoutInSeconds = timeoutInSeconds ?: throw
          Util.missingProperty("timeoutInSeconds", "timeout", reader),
      targetPowerInWatts = targetPowerInWatts ?: throw
          Util.missingProperty("targetPowerInWatts", "target_power", reader)
    )
  }

  /**
   * Unlike ChallengeJsonAdapter, this also writes timeout and target_power, taken from the seconds
   * and watts properties.
   */
  public override fun toJson(writer: JsonWriter, value_: ChallengeHit?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("how_to_play")
    stringAdapter.toJson(writer, value_.howToPlay)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("current_level")
    intAdapter.toJson(writer, value_.currentLevel)
    writer.name("max_level")
    intAdapter.toJson(writer, value_.maxLevel)
    writer.name("level_description")
    stringAdapter.toJson(writer, value_.levelDescription)
    writer.name("timeout")
    intAdapter.toJson(writer, value_.timeoutInSeconds)
    writer.name("target_power")
    intAdapter.toJson(writer, value_.targetPowerInWatts)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the result: 21 for GeneratedJsonAdapter(, 12 for ChallengeHit and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ChallengeHit").append(')')
  }

  /**
   * Index 0 is name and index 8 is target_power, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "how_to_play", "type",
      "current_level", "max_level", "level_description", "timeout", "target_power")

  /**
   * One String adapter serves all four text properties, and intAdapter below serves all four
   * primitive int ones; the last argument names the first property that uses each.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val typeAdapter: JsonAdapter<Challenge.Type> = moshi.adapter<Challenge.Type>(Challenge.Type::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "currentLevel")
}
