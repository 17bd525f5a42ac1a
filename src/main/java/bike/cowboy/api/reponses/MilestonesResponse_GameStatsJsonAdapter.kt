/*
 * Converts MilestonesResponse.GameStats, which holds the counts found under stats.milestones.
 * selected_count is read as a String, while hidden_count and total_count are read as Int through
 * one shared adapter. Every field is required, and unknown keys are skipped. toJson writes the
 * keys back in the order of options.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MilestonesResponse_GameStatsJsonAdapter(moshi: Moshi) : JsonAdapter<MilestonesResponse.GameStats>() {
  private val options = JsonReader.Options.of("selected_count", "hidden_count", "total_count")

  /**
   * This adapter reads a string, and Moshi's reader also accepts a JSON number there. A value of 5
   * becomes the string "5".
   */
  private val selectedCountAdapter = moshi.adapter<String>(String::class.java, emptySet(), "selectedCount")

  /**
   * Shared by hidden_count and total_count, so both must be JSON integers.
   */
  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "hiddenCount")

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("MilestonesResponse.GameStats").append(')')
  }

  /**
   * Keys may come in any order. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): MilestonesResponse.GameStats {
    var selectedCount: String? = null
    var hiddenCount: Int? = null
    var totalCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          selectedCount = selectedCountAdapter.fromJson(reader)
              ?: throw unexpectedNull("selectedCount", "selected_count", reader)
        }

        1 -> {
          // Null is rejected at once. An absent key is reported only after the loop.
          hiddenCount = intAdapter.fromJson(reader)
              ?: throw unexpectedNull("hiddenCount", "hidden_count", reader)
        }

        2 -> {
          totalCount = intAdapter.fromJson(reader)
              ?: throw unexpectedNull("totalCount", "total_count", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in order selected_count, hidden_count, total_count, and the first missing
    // one is reported.
    return MilestonesResponse.GameStats(
        selectedCount = selectedCount
            ?: throw missingProperty("selectedCount", "selected_count", reader),
        hiddenCount = hiddenCount ?: throw missingProperty("hiddenCount", "hidden_count", reader),
        totalCount = totalCount ?: throw missingProperty("totalCount", "total_count", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: MilestonesResponse.GameStats?) {
    // The value must be non-null. Nullable writes go through a nullSafe() wrapper.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("selected_count")
    selectedCountAdapter.toJson(writer, value_.selectedCount)
    writer.name("hidden_count")
    intAdapter.toJson(writer, value_.hiddenCount)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }
}
