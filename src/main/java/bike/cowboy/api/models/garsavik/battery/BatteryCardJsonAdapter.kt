/*
 * Reads and writes BatteryCard as a JSON object keyed autonomy and state_of_charge, using one
 * shared Float adapter for both values. fromJson collects values into nullable locals and builds
 * the card only after the object closes. toJson writes both keys in a fixed order.
 */
package bike.cowboy.api.models.garsavik.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BatteryCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BatteryCard>() {
  /**
   * Positions in this list are the case numbers in fromJson: 0 is autonomy and 1 is
   * state_of_charge.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autonomy", "state_of_charge")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "autonomy")

  override fun toString(): String = "GeneratedJsonAdapter(BatteryCard)"

  override fun fromJson(reader: JsonReader): BatteryCard {
    var autonomy: Float? = null
    var soc: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra fields are skipped rather than
      // rejected. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          autonomy = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autonomy",
              "autonomy", reader)
        }
        1 -> {
          soc = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("soc",
              "state_of_charge", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BatteryCard(
        autonomy = autonomy ?: throw Util.missingProperty("autonomy", "autonomy", reader),
        soc = soc ?: throw Util.missingProperty("soc", "state_of_charge", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: BatteryCard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autonomy")
    floatAdapter.toJson(writer, value.autonomy)
    writer.name("state_of_charge")
    floatAdapter.toJson(writer, value.soc)
    writer.endObject()
  }
}
