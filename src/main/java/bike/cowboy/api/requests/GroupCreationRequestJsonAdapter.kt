/*
 * Reads and writes GroupCreationRequest as a JSON object keyed name, description, chat_url and
 * public. fromJson gathers values into nullable locals in whatever key order arrives and checks
 * the required ones only after the object closes; toJson writes all four keys in a fixed order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupCreationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GroupCreationRequest>() {
  /**
   * selectName returns the position in this list (0 name, 1 description, 2 chat_url, 3 public), or
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "chat_url",
      "public")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val isPublicAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPublic")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GroupCreationRequest").append(')') }

  override fun fromJson(reader: JsonReader): GroupCreationRequest {
    var name: String? = null
    var description: String? = null
    var chatUrl: String? = null
    var isPublic: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for name throws here; an absent key is caught later by missingProperty.
        // A repeated key overwrites the earlier value.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> description = descriptionAdapter.fromJson(reader)
        // chat_url shares the nullable String adapter, so a JSON null or a missing key both leave
        // chatUrl null.
        2 -> chatUrl = descriptionAdapter.fromJson(reader)
        3 -> isPublic = isPublicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPublic",
            "public", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"name":"x"} this throws for isPublic, naming the JSON key public.
    return GroupCreationRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        chatUrl = chatUrl,
        isPublic = isPublic ?: throw Util.missingProperty("isPublic", "public", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GroupCreationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("chat_url")
    descriptionAdapter.toJson(writer, value.chatUrl)
    writer.name("public")
    isPublicAdapter.toJson(writer, value.isPublic)
    writer.endObject()
  }
}
