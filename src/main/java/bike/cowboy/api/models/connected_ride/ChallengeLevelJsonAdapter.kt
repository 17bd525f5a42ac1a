/*
 * Converts ChallengeLevel to and from a JSON object, reading keys in one pass and building the
 * object after the closing brace. Five keys are required and must be non-null, while level may be
 * absent or null. The nested challenge object is handed to the adapter Moshi supplies for
 * Challenge, so that adapter's rules apply inside this read.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeLevelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChallengeLevel>() {
  /**
   * A repeated key overwrites the earlier value; level staying null is accepted, unlike every
   * other local here.
   */
  public override fun fromJson(reader: JsonReader): ChallengeLevel {
    var level: Int? = null
    var result: ChallengeLevel.Result? = null
    var resultSummary: String? = null
    var completionPercentage: Int? = null
    var resultDescription: String? = null
    var challenge: Challenge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here: a JSON null for level is stored as null.
        0 -> level = levelAdapter.fromJson(reader)
        1 -> result = resultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        2 -> resultSummary = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultSummary", "result_summary", reader)
        3 -> completionPercentage = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("completionPercentage", "completion_percentage", reader)
        4 -> resultDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultDescription", "result_description", reader)
        // Reads the whole nested object through challengeAdapter, which consumes it up to its own
        // closing brace before the loop continues.
        5 -> challenge = challengeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("challenge", "challenge", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole unknown value after skipName consumed the name that selectName left
          // unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only level escapes the missingProperty checks, so an absent level key also gives a null
    // level.
    return ChallengeLevel(
      level = level,
      result = result ?: throw Util.missingProperty("result", "result", reader),
      resultSummary = resultSummary ?: throw Util.missingProperty("resultSummary", "result_summary",
          reader),
      completionPercentage = completionPercentage ?: throw
          Util.missingProperty("completionPercentage", "completion_percentage", reader),
      resultDescription = resultDescription ?: throw
          Util.missingProperty("resultDescription", "result_description", reader),
      challenge = challenge ?: throw Util.missingProperty("challenge", "challenge",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChallengeLevel?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("level")
    levelAdapter.toJson(writer, value_.level)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.name("result_summary")
    stringAdapter.toJson(writer, value_.resultSummary)
    writer.name("completion_percentage")
    intAdapter.toJson(writer, value_.completionPercentage)
    writer.name("result_description")
    stringAdapter.toJson(writer, value_.resultDescription)
    writer.name("challenge")
    challengeAdapter.toJson(writer, value_.challenge)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the result: 21 for GeneratedJsonAdapter(, 14 for ChallengeLevel and
   * 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ChallengeLevel").append(')')
  }

  /**
   * Index order here fixes the branch numbers in fromJson: 0 is level and 5 is challenge.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("level", "result", "result_summary",
      "completion_percentage", "result_description", "challenge")

  /**
   * The boxed Integer type is requested, unlike intAdapter's primitive int, so this adapter
   * accepts null for the optional level.
   */
  private val levelAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "level")

  private val resultAdapter: JsonAdapter<ChallengeLevel.Result> =
      moshi.adapter<ChallengeLevel.Result>(ChallengeLevel.Result::class.java, emptySet(), "result")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "resultSummary")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "completionPercentage")

  private val challengeAdapter: JsonAdapter<Challenge> = moshi.adapter<Challenge>(Challenge::class.java,
      emptySet(), "challenge")
}
