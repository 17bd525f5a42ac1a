package bike.cowboy.api.requests

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2

class RequestRecoverPasswordJsonAdapter(
  moshi: N_2
) : r_2<RequestRecoverPassword>() {
  /**
   * Index 0 is "email" and index 1 is "redirect_url", matching the when branches.
   */
  private val options: u_2 = u_2.a("email", "redirect_url")

  /**
   * One string adapter serves both email and redirectUrl.
   */
  private val stringAdapter: r_2<String> = moshi.c(String::class.java,
      P_2.b, "email")

  override fun fromJson(reader: w_2): RequestRecoverPassword {
    var email: String? = null
    var redirectUrl: String? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(options)) {
        0 -> {
          // A present but null value fails here; a repeated key keeps its last value.
          email = stringAdapter.fromJson(reader) ?: throw f_2.m("email", "email",
              reader)
        }
        1 -> {
          redirectUrl = stringAdapter.fromJson(reader) ?: throw f_2.m("redirectUrl",
              "redirect_url", reader)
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
    return RequestRecoverPassword(
        email = email ?: throw f_2.g("email", "email", reader),
        redirectUrl = redirectUrl ?: throw f_2.g("redirectUrl", "redirect_url",
            reader)
    )
  }

  override fun toJson(writer: E_2, value: RequestRecoverPassword?) {
    // A null value is rejected rather than written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("email")
    stringAdapter.toJson(writer, value.email)
    writer.y("redirect_url")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.s()
  }

  /**
   * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "RequestRecoverPassword" + 1 for ')'.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RequestRecoverPassword").append(')') }
}
