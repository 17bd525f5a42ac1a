package bike.cowboy.api.requests

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2

class RequestTokenJsonAdapter(
  moshi: N_2
) : r_2<RequestToken>() {
  /**
   * The only key is "push_token", at index 0.
   */
  private val options: u_2 = u_2.a("push_token")

  private val stringAdapter: r_2<String> = moshi.c(String::class.java,
      P_2.b, "token")

  override fun fromJson(reader: w_2): RequestToken {
    var token: String? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(options)) {
        0 -> {
          // A present but null value fails here; a repeated key keeps its last value.
          token = stringAdapter.fromJson(reader) ?: throw f_2.m("token",
              "push_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    // A missing "push_token" fails here, so token is never null.
    return RequestToken(
        token = token ?: throw f_2.g("token", "push_token", reader)
    )
  }

  override fun toJson(writer: E_2, value: RequestToken?) {
    // A null value is rejected rather than written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("push_token")
    stringAdapter.toJson(writer, value.token)
    writer.s()
  }

  /**
   * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "RequestToken" + 1 for ')'.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RequestToken").append(')') }
}
