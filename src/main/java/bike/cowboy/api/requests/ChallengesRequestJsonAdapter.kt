/*
 * Converts ChallengesRequest to and from a JSON object whose only recognized key is
 * level_attempts. fromJson reads that key through a list adapter and skips any other key. It
 * rejects an explicit null at once and, after the closing brace, rejects an absent key with
 * missingProperty. toJson always writes the one key, and a null value passed to it throws instead
 * of writing JSON null.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types as TypeFactory

public class ChallengesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("level_attempts")

  /**
   * Built with Types.newParameterizedType so that Moshi resolves a List<ChallengeRequest> adapter,
   * which handles each element through the ChallengeRequest adapter.
   */
  private val levelAttemptsAdapter: JsonAdapter<List<ChallengeRequest>> =
      moshi.adapter(TypeFactory.newParameterizedType(List::class.java, ChallengeRequest::class.java),
      emptySet(), "levelAttempts")

  public override fun fromJson(reader: JsonReader): ChallengesRequest {
    var levelAttempts: List<ChallengeRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            levelAttempts = levelAttemptsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("levelAttempts", "level_attempts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChallengesRequest(
        levelAttempts = levelAttempts ?: throw Util.missingProperty("levelAttempts",
            "level_attempts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChallengesRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level_attempts")
    levelAttemptsAdapter.toJson(writer, value_.levelAttempts)
    writer.endObject()
  }

  /**
   * Capacity 39: 21 for the prefix, 17 for "ChallengesRequest", 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ChallengesRequest").append(')')
  }
}
