package bike.cowboy.api.requests

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2

class RequestBikeJsonAdapter(
  moshi: N_2
) : r_2<RequestBike>() {
  /**
   * Index 0 is "firmware_version" and 1 is "mac_address", matching the when branches below.
   */
  private val options: u_2 = u_2.a("firmware_version",
      "mac_address")

  /**
   * This one string adapter reads and writes both fields.
   */
  private val stringAdapter: r_2<String> = moshi.c(String::class.java,
      P_2.b, "firmwareVersion")

  override fun fromJson(reader: w_2): RequestBike {
    var firmwareVersion: String? = null
    var macAddress: String? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(options)) {
        0 -> {
          // A present but null value fails here; a repeated key keeps its last value.
          firmwareVersion = stringAdapter.fromJson(reader) ?: throw
              f_2.m("firmwareVersion", "firmware_version", reader)
        }
        1 -> {
          macAddress = stringAdapter.fromJson(reader) ?: throw f_2.m("macAddress",
              "mac_address", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    // Either key left out makes construction fail, naming the missing field.
    return RequestBike(
        firmwareVersion = firmwareVersion ?: throw f_2.g("firmwareVersion",
            "firmware_version", reader),
        macAddress = macAddress ?: throw f_2.g("macAddress", "mac_address", reader)
    )
  }

  override fun toJson(writer: E_2, value: RequestBike?) {
    // A null value is rejected rather than written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("firmware_version")
    stringAdapter.toJson(writer, value.firmwareVersion)
    writer.y("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.s()
  }

  /**
   * 33 = 21 for "GeneratedJsonAdapter(" + 11 for "RequestBike" + 1 for ')'.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RequestBike").append(')') }
}
