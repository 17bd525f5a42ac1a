/*
 * Holds one snapshot of nine optional powertrain readings and settings, each null when absent,
 * plus any bytes the decoder could not match to a known tag. The companion ADAPTER is the only
 * path on and off the wire. encodedSize sums the per-field sizes, the two encode overloads write
 * the same bytes for forward and reverse writers, and decode rebuilds an instance tag by tag.
 * equals, hashCode, toString, copy and the adapter each list the same nine fields, so a field
 * added in one of them must be added in all of them.
 */
package bike.cowboy.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Every property defaults to null, and the adapter skips null fields when sizing and writing, so a
 * default instance encodes to nothing but its unknownFields bytes; INT32 fields sign-extend
 * negatives to a ten-byte varint, while UINT32 fields treat the Int bits as unsigned, so -1 costs
 * five bytes.
 */
class PowerTrainStatus(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 0
    )
    val field_resistance: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 1
    )
    val pedal_gain: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 2
    )
    val max_power: Int? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 3
    )
    val motor_temperature: Int? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 4
    )
    val pedal_speed: Int? = null,
    @field:WireField(
        tag = 6,
        adapter = "bike.cowboy.protobuf.RideMode#ADAPTER",
        schemaIndex = 5
    )
    val ride_mode: RideMode? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 6
    )
    val dynamic_pedal_gain_low_speed: Int? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 7
    )
    val dynamic_pedal_gain_high_speed: Int? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 8
    )
    val adaptive_power_active: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PowerTrainStatus, Nothing>(ADAPTER, unknownFields) {

    // Always throws, so modified instances have to be made with copy instead of a builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PowerTrainStatus) return false
        // unknownFields is compared first, so two messages with identical fields still differ if
        // they kept different unrecognised bytes.
        if (unknownFields != other.unknownFields) return false
        if (field_resistance != other.field_resistance) return false
        if (pedal_gain != other.pedal_gain) return false
        if (max_power != other.max_power) return false
        if (motor_temperature != other.motor_temperature) return false
        if (pedal_speed != other.pedal_speed) return false
        if (ride_mode != other.ride_mode) return false
        if (dynamic_pedal_gain_low_speed != other.dynamic_pedal_gain_low_speed) return false
        if (dynamic_pedal_gain_high_speed != other.dynamic_pedal_gain_high_speed) return false
        if (adaptive_power_active != other.adaptive_power_active) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result on the message, and 0 means not computed yet; a hash
        // that really works out to 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, and a null field adds 0,
            // so field order changes the result.
            result = result * 37 + field_resistance.hashCode()
            result = result * 37 + pedal_gain.hashCode()
            result = result * 37 + max_power.hashCode()
            result = result * 37 + motor_temperature.hashCode()
            result = result * 37 + pedal_speed.hashCode()
            result = result * 37 + ride_mode.hashCode()
            result = result * 37 + dynamic_pedal_gain_low_speed.hashCode()
            result = result * 37 + dynamic_pedal_gain_high_speed.hashCode()
            result = result * 37 + adaptive_power_active.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only non-null fields are listed and unknownFields never appear: pedal_gain=3 and
        // max_power=250 give "PowerTrainStatus{pedal_gain=3, max_power=250}", and an all-null
        // message gives "PowerTrainStatus{}".
        val result = mutableListOf<String>()
        if (field_resistance != null) result += """field_resistance=$field_resistance"""
        if (pedal_gain != null) result += """pedal_gain=$pedal_gain"""
        if (max_power != null) result += """max_power=$max_power"""
        if (motor_temperature != null) result += """motor_temperature=$motor_temperature"""
        if (pedal_speed != null) result += """pedal_speed=$pedal_speed"""
        if (ride_mode != null) result += """ride_mode=$ride_mode"""
        if (dynamic_pedal_gain_low_speed != null) result +=
                """dynamic_pedal_gain_low_speed=$dynamic_pedal_gain_low_speed"""
        if (dynamic_pedal_gain_high_speed != null) result +=
                """dynamic_pedal_gain_high_speed=$dynamic_pedal_gain_high_speed"""
        if (adaptive_power_active != null) result += """adaptive_power_active=$adaptive_power_active"""
        return result.joinToString(
            prefix = "PowerTrainStatus{",
            separator = ", ",
            postfix = "}"
        )
    }

    // Every argument defaults to the current value, so copy(ride_mode = null) clears just that
    // field and leaves the receiver unchanged.
    fun copy(
        field_resistance: Int? = this.field_resistance,
        pedal_gain: Int? = this.pedal_gain,
        max_power: Int? = this.max_power,
        motor_temperature: Int? = this.motor_temperature,
        pedal_speed: Int? = this.pedal_speed,
        ride_mode: RideMode? = this.ride_mode,
        dynamic_pedal_gain_low_speed: Int? = this.dynamic_pedal_gain_low_speed,
        dynamic_pedal_gain_high_speed: Int? = this.dynamic_pedal_gain_high_speed,
        adaptive_power_active: Boolean? = this.adaptive_power_active,
        unknownFields: ByteString = this.unknownFields
    ): PowerTrainStatus = PowerTrainStatus(
        field_resistance = field_resistance,
        pedal_gain = pedal_gain,
        max_power = max_power,
        motor_temperature = motor_temperature,
        pedal_speed = pedal_speed,
        ride_mode = ride_mode,
        dynamic_pedal_gain_low_speed = dynamic_pedal_gain_low_speed,
        dynamic_pedal_gain_high_speed = dynamic_pedal_gain_high_speed,
        adaptive_power_active = adaptive_power_active,
        unknownFields = unknownFields
    )

    companion object {
        private const val serialVersionUID: Long = 0L

        // Passed to the Message constructor above, so encoding any instance goes through this
        // object; LENGTH_DELIMITED means that, nested in another message, it is written as a
        // length prefix followed by its bytes, and under PROTO_2 a field is written whenever it is
        // non-null, even when it is 0 or false.
        @JvmField
        val ADAPTER: ProtoAdapter<PowerTrainStatus> = object :
            ProtoAdapter<PowerTrainStatus>(
                FieldEncoding.LENGTH_DELIMITED,
                PowerTrainStatus::class,
                "type.googleapis.com/bike.cowboy.protobuf.PowerTrainStatus",
                Syntax.PROTO_2,
                null,
                "dashboardformat.proto"
            ) {
            override fun encodedSize(value: PowerTrainStatus): Int {
                // Unknown bytes are written back verbatim, so their size is counted as is; each
                // encodedSizeWithTag returns 0 for null, and every term must match what encode
                // writes, e.g. pedal_gain=3 at tag 2 is one tag byte plus one varint byte, so two
                // bytes.
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(1,
                        value.field_resistance)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.pedal_gain)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.max_power)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4,
                        value.motor_temperature)
                size += ProtoAdapter.INT32.encodedSizeWithTag(5,
                        value.pedal_speed)
                size += RideMode.ADAPTER.encodedSizeWithTag(6,
                        value.ride_mode)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(7,
                        value.dynamic_pedal_gain_low_speed)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(8,
                        value.dynamic_pedal_gain_high_speed)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(9,
                        value.adaptive_power_active)
                return size
            }

            // Writes tags in ascending order and then appends the unknown bytes unchanged, so
            // unrecognised fields from a decoded message survive a round trip, though they move
            // after the known ones.
            override fun encode(writer: ProtoWriter, value: PowerTrainStatus) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1,
                        value.field_resistance)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.pedal_gain)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.max_power)
                ProtoAdapter.INT32.encodeWithTag(writer, 4,
                        value.motor_temperature)
                ProtoAdapter.INT32.encodeWithTag(writer, 5,
                        value.pedal_speed)
                RideMode.ADAPTER.encodeWithTag(writer, 6,
                        value.ride_mode)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7,
                        value.dynamic_pedal_gain_low_speed)
                ProtoAdapter.UINT32.encodeWithTag(writer, 8,
                        value.dynamic_pedal_gain_high_speed)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9,
                        value.adaptive_power_active)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so writing the unknown bytes first
            // and tags 9 down to 1 gives the same layout as the forward encode; changing the order
            // here would make the two overloads produce different bytes.
            override fun encode(writer: ReverseProtoWriter, value: PowerTrainStatus) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9,
                        value.adaptive_power_active)
                ProtoAdapter.UINT32.encodeWithTag(writer, 8,
                        value.dynamic_pedal_gain_high_speed)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7,
                        value.dynamic_pedal_gain_low_speed)
                RideMode.ADAPTER.encodeWithTag(writer, 6,
                        value.ride_mode)
                ProtoAdapter.INT32.encodeWithTag(writer, 5,
                        value.pedal_speed)
                ProtoAdapter.INT32.encodeWithTag(writer, 4,
                        value.motor_temperature)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.max_power)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.pedal_gain)
                ProtoAdapter.INT32.encodeWithTag(writer, 1,
                        value.field_resistance)
            }

            override fun decode(reader: ProtoReader): PowerTrainStatus {
                // Locals start null, so a tag that never appears leaves its field null; if a tag
                // appears twice, the later value overwrites the earlier one.
                var field_resistance: Int? = null
                var pedal_gain: Int? = null
                var max_power: Int? = null
                var motor_temperature: Int? = null
                var pedal_speed: Int? = null
                var ride_mode: RideMode? = null
                var dynamic_pedal_gain_low_speed: Int? = null
                var dynamic_pedal_gain_high_speed: Int? = null
                var adaptive_power_active: Boolean? = null
                // forEachTag reads tags until the message ends and returns the bytes gathered by
                // readUnknownField and addUnknownField, which become unknownFields; any tag other
                // than 1 to 9 is kept there instead of being dropped.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> field_resistance = ProtoAdapter.INT32.decode(reader)
                        2 -> pedal_gain = ProtoAdapter.UINT32.decode(reader)
                        3 -> max_power = ProtoAdapter.UINT32.decode(reader)
                        4 -> motor_temperature = ProtoAdapter.INT32.decode(reader)
                        5 -> pedal_speed = ProtoAdapter.INT32.decode(reader)
                        // A ride mode number that RideMode does not define is not lost: it is
                        // recorded as a varint under tag 6 in unknownFields and ride_mode stays
                        // null, so re-encoding writes the original number back.
                        6 -> try {
                            ride_mode = RideMode.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        7 -> dynamic_pedal_gain_low_speed = ProtoAdapter.UINT32.decode(reader)
                        8 -> dynamic_pedal_gain_high_speed = ProtoAdapter.UINT32.decode(reader)
                        9 -> adaptive_power_active = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PowerTrainStatus(
                    field_resistance = field_resistance,
                    pedal_gain = pedal_gain,
                    max_power = max_power,
                    motor_temperature = motor_temperature,
                    pedal_speed = pedal_speed,
                    ride_mode = ride_mode,
                    dynamic_pedal_gain_low_speed = dynamic_pedal_gain_low_speed,
                    dynamic_pedal_gain_high_speed = dynamic_pedal_gain_high_speed,
                    adaptive_power_active = adaptive_power_active,
                    unknownFields = unknownFields
                )
            }

            // Keeps all nine fields as they are and drops only the unknown bytes.
            override fun redact(value: PowerTrainStatus): PowerTrainStatus =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }
    }
}
