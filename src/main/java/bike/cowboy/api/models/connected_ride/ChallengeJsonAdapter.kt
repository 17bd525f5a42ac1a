/*
 * Converts Challenge to and from a JSON object with seven required keys, reading in one pass and
 * building the object only after the closing brace. It always constructs a plain Challenge, so the
 * timeout and target_power keys of a ChallengeHit payload fall into the unknown-key branch and are
 * dropped. toJson likewise writes only the seven shared keys, even when handed a ChallengeHit.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Challenge>() {
  /**
   * Each local stays null until its key is read, and a repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): Challenge {
    var name: String? = null
    var description: String? = null
    var howToPlay: String? = null
    var type: Challenge.Type? = null
    var currentLevel: Int? = null
    var maxLevel: Int? = null
    var levelDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are positions in options, so reordering the strings there without
      // renumbering here would store values in the wrong properties.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        2 -> howToPlay = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("howToPlay", "how_to_play", reader)
        // type is decoded by whatever adapter Moshi supplies for Challenge.Type; a JSON null there
        // throws instead of being stored.
        3 -> type = typeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        4 -> currentLevel = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentLevel", "current_level", reader)
        5 -> maxLevel = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxLevel", "max_level", reader)
        6 -> levelDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("levelDescription", "level_description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped whole, nested structures included, after skipName consumed the
          // name that selectName left unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is caught only here through missingProperty, whereas an explicit null was
    // already rejected inside the loop.
    return Challenge(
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
          Util.missingProperty("levelDescription", "level_description", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Challenge?) {
    // Null has to be handled by wrapping this adapter with nullSafe(); reaching here with null is
    // an error.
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
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: 21 for GeneratedJsonAdapter(, 9 for Challenge and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Challenge").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "how_to_play", "type",
      "current_level", "max_level", "level_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val typeAdapter: JsonAdapter<Challenge.Type> = moshi.adapter<Challenge.Type>(Challenge.Type::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "currentLevel")
}
