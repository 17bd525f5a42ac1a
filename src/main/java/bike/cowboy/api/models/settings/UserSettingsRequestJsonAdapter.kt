/*
 * Converts UserSettingsRequest to and from a JSON object holding a single settings key, whose
 * value is handed to the UserSettingsItems adapter. The property has no default, so fromJson needs
 * no mask or reflective constructor. It fails when settings is absent or null.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class UserSettingsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettingsRequest>() {
  public override fun fromJson(reader: JsonReader): UserSettingsRequest {
    var userSettings_: UserSettingsItems? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for settings fails here with unexpectedNull, and a repeated key
        // keeps the last object.
        0 -> userSettings_ = userSettingsItemsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userSettings", "settings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without a settings key leaves userSettings_ null, which
    // throws missingProperty.
    return UserSettingsRequest(
      userSettings = userSettings_ ?: throw Util.missingProperty("userSettings", "settings", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserSettingsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("settings")
    userSettingsItemsAdapter.toJson(writer, value_.userSettings)

    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(UserSettingsRequest).
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserSettingsRequest").append(')')
  }

  private val options: Options = Options.of("settings")

  private val userSettingsItemsAdapter: JsonAdapter<UserSettingsItems> =
      moshi.adapter(UserSettingsItems::class.java, emptySet(), "userSettings")
}
