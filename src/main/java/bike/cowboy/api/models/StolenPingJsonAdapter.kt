package bike.cowboy.api.models

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2

/**
 * ```
 * s_2(
 *   generateAdapter =
 *     true
 * )
 * data class StolenPing(
 *   val position: Position
 * )
 * ```
 */
public class StolenPingJsonAdapter(
  moshi: N_2,
) : r_2<StolenPing>() {
  /**
   * Only one name, so 0 is the only match index; all other names are skipped.
   */
  private val options: u_2 = u_2.a("position")

  private val positionAdapter: r_2<Position> = moshi.c(Position::class.java,
      emptySet(), "position")

  /**
   * 32 fits "GeneratedJsonAdapter(StolenPing)" exactly: 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StolenPing").append(')') }

  override fun fromJson(reader: w_2): StolenPing {
    var position: Position? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(options)) {
        // An explicit null position fails here; an absent one fails after the loop.
        0 -> position = positionAdapter.fromJson(reader) ?: throw f_2.m("position",
            "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    return StolenPing(
        position = position ?: throw f_2.g("position", "position", reader),
    )
  }

  override fun toJson(writer: E_2, value_: StolenPing?) {
    // A null value is rejected instead of being written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("position")
    positionAdapter.toJson(writer, value_.position)
    writer.s()
  }
}
