/*
 * Converts TripChartsResponse to and from a JSON object with four required keys. fromJson matches
 * each key by its index in options and decodes it with the adapter for its type. Only after
 * endObject does it check that all four were seen. toJson writes them back in the fixed order
 * durations, distances, positions, charts.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class TripChartsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TripChartsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("durations", "distances",
      "positions", "charts")

  /**
   * Both durations and distances use this adapter, since both are lists of boxed Integer elements;
   * null elements, as in [12, null, 30], are kept as null entries.
   */
  private val durationsAdapter: JsonAdapter<List<Int?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
      "durations")

  /**
   * Two nested parameterized types describe a list of lists; for example, [[1.0, 2.0], [3.0, 4.0]]
   * decodes to two inner lists of two values each.
   */
  private val positionsAdapter: JsonAdapter<List<List<Double>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      Double::class.javaObjectType)), emptySet(), "positions")

  private val chartsAdapter: JsonAdapter<Charts> = moshi.adapter(Charts::class.java, emptySet(),
      "charts")

  override fun fromJson(reader: JsonReader): TripChartsResponse {
    var durations: List<Int?>? = null
    var distances: List<Int?>? = null
    var positions: List<List<Double>>? = null
    var charts: Charts? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> durations = durationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durations",
            "durations", reader)
        1 -> distances = durationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distances",
            "distances", reader)
        2 -> positions = positionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions",
            "positions", reader)
        3 -> charts = chartsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charts", "charts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in this order, so if both distances and charts are absent, the
    // error names distances.
    return TripChartsResponse(
        durations = durations ?: throw Util.missingProperty("durations", "durations", reader),
        distances = distances ?: throw Util.missingProperty("distances", "distances", reader),
        positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
        charts = charts ?: throw Util.missingProperty("charts", "charts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TripChartsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("durations")
    durationsAdapter.toJson(writer, value.durations)
    writer.name("distances")
    // distances is written through durationsAdapter, because both fields share the List<Int?>
    // type.
    durationsAdapter.toJson(writer, value.distances)
    writer.name("positions")
    positionsAdapter.toJson(writer, value.positions)
    writer.name("charts")
    chartsAdapter.toJson(writer, value.charts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TripChartsResponse)"
}
