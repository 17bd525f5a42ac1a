/*
 * Lists the two weight units with their wire numbers and maps numbers back to constants, giving
 * null for any other number.
 */
package bike.cowboy.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Weight(
  override val value: Int,
) : WireEnum {
  /**
   * Zero is the proto3 default and is also the identity value passed to the adapter.
   */
  KILOGRAMS(0),

  POUNDS(1);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Weight> = object : EnumAdapter<Weight>(
      Weight::class,
      Syntax.PROTO_3,
      KILOGRAMS
    ) {
      override fun fromValue(`value`: Int): Weight? = Weight.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): Weight? = when (value) {
      0 -> KILOGRAMS
      1 -> POUNDS
      else -> null
    }
  }
}
