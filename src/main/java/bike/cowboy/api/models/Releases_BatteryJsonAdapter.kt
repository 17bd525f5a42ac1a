/*
 * Converts Releases.Battery to and from JSON with Moshi. All six fields are required: a null value
 * throws as soon as it is read, and a missing key throws after the object is closed. The JSON keys
 * battery_firmware_version and battery_hardware_version map to firmwareVersion and
 * hardwareVersion. One int adapter and one string adapter are shared across several fields, and
 * toJson writes the six keys in a fixed order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

class Releases_BatteryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Releases.Battery>() {
  /**
   * selectName returns the index in this list, so id is 0 and url is 5; the when branches rely on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "comment",
      "deployed_at", "battery_firmware_version", "battery_hardware_version", "url")

  /**
   * This single primitive int adapter reads id and both version numbers.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * A non-null String adapter serves both comment and url, so neither may be JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "deployedAt")

  override fun fromJson(reader: JsonReader): Releases.Battery {
    var id: Int? = null
    var comment: String? = null
    var deployedAt: ZonedDateTime? = null
    var firmwareVersion: Int? = null
    var hardwareVersion: Int? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A primitive int cannot be null, so "id": null fails here with unexpectedNull.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)
        2 -> deployedAt = zonedDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deployedAt", "deployed_at", reader)
        // Both version numbers go through the same int adapter as id, so a non-integer value fails
        // the same way.
        3 -> firmwareVersion = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firmwareVersion", "battery_firmware_version", reader)
        4 -> hardwareVersion = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hardwareVersion", "battery_hardware_version", reader)
        5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping unknown keys lets the payload carry extra battery fields without breaking
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field checks for absence in declaration order, so a payload missing both comment and
    // url reports comment first.
    return Releases.Battery(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        deployedAt = deployedAt ?: throw Util.missingProperty("deployedAt", "deployed_at", reader),
        firmwareVersion = firmwareVersion ?:
            throw Util.missingProperty("firmwareVersion", "battery_firmware_version", reader),
        hardwareVersion = hardwareVersion ?:
            throw Util.missingProperty("hardwareVersion", "battery_hardware_version", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * A null battery throws; nullSafe is needed to write it as null.
   */
  override fun toJson(writer: JsonWriter, value_: Releases.Battery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("deployed_at")
    zonedDateTimeAdapter.toJson(writer, value_.deployedAt)
    writer.name("battery_firmware_version")
    intAdapter.toJson(writer, value_.firmwareVersion)
    writer.name("battery_hardware_version")
    intAdapter.toJson(writer, value_.hardwareVersion)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(Releases.Battery)" is 38 characters long, matching the builder's
   * capacity.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("Releases.Battery").append(')')
  }
}
