/*
 * Converts FirmwareReleases to and from JSON for Moshi. One Firmware adapter serves both frozen
 * and deployed, and a list adapter handles testing. fromJson accepts keys in any order, skips
 * unknown ones and throws when any of the three is null or absent. toJson writes them in a fixed
 * order.
 */
package bike.cowboy.api.models

import bike.cowboy.api.models.Releases.Firmware

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class FirmwareReleasesJsonAdapter(moshi: Moshi) : JsonAdapter<FirmwareReleases>() {
  /**
   * Indices 0 to 2 here are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "frozen", "deployed", "testing",
  )

  private val firmwareAdapter: JsonAdapter<Firmware> = moshi.adapter(Firmware::class.java,
      emptySet(), "frozen",
  )

  private val listOfFirmwareAdapter: JsonAdapter<List<Firmware>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Firmware::class.java, ),
          emptySet(), "testing",
      )

  override fun toJson(writer: JsonWriter, value_: FirmwareReleases?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frozen")
    firmwareAdapter.toJson(writer, value_.frozen)
    writer.name("deployed")
    firmwareAdapter.toJson(writer, value_.deployed)
    writer.name("testing")
    listOfFirmwareAdapter.toJson(writer, value_.testing)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FirmwareReleases {
    var frozen: Firmware? = null
    var deployed: Firmware? = null
    var testing: List<Firmware>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> frozen = firmwareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frozen",
            "frozen", reader)

        1 -> deployed = firmwareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deployed",
            "deployed", reader)

        // A JSON null throws, while an empty array yields an empty testing list, which is
        // accepted.
        2 -> testing = listOfFirmwareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testing",
            "testing", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body containing only "frozen" and "testing" fails here on the missing
    // "deployed".
    return FirmwareReleases(
        frozen = frozen ?: throw Util.missingProperty("frozen", "frozen", reader),
        deployed = deployed ?: throw Util.missingProperty("deployed", "deployed", reader),
        testing = testing ?: throw Util.missingProperty("testing", "testing", reader)
    )
  }

  /**
   * A capacity of 38 matches the length of "GeneratedJsonAdapter(FirmwareReleases)".
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("FirmwareReleases").append(')')
  }
}
