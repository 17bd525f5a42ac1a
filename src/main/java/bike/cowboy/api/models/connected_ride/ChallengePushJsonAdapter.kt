/*
 * Converts ChallengePush to and from JSON with Moshi. fromJson walks the object key by key, maps
 * each key to an index in options, and keeps each decoded value in a nullable local; only after
 * the object closes does it check that all ten were present and build the data class. toJson
 * writes the ten keys back in a fixed order, reusing the same three delegate adapters.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * The Moshi instance is used only to look up the delegate adapters once at construction, so any
 * adapter registered in it for String, Int or Challenge.Type is the one applied here.
 */
class ChallengePushJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChallengePush>() {
  /**
   * The position of each name here is the selectName result handled in fromJson, e.g. "type" is
   * index 3; adding or reordering a key requires changing the matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "description", "how_to_play", "type", "current_level", "max_level",
      "level_description", "timeout", "target_duration", "target_power")

  /**
   * One String adapter serves all four text fields: name, description, how_to_play and
   * level_description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val typeAdapter: JsonAdapter<Challenge.Type> =
      moshi.adapter(Challenge.Type::class.java, emptySet(), "type")

  /**
   * A primitive int adapter shared by the six integer fields; fromJson still treats any null it
   * returns as an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currentLevel")

  /**
   * Keys may arrive in any order; if a key repeats, the later value wins because each branch
   * simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): ChallengePush {
    var name: String? = null
    var description: String? = null
    var howToPlay: String? = null
    var type: Challenge.Type? = null
    var currentLevel: Int? = null
    var maxLevel: Int? = null
    var levelDescription: String? = null
    var timeoutInSeconds: Int? = null
    var targetDurationInSeconds: Int? = null
    var targetPowerInWatts: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A null value for a known key fails at once with unexpectedNull naming both the Kotlin
      // property and the JSON key, e.g. "timeout": null reports timeoutInSeconds and timeout.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "description", reader)
        2 -> howToPlay = stringAdapter.fromJson(reader) ?: throw unexpectedNull("howToPlay",
            "how_to_play", reader)
        3 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        4 -> currentLevel = intAdapter.fromJson(reader) ?: throw unexpectedNull("currentLevel",
            "current_level", reader)
        5 -> maxLevel = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxLevel", "max_level",
            reader)
        6 -> levelDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull("levelDescription", "level_description", reader)
        7 -> timeoutInSeconds = intAdapter.fromJson(reader) ?: throw unexpectedNull("timeoutInSeconds", "timeout", reader)
        8 -> targetDurationInSeconds = intAdapter.fromJson(reader) ?: throw unexpectedNull("targetDurationInSeconds", "target_duration", reader)
        9 -> targetPowerInWatts = intAdapter.fromJson(reader) ?: throw unexpectedNull("targetPowerInWatts", "target_power", reader)
        -1 -> {
          // Unknown keys such as "extra" are ignored: the name and its whole value, nested or not,
          // are skipped so reading resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Presence is checked only once the object has been fully consumed; the first absent field in
    // constructor argument order raises missingProperty, e.g. a body without target_power fails
    // naming targetPowerInWatts.
    reader.endObject()
    return ChallengePush(
        name = name ?: throw missingProperty("name", "name", reader),
        description = description ?: throw missingProperty("description", "description",
            reader),
        howToPlay = howToPlay ?: throw missingProperty("howToPlay", "how_to_play",
            reader),
        type = type ?: throw missingProperty("type", "type", reader),
        currentLevel = currentLevel ?: throw missingProperty("currentLevel", "current_level",
            reader),
        maxLevel = maxLevel ?: throw missingProperty("maxLevel", "max_level", reader),
        levelDescription = levelDescription ?: throw missingProperty("levelDescription", "level_description", reader),
        timeoutInSeconds = timeoutInSeconds ?: throw missingProperty("timeoutInSeconds", "timeout", reader),
        targetDurationInSeconds = targetDurationInSeconds ?: throw missingProperty("targetDurationInSeconds", "target_duration", reader),
        targetPowerInWatts = targetPowerInWatts ?: throw missingProperty("targetPowerInWatts", "target_power", reader)
    )
  }

  /**
   * Serialization rejects a null value; callers that need to write a nullable ChallengePush must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ChallengePush?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are always written, in the same order as options, each through the adapter that
    // reads it, so fromJson can read the output back.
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
    writer.name("target_duration")
    intAdapter.toJson(writer, value_.targetDurationInSeconds)
    writer.name("target_power")
    intAdapter.toJson(writer, value_.targetPowerInWatts)
    writer.endObject()
  }

  /**
   * A label for debugging output only; it has no effect on the JSON.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ChallengePush)"
}
