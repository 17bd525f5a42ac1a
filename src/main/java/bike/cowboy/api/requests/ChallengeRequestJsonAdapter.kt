/*
 * Converts ChallengeRequest values to and from a JSON object with snake_case keys through Moshi's
 * streaming reader and writer. The constructor resolves delegate adapters once, and fields of the
 * same type share one: Int, nullable Int and ZonedDateTime each reuse a single delegate. fromJson
 * gathers recognized keys into local nullables, skips unknown ones, and checks required values
 * only after the closing brace. toJson writes all ten keys in a fixed order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.connected_ride.Challenge
import java.time.ZonedDateTime

public class ChallengeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeRequest>() {
  /**
   * Key order matters: selectName returns the position of the matched key in this list, so index 9
   * means "metadata", which fills challengeAttributes. Reordering this list without also changing
   * the when branches in fromJson would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trip_uid", "challenge_type",
      "result", "level", "completion_percentage", "start_unlocked_time", "end_unlocked_time",
      "started_at", "ended_at", "metadata")

  /**
   * Non-null primitive Int delegate that also reads and writes start_unlocked_time and
   * end_unlocked_time, so a JSON null for any of those three keys ends in unexpectedNull.
   */
  private val tripUidAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "tripUid")

  private val challengeTypeAdapter: JsonAdapter<Challenge.Type> =
      moshi.adapter(Challenge.Type::class.java, emptySet(), "challengeType")

  private val resultAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "result")

  private val levelAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "level")

  private val startedAtAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "startedAt")

  private val challengeAttributesAdapter: JsonAdapter<ChallengeAttributes?> =
      moshi.adapter(ChallengeAttributes::class.java, emptySet(), "challengeAttributes")

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins; a required key given
   * as JSON null fails at once through unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): ChallengeRequest {
    var tripUid: Int? = null
    var challengeType: Challenge.Type? = null
    var result: String? = null
    var level: Int? = null
    var completionPercentage: Int? = null
    var startUnlockedTime: Int? = null
    var endUnlockedTime: Int? = null
    var startedAt: ZonedDateTime? = null
    var endedAt: ZonedDateTime? = null
    var challengeAttributes: ChallengeAttributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tripUid = tripUidAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tripUid", "trip_uid", reader)
        }
        1 -> challengeType = challengeTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("challengeType", "challenge_type", reader)
        2 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        // level, completion_percentage and metadata have no null check, so a JSON null and an
        // absent key both leave the value null.
        3 -> level = levelAdapter.fromJson(reader)
        4 -> completionPercentage = levelAdapter.fromJson(reader)
        5 -> startUnlockedTime = tripUidAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startUnlockedTime", "start_unlocked_time", reader)
        6 -> endUnlockedTime = tripUidAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endUnlockedTime", "end_unlocked_time", reader)
        7 -> startedAt = startedAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startedAt",
            "started_at", reader)
        8 -> endedAt = startedAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endedAt",
            "ended_at", reader)
        9 -> challengeAttributes = challengeAttributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only here, after the object is consumed, so an absent key raises
    // missingProperty naming both the property and its JSON key.
    return ChallengeRequest(
        tripUid = tripUid ?: throw Util.missingProperty("tripUid", "trip_uid", reader),
        challengeType = challengeType ?: throw Util.missingProperty("challengeType",
            "challenge_type", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader),
        level = level,
        completionPercentage = completionPercentage,
        startUnlockedTime = startUnlockedTime ?: throw Util.missingProperty("startUnlockedTime",
            "start_unlocked_time", reader),
        endUnlockedTime = endUnlockedTime ?: throw Util.missingProperty("endUnlockedTime",
            "end_unlocked_time", reader),
        startedAt = startedAt ?: throw Util.missingProperty("startedAt", "started_at", reader),
        endedAt = endedAt ?: throw Util.missingProperty("endedAt", "ended_at", reader),
        challengeAttributes = challengeAttributes
    )
  }

  /**
   * Writes every key even when its value is null; for level, completion_percentage and metadata,
   * whether a null is emitted or the key is dropped depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ChallengeRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trip_uid")
    tripUidAdapter.toJson(writer, value_.tripUid)
    writer.name("challenge_type")
    challengeTypeAdapter.toJson(writer, value_.challengeType)
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.name("level")
    levelAdapter.toJson(writer, value_.level)
    writer.name("completion_percentage")
    levelAdapter.toJson(writer, value_.completionPercentage)
    writer.name("start_unlocked_time")
    tripUidAdapter.toJson(writer, value_.startUnlockedTime)
    writer.name("end_unlocked_time")
    tripUidAdapter.toJson(writer, value_.endUnlockedTime)
    writer.name("started_at")
    startedAtAdapter.toJson(writer, value_.startedAt)
    writer.name("ended_at")
    startedAtAdapter.toJson(writer, value_.endedAt)
    writer.name("metadata")
    challengeAttributesAdapter.toJson(writer, value_.challengeAttributes)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16
   * for "ChallengeRequest" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ChallengeRequest").append(')')
  }
}
