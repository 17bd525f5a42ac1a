/*
 * Converts ChallengeRace values to and from a JSON object with eight snake_case keys, using shared
 * Moshi adapters for strings, Challenge.Type, primitive ints and Race. Reading walks the object
 * once and matches each key against the options table by index. Every value is held in a nullable
 * local, so keys may arrive in any order and a repeated key keeps its last value. The object is
 * built only after endObject, which is where any absent key is reported. Writing always emits all
 * eight keys in one fixed order.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeRaceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChallengeRace>() {
  /**
   * Positions here are the indices selectName returns, so the when branches in fromJson must keep
   * the same order; inserting a key shifts every later case, for example making opponent_race no
   * longer 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "how_to_play", "type", "current_level", "max_level", "level_description", "opponent_race")

  /**
   * One non-null String adapter serves name, description, how_to_play and level_description alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val typeAdapter: JsonAdapter<Challenge.Type> =
      moshi.adapter<Challenge.Type>(Challenge.Type::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "currentLevel")

  private val raceAdapter: JsonAdapter<Race> = moshi.adapter<Race>(Race::class.java, emptySet(),
      "race")

  /**
   * An explicit JSON null on any key fails at once with unexpectedNull. An omitted key fails only
   * after the whole object is consumed, with missingProperty naming the first absent property in
   * constructor order.
   */
  public override fun fromJson(reader: JsonReader): ChallengeRace {
    var name: String? = null
    var description: String? = null
    var howToPlay: String? = null
    var type: Challenge.Type? = null
    var currentLevel: Int? = null
    var maxLevel: Int? = null
    var levelDescription: String? = null
    var race: Race? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> howToPlay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("howToPlay",
            "how_to_play", reader)
        3 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> currentLevel = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentLevel", "current_level", reader)
        5 -> maxLevel = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxLevel", "max_level", reader)
        6 -> levelDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("levelDescription", "level_description", reader)
        7 -> race = raceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("race", "opponent_race", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has consumed the unknown key; skipValue then discards its whole value,
          // including a nested object or array, so "extra": {"a": [1]} leaves the reader at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChallengeRace(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        howToPlay = howToPlay ?: throw Util.missingProperty("howToPlay", "how_to_play", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        currentLevel = currentLevel ?: throw Util.missingProperty("currentLevel",
            "current_level", reader),
        maxLevel = maxLevel ?: throw Util.missingProperty("maxLevel", "max_level", reader),
        levelDescription = levelDescription ?: throw Util.missingProperty("levelDescription",
            "level_description", reader),
        race = race ?: throw Util.missingProperty("race", "opponent_race", reader)
    )
  }

  /**
   * Keys are written in the options order whatever order they were read in, so a read-then-write
   * round trip may reorder keys and drops any unknown ones.
   */
  public override fun toJson(writer: JsonWriter, value_: ChallengeRace?): Unit {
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

    writer.name("opponent_race")
    raceAdapter.toJson(writer, value_.race)

    writer.endObject()
  }

  /**
   * The capacity 35 is the exact output length: a 20-character prefix, two parentheses and the 13
   * letters of ChallengeRace.
   */
  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter").append('(').append("ChallengeRace").append(')')
  }
}
