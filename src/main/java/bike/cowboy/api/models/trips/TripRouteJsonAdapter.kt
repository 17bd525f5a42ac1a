/*
 * Converts TripRoute to and from a JSON object with keys "polyline", "start" and "end", mapping
 * the last two onto startPosition and endPosition. Reading walks the object once and hands each
 * key, by its index in options, to a delegate adapter obtained from Moshi. Writing emits all three
 * keys in a fixed order, null values included.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

internal class TripRouteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripRoute>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is polyline, 1 is start and 2
   * is end.
   */
  private val options: Options =
    Options.of("polyline", "start", "end")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "polyline",
    )

  /**
   * One adapter serves both start and end, since both hold Coordinates.
   */
  private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
    moshi.adapter<Coordinates?>(
      Coordinates::class.java,
      emptySet(),
      "startPosition",
    )

  override fun fromJson(reader: JsonReader): TripRoute {
    // Keys absent from the JSON leave these null, so an empty object yields a TripRoute with all
    // three fields null.
    var polyline: String? = null
    var startPosition: Coordinates? = null
    var endPosition: Coordinates? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> polyline = this.nullableStringAdapter.fromJson(reader)
        1 -> startPosition = this.nullableCoordinatesAdapter.fromJson(reader)
        2 -> endPosition = this.nullableCoordinatesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TripRoute(
      polyline = polyline,
      startPosition = startPosition,
      endPosition = endPosition,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: TripRoute?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("polyline")
    this.nullableStringAdapter.toJson(writer, value.polyline)
    writer.name("start")
    this.nullableCoordinatesAdapter.toJson(writer, value.startPosition)
    writer.name("end")
    this.nullableCoordinatesAdapter.toJson(writer, value.endPosition)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TripRoute)"
}
