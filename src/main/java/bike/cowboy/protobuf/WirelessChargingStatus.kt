/*
 * Maps charger pad states to their protobuf numbers and back. The companion ADAPTER reads and
 * writes them as proto2 enum values.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * State of the phone charger pad, as reported in a dashboard frame. OFF, with value 0, is its
 * identity value.
 */
enum class WirelessChargingStatus(
  override val value: Int,
) : WireEnum {
  OFF(0),

  ON_NO_PHONE_DETECTED(1),

  FOREIGN_OBJECT_DETECTED(2),

  CHARGING(3),

  CHARGED(4),

  ERROR(5);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WirelessChargingStatus> = object :
        EnumAdapter<WirelessChargingStatus>(
      WirelessChargingStatus::class,
      Syntax.PROTO_2,
      OFF
    ) {
      // Uses the companion lookup, so the adapter and direct callers agree on every number.
      override fun fromValue(`value`: Int): WirelessChargingStatus? =
          WirelessChargingStatus.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): WirelessChargingStatus? = when (value) {
      0 -> OFF
      1 -> ON_NO_PHONE_DETECTED
      2 -> FOREIGN_OBJECT_DETECTED
      3 -> CHARGING
      4 -> CHARGED
      5 -> ERROR
      else -> null
    }
  }
}
