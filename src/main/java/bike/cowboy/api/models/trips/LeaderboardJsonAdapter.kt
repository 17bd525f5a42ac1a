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
import java.time.ZonedDateTime

class LeaderboardJsonAdapter(moshi: N_2) : JsonAdapter<Leaderboard>() {
  /**
   * The indices below follow this order: 0 is total, 1 is opted_in_at and 2 is leaderboard.
   */
  private val options: u_2 =
      u_2.a("total", "opted_in_at", "leaderboard")
  private val intAdapter: JsonAdapter<Int> =
      moshi.c(Int::class.java, P_2.b, "total")
  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.c(ZonedDateTime::class.java, P_2.b, "optInDate")
  private val listOfCompetitorAdapter: JsonAdapter<List<Competitor>> =
      moshi.c(e_2.G(List::class.java, Competitor::class.java), P_2.b,
          "competitors")

  /**
   * A null Leaderboard throws, but a null optInDate is still written under its key.
   */
  override fun toJson(writer: JsonWriter, value_: Leaderboard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("total")
    this.intAdapter.toJson(writer, value_.total)
    writer.y("opted_in_at")
    this.nullableZonedDateTimeAdapter.toJson(writer, value_.optInDate)
    writer.y("leaderboard")
    this.listOfCompetitorAdapter.toJson(writer, value_.competitors)
    writer.s()
  }

  override fun fromJson(reader: w_2): Leaderboard {
    reader.l()
    var total: Int? = null
    var optInDate: ZonedDateTime? = null
    var competitors: List<Competitor>? = null
    while (reader.w()) {
      when (reader.k0(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.B0()
          reader.M0()
        }
        // A JSON null for total throws rather than defaulting to zero.
        0 -> total = this.intAdapter.fromJson(reader) ?: throw f_2.m("total", "total", reader)
        // There is no null check here, so an explicit null or a missing key both leave optInDate
        // null.
        1 -> optInDate = this.nullableZonedDateTimeAdapter.fromJson(reader)
        2 -> competitors = this.listOfCompetitorAdapter.fromJson(reader) ?: throw f_2.m("competitors", "leaderboard",
            reader)
      }
    }
    reader.o()
    // Required keys missing from the object fail here, after the loop, and optInDate needs no
    // fallback.
    return Leaderboard(
        total = total ?: throw f_2.g("total", "total", reader),
        optInDate = optInDate,
        competitors = competitors ?: throw f_2.g("competitors", "leaderboard", reader))
  }

  override fun toString(): String =
      c_2.l(33, "GeneratedJsonAdapter(Leaderboard)", "toString(...)")
}
