/*
 * Holds an autonomy reading, made of a ride-mode number and a full-battery range, as an immutable
 * proto3 message handled by Wire. Its ADAPTER converts the message to and from bytes. Encoding
 * skips any field equal to its zero value. Decoding starts from those zeros and keeps unrecognised
 * tags as unknownFields. Both encoders produce the same byte order. equals, hashCode and copy all
 * take unknownFields into account, so two messages with equal fields but different unknown bytes
 * are not equal.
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

class Autonomy(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val rideMode: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val fullBatteryRange: Float = 0.0f,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Autonomy, Nothing>(ADAPTER, unknownFields) {

    /**
     * This always throws; build instances with the constructor or with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Autonomy) return false
        if (unknownFields != other.unknownFields) return false
        if (rideMode != other.rideMode) return false
        // Both operands are statically Float, so this uses IEEE comparison: -0.0f equals 0.0f,
        // while NaN never equals NaN.
        if (fullBatteryRange != other.fullBatteryRange) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
     * message whose real hash is 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rideMode.hashCode()
            result = result * 37 + fullBatteryRange.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * unknownFields are left out of the string.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """rideMode=$rideMode"""
        result += """fullBatteryRange=$fullBatteryRange"""
        return result.joinToString(prefix = "Autonomy{", separator = ", ", postfix = "}")
    }

    fun copy(
        rideMode: Int = this.rideMode,
        fullBatteryRange: Float = this.fullBatteryRange,
        unknownFields: ByteString = this.unknownFields,
    ): Autonomy = Autonomy(rideMode, fullBatteryRange, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Autonomy> = object : ProtoAdapter<Autonomy>(
            FieldEncoding.LENGTH_DELIMITED, 
            Autonomy::class, 
            "type.googleapis.com/bike.cowboy.protobuf.Autonomy", 
            Syntax.PROTO_3, 
            null, 
            "battery.proto"
        ) {
            // This must match what encode writes: a field left at zero adds nothing, so a default
            // Autonomy with no unknown bytes has size 0.
            override fun encodedSize(`value`: Autonomy): Int {
                var size = value.unknownFields.size
                if (value.rideMode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
                    value.rideMode)
                // equals with a boxed argument compares bit patterns, so -0.0f and NaN are written
                // while only positive zero is skipped.
                if (!value.fullBatteryRange.equals(0.0f)) size +=
                    ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.fullBatteryRange)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Autonomy) {
                if (value.rideMode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                    value.rideMode)
                if (!value.fullBatteryRange.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2,
                    value.fullBatteryRange)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from back to front. Writing unknownFields first
            // and tag 1 last therefore gives the forward order: tag 1, then tag 2, then the
            // unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: Autonomy) {
                writer.writeBytes(value.unknownFields)
                if (!value.fullBatteryRange.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2,
                    value.fullBatteryRange)
                if (value.rideMode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                    value.rideMode)
            }

            // Absent fields keep 0 and 0.0f, so an empty input decodes to the default message.
            override fun decode(reader: ProtoReader): Autonomy {
                var rideMode: Int = 0
                var fullBatteryRange: Float = 0.0f
                // forEachTag returns the bytes gathered by readUnknownField; if a tag repeats, the
                // last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> rideMode = ProtoAdapter.INT32.decode(reader)
                        2 -> fullBatteryRange = ProtoAdapter.FLOAT.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Autonomy(
                    rideMode = rideMode,
                    fullBatteryRange = fullBatteryRange,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; both known fields are kept because neither is
            // marked as redacted.
            override fun redact(`value`: Autonomy): Autonomy = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
