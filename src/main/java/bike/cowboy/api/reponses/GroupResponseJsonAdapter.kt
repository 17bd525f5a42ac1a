/*
 * Converts GroupResponse to and from a JSON object with one "group" key. The Group adapter that
 * Moshi supplies reads and writes the value, and unknown keys are skipped on reading.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.trips.groups.Group

class GroupResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse>() {
  private val options: Options = Options.of("group")

  private val groupAdapter: JsonAdapter<Group> = moshi.adapter(Group::class.java, emptySet(),
      "group")

  /**
   * Capacity 35 matches the output: a 21-character prefix, a 13-character name and the closing
   * paren.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GroupResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GroupResponse {
    var group: Group? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "group" fails at once, and a repeated key keeps its last value.
        0 -> group = groupAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("group", "group", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "group", such as {}, fails here rather than yielding a response.
    return GroupResponse(
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GroupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }
}
