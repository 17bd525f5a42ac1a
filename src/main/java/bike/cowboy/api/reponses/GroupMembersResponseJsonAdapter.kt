/*
 * Converts GroupMembersResponse to and from JSON with the keys "last_page" and "members". fromJson
 * collects both values in nullable locals and skips unknown keys. It builds the object only after
 * the whole JSON object has been consumed. toJson writes both keys in that order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.trips.groups.GroupMember

class GroupMembersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupMembersResponse>() {
  /**
   * Index 0 is "last_page" and index 1 is "members", matching the when branches below.
   */
  private val options: Options = Options.of("last_page", "members")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isLastPage")

  private val membersAdapter: JsonAdapter<List<GroupMember>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupMember::class.java),
      emptySet(), "members")

  /**
   * Capacity 42 equals the output length: 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GroupMembersResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GroupMembersResponse {
    var isLastPage: Boolean? = null
    var members: List<GroupMember>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails through unexpectedNull, which names both
        // the property and the JSON key. A repeated key keeps its last value.
        0 -> isLastPage = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isLastPage", "last_page", reader)
        1 -> members = membersAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("members", "members", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here through missingProperty, so a body of {"last_page": true} fails
    // on members.
    return GroupMembersResponse(
        isLastPage = isLastPage ?: throw Util.missingProperty("isLastPage", "last_page", reader),
        members = members ?: throw Util.missingProperty("members", "members", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GroupMembersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_page")
    booleanAdapter.toJson(writer, value_.isLastPage)
    writer.name("members")
    membersAdapter.toJson(writer, value_.members)
    writer.endObject()
  }
}
