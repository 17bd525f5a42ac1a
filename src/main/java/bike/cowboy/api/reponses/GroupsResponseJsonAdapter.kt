/*
 * Converts GroupsResponse to and from a JSON object with one "groups" key, and leaves element
 * handling to a List<Group> adapter from Moshi. Reading skips unknown keys and requires the list
 * to be present and non-null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.trips.groups.Group

class GroupsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupsResponse>() {
  private val options: Options = Options.of("groups")

  /**
   * The parameterized type carries the Group element type into Moshi's adapter lookup.
   */
  private val groupsAdapter: JsonAdapter<List<Group>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Group::class.java),
      emptySet(), "groups")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GroupsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GroupsResponse {
    var groups: List<Group>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an empty array is accepted and gives an empty
        // list.
        0 -> groups = groupsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groups", "groups", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only here, after the whole object has been read.
    return GroupsResponse(
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GroupsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }
}
