/*
 * Converts the top-level MilestonesResponse object. fromJson reads the keys configuration,
 * milestones and stats in any order and passes each to the adapter Moshi supplies for its type.
 * The Milestone list reaches MilestoneJsonAdapter through milestonesAdapter. All three fields are
 * required, and unknown keys are skipped. toJson writes the three keys back in a fixed order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types

class MilestonesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MilestonesResponse>() {
  private val options = JsonReader.Options.of(
      "configuration",
      "milestones",
      "stats",
  )

  /**
   * The Configuration adapter comes from Moshi, so its format is set by that type's own adapter.
   */
  private val configurationAdapter = moshi.adapter<Configuration>(
      Configuration::class.java,
      emptySet(),
      "configuration",
  )

  /**
   * The parameterized type List<Milestone> makes Moshi parse each element with the Milestone
   * adapter, so a single bad element fails the whole response.
   */
  private val milestonesAdapter = moshi.adapter<List<Milestone>>(
      Types.newParameterizedType(List::class.java, Milestone::class.java),
      emptySet(),
      "milestones",
  )

  private val statsAdapter = moshi.adapter<MilestonesResponse.Stats>(
      MilestonesResponse.Stats::class.java,
      emptySet(),
      "stats",
  )

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("MilestonesResponse").append(')')
  }

  /**
   * Each field's local starts null, so after the loop a null means the key was never present.
   */
  override fun fromJson(reader: JsonReader): MilestonesResponse {
    var configuration: Configuration? = null
    var milestones: List<Milestone>? = null
    var stats: MilestonesResponse.Stats? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow options: 0 is configuration, 1 is milestones and 2 is stats.
      when (reader.selectName(options)) {
        0 -> {
          configuration = configurationAdapter.fromJson(reader)
              ?: throw unexpectedNull("configuration", "configuration", reader)
        }

        1 -> {
          // An explicit null list is rejected. An empty array yields an empty list and is
          // accepted.
          milestones = milestonesAdapter.fromJson(reader)
              ?: throw unexpectedNull("milestones", "milestones", reader)
        }

        2 -> {
          stats = statsAdapter.fromJson(reader) ?: throw unexpectedNull("stats", "stats", reader)
        }

        -1 -> {
          // An unknown top-level key is dropped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after the object closes. A missing configuration is reported
    // before missing milestones or stats.
    return MilestonesResponse(
        configuration = configuration ?: throw missingProperty(
            "configuration",
            "configuration",
            reader,
        ),
        milestones = milestones ?: throw missingProperty("milestones", "milestones", reader),
        stats = stats ?: throw missingProperty("stats", "stats", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: MilestonesResponse?) {
    // The response itself cannot be null here. Each nested value is written by its own adapter.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("configuration")
    configurationAdapter.toJson(writer, value_.configuration)
    writer.name("milestones")
    milestonesAdapter.toJson(writer, value_.milestones)
    writer.name("stats")
    statsAdapter.toJson(writer, value_.stats)
    writer.endObject()
  }
}
