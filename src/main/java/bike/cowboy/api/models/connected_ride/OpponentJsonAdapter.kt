/*
 * Reads and writes Opponent as a JSON object where only uuid is required, while nickname and
 * avatar_url may be null or absent. Two String adapters are kept: a non-null one whose nulls raise
 * errors, and a nullable one that passes null through. Unknown keys are skipped, and a repeated
 * key keeps its last value.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Opponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "nickname", "avatar_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  public override fun fromJson(reader: JsonReader): Opponent {
    var uuid: String? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        // No null check here, so {"uuid":"a","nickname":null} and {"uuid":"a"} both give nickname
        // = null.
        1 -> nickname = nullableStringAdapter.fromJson(reader)
        2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Opponent(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        nickname = nickname,
        avatarUrl = avatarUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Opponent?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)

    writer.name("nickname")
    // A null nickname goes to the nullable adapter; whether the key then appears as null or is
    // dropped follows the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.nickname)

    writer.name("avatar_url")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)

    writer.endObject()
  }

  /**
   * Capacity 30 equals the output length: a 20-character prefix, two parentheses and the 8 letters
   * of Opponent.
   */
  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter").append('(').append("Opponent").append(')')
  }
}
