package bike.cowboy.api.requests

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2

class RequestPlanActivationJsonAdapter(
  moshi: N_2
) : r_2<RequestPlanActivation>() {
  /**
   * The single key sits at index 0, which is what branch 0 below relies on.
   */
  private val options: u_2 = u_2.a("activation_code")

  private val stringAdapter: r_2<String> = moshi.c(String::class.java,
      P_2.b, "activationCode")

  /**
   * A repeated "activation_code" overwrites the earlier value, and other keys are skipped.
   */
  override fun fromJson(reader: w_2): RequestPlanActivation {
    var activationCode: String? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(options)) {
        0 -> {
          // A present but null value fails here, before construction.
          activationCode = stringAdapter.fromJson(reader) ?: throw f_2.m("activationCode",
              "activation_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    // A missing key fails here, so a result always carries a non-null code.
    return RequestPlanActivation(
        activationCode = activationCode ?: throw f_2.g("activationCode",
            "activation_code", reader)
    )
  }

  override fun toJson(writer: E_2, value: RequestPlanActivation?) {
    // A null value is rejected rather than written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("activation_code")
    stringAdapter.toJson(writer, value.activationCode)
    writer.s()
  }

  /**
   * 43 = 21 for "GeneratedJsonAdapter(" + 21 for "RequestPlanActivation" + 1 for ')'.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestPlanActivation").append(')') }
}
