/*
 * Maps GroupUpdateRequest to and from a JSON object with keys id, description and chat_url.
 * fromJson collects values in any key order, skips unknown keys and requires only id; toJson
 * writes the three keys in the same order each time.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GroupUpdateRequest>() {
  /**
   * Indexes from selectName are 0 for id, 1 for description and 2 for chat_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "chat_url")

  private val groupIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "groupId")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GroupUpdateRequest").append(')') }

  override fun fromJson(reader: JsonReader): GroupUpdateRequest {
    var groupId: Int? = null
    var description: String? = null
    var chatUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws here because groupId is a non-null Int. For example,
        // {"id":null} fails at this line, while {} fails later as a missing property.
        0 -> groupId = groupIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "id",
            reader)
        1 -> description = descriptionAdapter.fromJson(reader)
        // Both string keys reuse one nullable adapter, so a null value or a missing key yields
        // null.
        2 -> chatUrl = descriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GroupUpdateRequest(
        groupId = groupId ?: throw Util.missingProperty("groupId", "id", reader),
        description = description,
        chatUrl = chatUrl
    )
  }

  /**
   * Passing null throws at once, and callers that want null output must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: GroupUpdateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    groupIdAdapter.toJson(writer, value.groupId)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("chat_url")
    descriptionAdapter.toJson(writer, value.chatUrl)
    writer.endObject()
  }
}
