/*
 * Reads and writes DailySummary as a JSON object. The daily_summary value goes to the Summary
 * adapter and the trips array to a List<Trip> adapter, and both adapters are looked up from the
 * Moshi instance at construction. fromJson gathers each value into a local while scanning keys,
 * then builds the result after endObject.
 */
package bike.cowboy.api.models.trips

import A1.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class DailySummaryJsonAdapter(moshi: Moshi) : JsonAdapter<DailySummary>() {
  private val options: Options =
      Options.of("daily_summary", "trips")
  private val summaryAdapter: JsonAdapter<Summary> =
      moshi.adapter(Summary::class.java, emptySet(), "summary")
  /**
   * A parameterized type is needed so that Moshi supplies an adapter for a List of Trip rather
   * than a raw List.
   */
  private val listOfTripAdapter: JsonAdapter<List<Trip>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Trip::class.java), emptySet(),
          "trips")

  override fun toJson(writer: JsonWriter, value_: DailySummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daily_summary")
    this.summaryAdapter.toJson(writer, value_.summary)
    writer.name("trips")
    this.listOfTripAdapter.toJson(writer, value_.trips)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DailySummary {
    reader.beginObject()
    var summary: Summary? = null
    var trips: List<Trip>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for either key throws unexpectedNull at once, naming both the
        // Kotlin property and the JSON key.
        0 -> summary = this.summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "daily_summary", reader)
        1 -> trips = this.listOfTripAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trips", "trips", reader)
      }
    }
    reader.endObject()
    // Missing keys fail here; for example, {"trips":[]} throws missingProperty for summary.
    return DailySummary(
        summary = summary ?: throw Util.missingProperty("summary", "daily_summary", reader),
        trips = trips ?: throw Util.missingProperty("trips", "trips", reader))
  }

  override fun toString(): String =
      AdapterStrings.build(34, "GeneratedJsonAdapter(DailySummary)", "toString(...)")
}
