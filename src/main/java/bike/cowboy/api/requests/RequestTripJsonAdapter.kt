package bike.cowboy.api.requests

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2
import java.time.ZonedDateTime

class RequestTripJsonAdapter(
  moshi: N_2
) : r_2<RequestTrip>() {
  /**
   * Indexes 0 to 4 follow this order and must match the when branches below.
   */
  private val options: u_2 = u_2.a("uid", "distance", "mac_address",
      "started_at", "position_attributes")

  private val intAdapter: r_2<Int> = moshi.c(Int::class.java,
      P_2.b, "id")

  /**
   * The boxed Float type is requested because the field is nullable and a primitive float cannot
   * hold null.
   */
  private val floatAdapter: r_2<Float?> = moshi.c(Float::class.javaObjectType,
      P_2.b, "distanceInKm")

  private val stringAdapter: r_2<String?> = moshi.c(String::class.java,
      P_2.b, "macAddress")

  private val zonedDateTimeAdapter: r_2<ZonedDateTime?> =
      moshi.c(ZonedDateTime::class.java, P_2.b, "startedAtDateTime")

  private val positionAdapter: r_2<PositionRequest?> =
      moshi.c(PositionRequest::class.java, P_2.b, "position")

  override fun fromJson(reader: w_2): RequestTrip {
    // id is nullable here only to tell "not seen yet" apart from a read value.
    var id: Int? = null
    var distanceInKm: Float? = null
    var macAddress: String? = null
    var startedAtDateTime: ZonedDateTime? = null
    var position: PositionRequest? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(options)) {
        0 -> {
          // Only "uid" rejects a null value; the other four keys accept null.
          id = intAdapter.fromJson(reader) ?: throw f_2.m("id", "uid", reader)
        }
        // A null or absent value simply leaves these fields null.
        1 -> distanceInKm = floatAdapter.fromJson(reader)
        2 -> macAddress = stringAdapter.fromJson(reader)
        3 -> startedAtDateTime = zonedDateTimeAdapter.fromJson(reader)
        4 -> position = positionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    // A missing "uid" fails here; every other field may stay null.
    return RequestTrip(
        id = id ?: throw f_2.g("id", "uid", reader),
        distanceInKm = distanceInKm,
        macAddress = macAddress,
        startedAtDateTime = startedAtDateTime,
        position = position
    )
  }

  override fun toJson(writer: E_2, value: RequestTrip?) {
    // A null value is rejected rather than written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    // All five keys are always written, even when the optional fields are null.
    writer.y("uid")
    intAdapter.toJson(writer, value.id)
    writer.y("distance")
    floatAdapter.toJson(writer, value.distanceInKm)
    writer.y("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.y("started_at")
    zonedDateTimeAdapter.toJson(writer, value.startedAtDateTime)
    writer.y("position_attributes")
    positionAdapter.toJson(writer, value.position)
    writer.s()
  }

  /**
   * 33 = 21 for "GeneratedJsonAdapter(" + 11 for "RequestTrip" + 1 for ')'.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RequestTrip").append(')') }
}
