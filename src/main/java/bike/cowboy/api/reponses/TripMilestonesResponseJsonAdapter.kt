/*
 * Reads and writes TripMilestonesResponse as an object holding a single milestones array, read
 * through a List<TripMilestone> adapter from Moshi. fromJson skips other keys and throws if
 * milestones is null or absent. toJson writes only that key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class TripMilestonesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripMilestonesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("milestones")

  private val milestonesAdapter: JsonAdapter<List<TripMilestone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TripMilestone::class.java),
      emptySet(), "milestones")

  /**
   * 44 = 21 characters before the type name + 22 for TripMilestonesResponse + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(TripMilestonesResponse)")
      }

  override fun fromJson(reader: JsonReader): TripMilestonesResponse {
    reader.beginObject()
    var milestones: List<TripMilestone>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and passes; only a JSON null throws here.
        0 -> milestones = milestonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "milestones", "milestones", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unmatched name first, then skipValue drops its value, nested
          // content included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TripMilestonesResponse(milestones = milestones ?: throw
        Util.missingProperty("milestones", "milestones", reader))
  }

  override fun toJson(writer: JsonWriter, value_: TripMilestonesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("milestones")
    milestonesAdapter.toJson(writer, value_.milestones)
    writer.endObject()
  }
}
