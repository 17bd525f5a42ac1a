/*
 * Maps the two distance units to their protobuf integer values and back, with an adapter that
 * reads and writes them as a proto3 enum inside messages.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Distance(override val value: Int) : WireEnum {
  MILES(0),
  KILOMETERS(1);

  companion object {

    @JvmField
    val ADAPTER: ProtoAdapter<Distance> = object : EnumAdapter<Distance>(
        Distance::class,
        Syntax.PROTO_3,
        Distance.MILES
    ) {
      override fun fromValue(value: Int): Distance? = Distance.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): Distance? = when (value) {
      0 -> MILES
      1 -> KILOMETERS
      else -> null
    }
  }
}
