/*
 * Maps six access technologies to their proto3 integer codes, with UNKNOWN(0) passed to the
 * ADAPTER as its identity value. The adapter resolves numbers through the companion fromValue,
 * which returns null for any code outside 0 to 5.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

public enum class ModemAccessTechnology(
  override val `value`: Int,
) : WireEnum {
  UNKNOWN(0),
  GSM(1),
  EDGE(2),
  UTRAN(3),
  CDMA(4),
  LTE(5),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ModemAccessTechnology> = object : EnumAdapter<ModemAccessTechnology>(
      ModemAccessTechnology::class, 
      PROTO_3, 
      UNKNOWN
    ) {
      override fun fromValue(`value`: Int): ModemAccessTechnology? = ModemAccessTechnology.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ModemAccessTechnology? = when (value) {
      0 -> UNKNOWN
      1 -> GSM
      2 -> EDGE
      3 -> UTRAN
      4 -> CDMA
      5 -> LTE
      else -> null
    }
  }
}
