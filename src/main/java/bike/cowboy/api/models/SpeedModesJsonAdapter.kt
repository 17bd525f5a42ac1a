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
 * data class SpeedModes(
 *   val default: Int,
 *   val offroad: Int?
 * ) : Serializable, Parcelable
 * ```
 */
public class SpeedModesJsonAdapter(
  moshi: N_2,
) : r_2<SpeedModes>() {
  /**
   * The name positions give branch indices 0 and 1 in fromJson.
   */
  private val options: u_2 = u_2.a("default", "offroad")

  private val intAdapter: r_2<Int> = moshi.c(Int::class.java, emptySet(), "default")

  /**
   * javaObjectType requests the boxed Integer so offroad can hold null; default uses the primitive
   * int.
   */
  private val nullableIntAdapter: r_2<Int?> = moshi.c(Int::class.javaObjectType,
      emptySet(), "offroad")

  /**
   * 32 fits "GeneratedJsonAdapter(SpeedModes)" exactly: 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SpeedModes").append(')') }

  override fun fromJson(reader: w_2): SpeedModes {
    var default: Int? = null
    var offroad: Int? = null
    reader.l()
    while (reader.w()) {
      when (reader.k0(options)) {
        // An explicit null for default fails here; an absent default fails after the loop.
        0 -> default = intAdapter.fromJson(reader) ?: throw f_2.m("default",
            "default", reader)
        1 -> offroad = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.B0()
          reader.M0()
        }
      }
    }
    reader.o()
    return SpeedModes(
        default = default ?: throw f_2.g("default", "default", reader),
        offroad = offroad,
    )
  }

  /**
   * A null value is rejected rather than written.
   */
  override fun toJson(writer: E_2, value_: SpeedModes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.l()
    writer.y("default")
    intAdapter.toJson(writer, value_.default)
    writer.y("offroad")
    nullableIntAdapter.toJson(writer, value_.offroad)
    writer.s()
  }
}
