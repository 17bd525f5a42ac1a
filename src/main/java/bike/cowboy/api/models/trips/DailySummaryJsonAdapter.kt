package bike.cowboy.api.models.trips

import A1.c_2
import Ej.JsonAdapter
import Ej.JsonWriter
import Ej.N_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2
import yf.e_2

class DailySummaryJsonAdapter(moshi: N_2) : JsonAdapter<DailySummary>() {
  /**
   * The indices below follow this order: 0 is daily_summary and 1 is trips.
   */
  private val options: u_2 =
      u_2.a("daily_summary", "trips")
  private val summaryAdapter: JsonAdapter<Summary> =
      moshi.c(Summary::class.java, P_2.b, "summary")
  private val listOfTripAdapter: JsonAdapter<List<Trip>> =
      moshi.c(e_2.G(List::class.java, Trip::class.java), P_2.b,
          "trips")

  /**
   * A null DailySummary throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DailySummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("daily_summary")
    this.summaryAdapter.toJson(writer, value_.summary)
    writer.y("trips")
    this.listOfTripAdapter.toJson(writer, value_.trips)
    writer.s()
  }

  override fun fromJson(reader: w_2): DailySummary {
    reader.l()
    var summary: Summary? = null
    var trips: List<Trip>? = null
    while (reader.w()) {
      when (reader.k0(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.B0()
          reader.M0()
        }
        // A JSON null for either field fails at once rather than being stored.
        0 -> summary = this.summaryAdapter.fromJson(reader) ?: throw f_2.m("summary", "daily_summary", reader)
        1 -> trips = this.listOfTripAdapter.fromJson(reader) ?: throw f_2.m("trips", "trips", reader)
      }
    }
    reader.o()
    // Missing keys fail only after the object is fully read, and a repeated key keeps its last
    // value.
    return DailySummary(
        summary = summary ?: throw f_2.g("summary", "daily_summary", reader),
        trips = trips ?: throw f_2.g("trips", "trips", reader))
  }

  override fun toString(): String =
      c_2.l(34, "GeneratedJsonAdapter(DailySummary)", "toString(...)")
}
