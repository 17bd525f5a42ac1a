package bike.cowboy.api.models.trips

import A1.c_2
import Ej.JsonAdapter
import Ej.JsonWriter
import Ej.N_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2

class CoordinatesJsonAdapter(moshi: N_2) : JsonAdapter<Coordinates>() {
  /**
   * The branch numbers in fromJson follow this order: index 0 is latitude and 1 is longitude.
   */
  private val options: u_2 =
      u_2.a("latitude", "longitude")
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.c(Double::class.java, P_2.b, "latitude")

  /**
   * A null Coordinates throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Coordinates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("latitude")
    this.doubleAdapter.toJson(writer, value_.latitude)
    writer.y("longitude")
    this.doubleAdapter.toJson(writer, value_.longitude)
    writer.s()
  }

  override fun fromJson(reader: w_2): Coordinates {
    reader.l()
    // Both stay null until their key is seen, and a repeated key overwrites the earlier value.
    var latitude: Double? = null
    var longitude: Double? = null
    while (reader.w()) {
      when (reader.k0(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.B0()
          reader.M0()
        }
        // An explicit JSON null for a required field fails at once, before the object ends.
        0 -> latitude = this.doubleAdapter.fromJson(reader) ?: throw f_2.m("latitude", "latitude", reader)
        1 -> longitude = this.doubleAdapter.fromJson(reader) ?: throw f_2.m("longitude", "longitude", reader)
      }
    }
    reader.o()
    // A key missing from the object fails only here, after the whole object has been read.
    return Coordinates(
        latitude = latitude ?: throw f_2.g("latitude", "latitude", reader),
        longitude = longitude ?: throw f_2.g("longitude", "longitude", reader))
  }

  override fun toString(): String =
      c_2.l(33, "GeneratedJsonAdapter(Coordinates)", "toString(...)")
}
