/*
 * Holds one battery status message in proto3 form, with seven scalar fields, a nullable timestamp
 * string and a repeated list of Autonomy entries. The companion ADAPTER turns it to and from wire
 * bytes: decode fills local defaults tag by tag, and the two encode paths and encodedSize all use
 * the same skip-if-default rules so the sizes they report match the bytes they write. Tags the
 * reader does not know are kept in unknownFields and written back out unchanged. equals, hashCode
 * and toString cover every field plus unknownFields.
 */
package bike.cowboy.protobuf

import okio.ByteString

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize

/**
 * Scalar fields marked OMIT_IDENTITY are never written when they hold 0 or 0.0F, so a decoded
 * message cannot tell a zero that was sent from a field that was left out.
 */
public class Battery(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val pcbLevel: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val mainLevel: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val currentAutonomyInKms: Float = 0.0F,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val totalRange: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    public val ledCount: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5,
    )
    public val updateDateTime: String? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    public val rideMode: Int = 0,
    autonomy: List<Autonomy> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Battery, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 8,
        adapter = "bike.cowboy.protobuf.Autonomy#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 7,
    )
    // The constructor argument is not kept directly; the field stores what immutableCopyOf returns
    // for it, so decode can pass in its own mutable list.
    public val autonomy: List<Autonomy> = immutableCopyOf("autonomy", autonomy)

    // Builders are not supported here, so this always throws; build instances through the
    // constructor or copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to the current value, so copy(rideMode = 2) returns a new message
    // that differs only in rideMode and keeps the same unknownFields.
    public fun copy(
        pcbLevel: Int = this.pcbLevel,
        mainLevel: Int = this.mainLevel,
        currentAutonomyInKms: Float = this.currentAutonomyInKms,
        totalRange: Int = this.totalRange,
        ledCount: Int = this.ledCount,
        updateDateTime: String? = this.updateDateTime,
        rideMode: Int = this.rideMode,
        autonomy: List<Autonomy> = this.autonomy,
        unknownFields: ByteString = this.unknownFields,
    ): Battery = Battery(pcbLevel, mainLevel, currentAutonomyInKms, totalRange, ledCount,
        updateDateTime, rideMode, autonomy, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Battery) return false
        // unknownFields is compared first, so two messages with equal known fields but different
        // preserved extra bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (pcbLevel != other.pcbLevel) return false
        if (mainLevel != other.mainLevel) return false
        if (currentAutonomyInKms != other.currentAutonomyInKms) return false
        if (totalRange != other.totalRange) return false
        if (ledCount != other.ledCount) return false
        if (updateDateTime != other.updateDateTime) return false
        if (rideMode != other.rideMode) return false
        if (autonomy != other.autonomy) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored hash of 0 means "not yet computed", so a message whose real hash comes out as 0
        // runs this block on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pcbLevel.hashCode()
            result = result * 37 + mainLevel.hashCode()
            result = result * 37 + currentAutonomyInKms.hashCode()
            result = result * 37 + totalRange.hashCode()
            result = result * 37 + ledCount.hashCode()
            // For a null updateDateTime, Kotlin's nullable hashCode gives 0.
            result = result * 37 + updateDateTime.hashCode()
            result = result * 37 + rideMode.hashCode()
            result = result * 37 + autonomy.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """pcbLevel=$pcbLevel"""
        result += """mainLevel=$mainLevel"""
        result += """currentAutonomyInKms=$currentAutonomyInKms"""
        result += """totalRange=$totalRange"""
        result += """ledCount=$ledCount"""
        // Null updateDateTime and an empty autonomy list are left out, while the numeric fields
        // always appear, even when they are 0.
        if (updateDateTime != null) result += """updateDateTime=${sanitize(updateDateTime)}"""
        result += """rideMode=$rideMode"""
        if (autonomy.isNotEmpty()) result += """autonomy=$autonomy"""
        return result.joinToString(prefix = "Battery{", separator = ", ", postfix = "}")
    }

    // ADAPTER is the single codec for this type; the superclass constructor also receives it and
    // uses it for serialization.
    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Battery> = object : ProtoAdapter<Battery>(
            FieldEncoding.LENGTH_DELIMITED, 
            Battery::class, 
            "type.googleapis.com/bike.cowboy.protobuf.Battery", 
            Syntax.PROTO_3, 
            null, 
            "battery.proto"
        ) {
            // This must apply the same conditions as encode. For example, pcbLevel = 5 adds 2
            // bytes (a one-byte key and a one-byte varint), but pcbLevel = -1 adds 11, because
            // negative INT32 values are sign-extended to a 10-byte varint.
            override fun encodedSize(value: Battery): Int {
                var size = value.unknownFields.size
                if (value.pcbLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.pcbLevel)
                if (value.mainLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.mainLevel)
                // equals compares boxed floats, so -0.0F does not count as the default and is
                // still written, and NaN is written as well.
                if (!value.currentAutonomyInKms.equals(0.0F)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.currentAutonomyInKms)
                if (value.totalRange != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.totalRange)
                if (value.ledCount != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.ledCount)
                // No guard is needed here because the STRING adapter adds nothing for a null value
                // when given a tag.
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.updateDateTime)
                if (value.rideMode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.rideMode)
                // The repeated adapter writes one tagged entry for each element, so an empty list
                // adds 0 bytes.
                size += Autonomy.ADAPTER.asRepeated().encodedSizeWithTag(8, value.autonomy)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Battery) {
                if (value.pcbLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pcbLevel)
                if (value.mainLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mainLevel)
                if (!value.currentAutonomyInKms.equals(0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.currentAutonomyInKms)
                if (value.totalRange != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.totalRange)
                if (value.ledCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ledCount)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.updateDateTime)
                if (value.rideMode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.rideMode)
                Autonomy.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.autonomy)
                // Unknown fields go after all known tags, in the same order decode found them.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the fields are written here in
            // reverse order: unknownFields first, then tag 8 down to tag 1. The bytes it produces
            // come out in the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Battery) {
                writer.writeBytes(value.unknownFields)
                Autonomy.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.autonomy)
                if (value.rideMode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.rideMode)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.updateDateTime)
                if (value.ledCount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ledCount)
                if (value.totalRange != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.totalRange)
                if (!value.currentAutonomyInKms.equals(0.0F)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.currentAutonomyInKms)
                if (value.mainLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mainLevel)
                if (value.pcbLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pcbLevel)
            }

            override fun decode(reader: ProtoReader): Battery {
                var pcbLevel: Int = 0
                var mainLevel: Int = 0
                var currentAutonomyInKms: Float = 0.0F
                var totalRange: Int = 0
                var ledCount: Int = 0
                var updateDateTime: String? = null
                var rideMode: Int = 0
                val autonomy = mutableListOf<Autonomy>()
                // forEachTag runs the block once for each field in the stream and returns the
                // bytes kept by readUnknownField, which become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag shows up more than once, each decode overwrites the
                        // last, so the final value in the stream wins.
                        1 -> pcbLevel = ProtoAdapter.INT32.decode(reader)
                        2 -> mainLevel = ProtoAdapter.INT32.decode(reader)
                        3 -> currentAutonomyInKms = ProtoAdapter.FLOAT.decode(reader)
                        4 -> totalRange = ProtoAdapter.INT32.decode(reader)
                        5 -> ledCount = ProtoAdapter.INT32.decode(reader)
                        6 -> updateDateTime = ProtoAdapter.STRING.decode(reader)
                        7 -> rideMode = ProtoAdapter.INT32.decode(reader)
                        // Each tag-8 record is one Autonomy message, added in stream order;
                        // repeated tags add to the list and do not replace it.
                        8 -> autonomy.add(Autonomy.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Any field missing from the stream keeps the default set above, which matches
                // what the encoders left out.
                return Battery(
                    pcbLevel = pcbLevel,
                    mainLevel = mainLevel,
                    currentAutonomyInKms = currentAutonomyInKms,
                    totalRange = totalRange,
                    ledCount = ledCount,
                    updateDateTime = updateDateTime,
                    rideMode = rideMode,
                    autonomy = autonomy,
                    unknownFields = unknownFields
                )
            }

            // No scalar field here is marked redacted, so only the nested Autonomy elements are
            // redacted and the unknown bytes are dropped; every other value is kept.
            override fun redact(value: Battery): Battery = value.copy(
                autonomy = value.autonomy.redactElements(Autonomy.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * A fixed serialization version, so Java serialization of this class keeps working as long
         * as the field layout stays the same.
         */
        private const val serialVersionUID: Long = 0L
    }
}
