/*
 * Converts StatResponse to and from a JSON object holding one required integer under
 * "average_bpm_30_days", mapped to averageBpmLast30Days. fromJson skips unknown keys and builds
 * the result after endObject, and toJson writes the single key back.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("average_bpm_30_days")

  /**
   * Int::class.java resolves Moshi's primitive int adapter, which reads with nextInt, so a
   * fractional value such as 72.5 is rejected rather than rounded.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "averageBpmLast30Days")

  override fun fromJson(reader: JsonReader): StatResponse {
    var averageBpmLast30Days: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> averageBpmLast30Days = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("averageBpmLast30Days", "average_bpm_30_days", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here with both the Kotlin and JSON names, for example
    // averageBpmLast30Days and average_bpm_30_days.
    return StatResponse(
        averageBpmLast30Days = averageBpmLast30Days ?: throw Util.missingProperty("averageBpmLast30Days",
            "average_bpm_30_days", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StatResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("average_bpm_30_days")
    intAdapter.toJson(writer, value.averageBpmLast30Days)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StatResponse)"
}
