/*
 * Names nine reset causes, numbered 0 to 8, and converts between names and numbers; ADAPTER reads
 * and writes them as protobuf enum values.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ResetReason(
    override val value: Int
) : WireEnum {
    PIN(0),
    SOFTWARE(1),
    LOCKUP(2),
    WATCHDOG(3),
    BROWNOUT(4),
    POWER_ON(5),
    LOW_POWER(6),
    WINDOW_WATCHDOG(7),
    RR_UNKNOWN(8),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ResetReason> = object : EnumAdapter<ResetReason>(
            ResetReason::class,
            Syntax.PROTO_3,
            PIN
        ) {
            override fun fromValue(value: Int): ResetReason? = ResetReason.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ResetReason? = when (value) {
            0 -> PIN
            1 -> SOFTWARE
            2 -> LOCKUP
            3 -> WATCHDOG
            4 -> BROWNOUT
            5 -> POWER_ON
            6 -> LOW_POWER
            7 -> WINDOW_WATCHDOG
            8 -> RR_UNKNOWN
            else -> null
        }
    }
}
