/*
 * Lists the charger's off and on states with their wire numbers for proto2 messages and maps a
 * number back to a state, giving null for anything but 0 or 1.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class WirelessChargerPowered(
  override val value: Int,
) : WireEnum {
  POWERED_OFF(0),

  POWERED_ON(1);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WirelessChargerPowered> = object :
        EnumAdapter<WirelessChargerPowered>(
      WirelessChargerPowered::class,
      Syntax.PROTO_2,
      POWERED_OFF
    ) {
      override fun fromValue(`value`: Int): WirelessChargerPowered? =
          WirelessChargerPowered.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): WirelessChargerPowered? = when (value) {
      0 -> POWERED_OFF
      1 -> POWERED_ON
      else -> null
    }
  }
}
