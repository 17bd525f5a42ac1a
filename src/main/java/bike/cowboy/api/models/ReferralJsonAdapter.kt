/*
 * Reads and writes Referral JSON with Moshi. enabled is required: a missing key or a null value
 * throws. dashboard_link maps to link and may be null or absent. Unknown keys are skipped, and the
 * object is built only after the whole JSON object is read.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

class ReferralJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Referral>() {
  /**
   * The index of each name is what selectName returns: 0 for enabled and 1 for dashboard_link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "dashboard_link")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "link")

  override fun fromJson(reader: JsonReader): Referral {
    var enabled: Boolean? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The primitive boolean adapter cannot yield null, so a JSON null here throws
        // unexpectedNull.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Referral(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        link = link
    )
  }

  /**
   * A null Referral throws; wrapping with nullSafe is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value_: Referral?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("dashboard_link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  /**
   * The label is 30 characters long, matching the builder's capacity.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Referral").append(')')
  }
}
