/*
 * Unwraps UserResponse from its data key with Moshi, passing the nested object to the User adapter
 * fetched at construction and skipping any other keys. toJson writes the same single-key envelope.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.User

class UserResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): UserResponse {
    // This local is named data_, and that name appears as the property in the thrown messages.
    var data_: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = userAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null data key throws, so a returned UserResponse always holds a User.
    return UserResponse(data = data_ ?: throw Util.missingProperty("data_", "data", reader))
  }

  override fun toJson(writer: JsonWriter, value: UserResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    userAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * Capacity 34 is the result's length: 21 for the prefix, 12 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserResponse").append(')') }
}
