/*
 * Lists the assistance levels used in protobuf messages, each paired with its wire number from 0
 * to 3. ADAPTER encodes and decodes them through Wire's EnumAdapter, mapping numbers back to
 * constants with fromValue; UNKNOWN_ASSISTANCE_LEVEL is its identity value.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class AssistanceLevel(
    final override val value: Int
) : WireEnum {
    UNKNOWN_ASSISTANCE_LEVEL(0),
    DISABLED(1),
    EU_LEGAL(2),
    OFFROAD(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AssistanceLevel> = object : EnumAdapter<AssistanceLevel>(
            AssistanceLevel::class,
            Syntax.PROTO_2,
            UNKNOWN_ASSISTANCE_LEVEL
        ) {
            override fun fromValue(`value`: Int) = AssistanceLevel.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): AssistanceLevel? = when (value) {
            0 -> UNKNOWN_ASSISTANCE_LEVEL
            1 -> DISABLED
            2 -> EU_LEGAL
            3 -> OFFROAD
            else -> null
        }
    }
}
