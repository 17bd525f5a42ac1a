/*
 * Converts Coordinates to and from a JSON object with the keys latitude and longitude, reading and
 * writing both through one shared Double adapter. fromJson collects each key into a local while
 * scanning, then builds the object once the closing brace is read.
 */
package bike.cowboy.api.models.trips

import A1.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {
  /**
   * Key order here fixes the indices 0 and 1 that fromJson matches on, so reordering the keys
   * means changing both places.
   */
  private val options: Options =
      Options.of("latitude", "longitude")
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "latitude")

  override fun toJson(writer: JsonWriter, value_: Coordinates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    this.doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    this.doubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Coordinates {
    reader.beginObject()
    var latitude: Double? = null
    var longitude: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> latitude = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        1 -> longitude = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, and a key that was repeated keeps its
    // last value.
    return Coordinates(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader))
  }

  override fun toString(): String =
      AdapterStrings.build(33, "GeneratedJsonAdapter(Coordinates)", "toString(...)")
}
