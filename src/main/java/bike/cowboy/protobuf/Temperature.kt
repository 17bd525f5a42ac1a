/*
 * Defines the two temperature units as a proto3 enum: CELSIUS is 0 and the default, FAHRENHEIT is
 * 1.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class Temperature(
  override val `value`: Int,
) : WireEnum {
  CELSIUS(0),
  FAHRENHEIT(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Temperature> = object : EnumAdapter<Temperature>(
      Temperature::class, 
      Syntax.PROTO_3, 
      CELSIUS
    ) {
      public override fun fromValue(`value`: Int): Temperature? = Temperature.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): Temperature? = when (value) {
      0 -> CELSIUS
      1 -> FAHRENHEIT
      else -> null
    }
  }
}
