/*
 * Reads and writes a HeartRate as {"heart_rate": int, "unlocked_time": int}, with both keys
 * required. fromJson fills two nullable locals while walking the keys and builds the object only
 * after endObject.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartRateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeartRate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("heart_rate", "unlocked_time")

  /**
   * One Int adapter serves both fields, since both are Int.
   */
  private val heartRateAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "heartRate")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("HeartRate").append(')') }

  override fun fromJson(reader: JsonReader): HeartRate {
    var heartRate: Int? = null
    var unlockedTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws immediately, because an Int cannot hold it.
        0 -> heartRate = heartRateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heartRate",
            "heart_rate", reader)
        1 -> unlockedTime = heartRateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("unlockedTime", "unlocked_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the next selectName would try to read it as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails here. For example, {"heart_rate":72} throws for unlockedTime.
    return HeartRate(
        heartRate = heartRate ?: throw Util.missingProperty("heartRate", "heart_rate", reader),
        unlockedTime = unlockedTime ?: throw Util.missingProperty("unlockedTime", "unlocked_time",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeartRate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heart_rate")
    heartRateAdapter.toJson(writer, value.heartRate)
    writer.name("unlocked_time")
    heartRateAdapter.toJson(writer, value.unlockedTime)
    writer.endObject()
  }
}
