/*
 * Lists the ride-mode numbers 0 to 10 as enum constants, with an adapter that maps wire integers
 * to them through fromValue and uses INVALID as the proto2 default.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class RideMode(
  override val `value`: Int,
) : WireEnum {
  INVALID(0),
  ADAPTIVE_EU(1),
  STATIC_EU(2),
  STATIC_OFFROAD(3),
  ADAPTIVE_ECO_EU(4),
  RESERVED_5(5),
  ADAPTIVE_US(6),
  STATIC_US(7),
  ADAPTIVE_ECO_US(8),
  RESERVED_9(9),
  ASSISTANCE_OFF(10),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RideMode> = object : EnumAdapter<RideMode>(
      RideMode::class, 
      Syntax.PROTO_2, 
      INVALID
    ) {
      public override fun fromValue(`value`: Int): RideMode? = RideMode.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): RideMode? = when (value) {
      0 -> INVALID
      1 -> ADAPTIVE_EU
      2 -> STATIC_EU
      3 -> STATIC_OFFROAD
      4 -> ADAPTIVE_ECO_EU
      5 -> RESERVED_5
      6 -> ADAPTIVE_US
      7 -> STATIC_US
      8 -> ADAPTIVE_ECO_US
      9 -> RESERVED_9
      10 -> ASSISTANCE_OFF
      else -> null
    }
  }
}
