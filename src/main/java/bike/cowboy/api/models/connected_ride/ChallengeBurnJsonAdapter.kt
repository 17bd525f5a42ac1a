/*
 * Converts ChallengeBurn to and from a flat JSON object with nine required keys, snake_case in
 * JSON and camelCase in Kotlin (how_to_play to howToPlay, timeout to timeoutInSeconds). Three
 * adapters taken from Moshi at construction are shared across the fields: one for strings, one for
 * Challenge.Type and one for primitive ints. fromJson reads keys in any order into nullable locals
 * and builds the object once the closing brace is consumed. toJson writes all nine keys in a fixed
 * order.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class ChallengeBurnJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChallengeBurn>() {
  /**
   * Positions 0 to 8 are the indices the when branches in fromJson expect, so inserting or
   * reordering a name here must be matched there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name",
      "description",
      "how_to_play",
      "type",
      "current_level",
      "max_level",
      "level_description",
      "timeout",
      "target_calories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * How the type value is parsed, including which strings are accepted, is left to whatever
   * adapter Moshi supplies for Challenge.Type.
   */
  private val typeAdapter: JsonAdapter<Challenge.Type> = moshi.adapter(Challenge.Type::class.java,
      emptySet(), "type")

  /**
   * One primitive-int adapter serves currentLevel, maxLevel, timeoutInSeconds and targetCalories.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currentLevel")

  public override fun fromJson(reader: JsonReader): ChallengeBurn {
    // Each nullable local marks whether its key has been seen; null after the loop means the key
    // was absent.
    var name: String? = null
    var description: String? = null
    var howToPlay: String? = null
    var type: Challenge.Type? = null
    var currentLevel: Int? = null
    var maxLevel: Int? = null
    var levelDescription: String? = null
    var timeoutInSeconds: Int? = null
    var targetCalories: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        2 -> {
          // Each throw passes the Kotlin property name first and the JSON key second, so an error
          // here reports both howToPlay and how_to_play.
          howToPlay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("howToPlay",
              "how_to_play", reader)
        }
        3 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        4 -> {
          currentLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentLevel",
              "current_level", reader)
        }
        5 -> {
          maxLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLevel", "max_level",
              reader)
        }
        6 -> {
          levelDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelDescription",
              "level_description", reader)
        }
        7 -> {
          timeoutInSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeoutInSeconds",
              "timeout", reader)
        }
        8 -> {
          targetCalories = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetCalories",
              "target_calories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, so an extra key such as "meta":{...}
          // is dropped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in constructor order, so when several are missing the error names
    // the first one, for example name before timeout.
    return ChallengeBurn(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        howToPlay = howToPlay ?: throw Util.missingProperty("howToPlay", "how_to_play", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        currentLevel = currentLevel ?: throw Util.missingProperty("currentLevel", "current_level",
            reader),
        maxLevel = maxLevel ?: throw Util.missingProperty("maxLevel", "max_level", reader),
        levelDescription = levelDescription ?: throw Util.missingProperty("levelDescription",
            "level_description", reader),
        timeoutInSeconds = timeoutInSeconds ?: throw Util.missingProperty("timeoutInSeconds", "timeout",
            reader),
        targetCalories = targetCalories ?: throw Util.missingProperty("targetCalories",
            "target_calories", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChallengeBurn?): Unit {
    // Null input throws before beginObject, so no partial object is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("target_calories")
    intAdapter.toJson(writer, value_.targetCalories)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(35) { append("GeneratedJsonAdapter(ChallengeBurn)") }
}
