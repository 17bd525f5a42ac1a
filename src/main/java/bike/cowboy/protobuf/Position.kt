/*
 * Holds one optional GPS fix (latitude, longitude and accuracy as floats) and turns it to and from
 * protobuf bytes through the companion ADAPTER, which each instance also hands to the Message
 * superclass. Decoding collects tags 1 to 3 into the constructor and keeps every other tag as raw
 * unknownFields. Encoding writes those bytes back after the known fields, so unrecognised data
 * survives a round trip. equals and hashCode cover the three floats and the unknown bytes, while
 * toString shows only the floats that are set.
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
 * The bike's GPS fix in a dashboard frame: latitude and longitude in degrees, accuracy in metres.
 * Every field is optional and nullable.
 */
class Position(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 0
    )
    val latitude: Float? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 1
    )
    val longitude: Float? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 2
    )
    val accuracy: Float? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Position, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers, and from Java the call throws AssertionError, so new values come
     * from the constructor or from copy.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin code",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two positions are equal only when all three floats and the unknown bytes match, and a null
     * field equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Position) return false
        if (unknownFields != other.unknownFields) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (accuracy != other.accuracy) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, and a null float
        // contributes 0. If the combined value happens to be 0 it is recomputed on every call,
        // which still gives the same number.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + latitude.hashCode()
            result = result * 37 + longitude.hashCode()
            result = result * 37 + accuracy.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Null fields are left out, so Position(latitude = 50.5f) prints Position{latitude=50.5}
        // and an empty one prints Position{}. Unknown fields never appear.
        val result = mutableListOf<String>()
        if (latitude != null) result += """latitude=$latitude"""
        if (longitude != null) result += """longitude=$longitude"""
        if (accuracy != null) result += """accuracy=$accuracy"""
        return result.joinToString(
            prefix = "Position{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Each argument defaults to the current value, so copy(accuracy = null) clears only the
     * accuracy and keeps the other floats and the unknown bytes.
     */
    fun copy(
        latitude: Float? = this.latitude,
        longitude: Float? = this.longitude,
        accuracy: Float? = this.accuracy,
        unknownFields: ByteString = this.unknownFields
    ): Position = Position(
        latitude = latitude,
        longitude = longitude,
        accuracy = accuracy,
        unknownFields = unknownFields
    )

    companion object {
        private const val serialVersionUID: Long = 0L

        // Reads and writes a length-delimited proto2 message declared in dashboardformat.proto,
        // and the null argument means no identity value is set.
        @JvmField
        val ADAPTER: ProtoAdapter<Position> = object :
            ProtoAdapter<Position>(
                FieldEncoding.LENGTH_DELIMITED,
                Position::class,
                "type.googleapis.com/bike.cowboy.protobuf.Position",
                Syntax.PROTO_2,
                null,
                "dashboardformat.proto"
            ) {
            // Must agree byte for byte with encode. A null float adds 0, and a set one adds a
            // one-byte tag plus 4 bytes, so all three set with no unknown fields gives 15 bytes.
            override fun encodedSize(value: Position): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.latitude)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.longitude)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.accuracy)
                return size
            }

            // Null fields are skipped, and the unknown bytes go last, after fields 1 to 3.
            override fun encode(writer: ProtoWriter, value: Position) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.latitude)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.longitude)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.accuracy)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run in the opposite
            // order to produce the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Position) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.accuracy)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.longitude)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.latitude)
            }

            override fun decode(reader: ProtoReader): Position {
                var latitude: Float? = null
                var longitude: Float? = null
                var accuracy: Float? = null
                // forEachTag returns the bytes gathered by readUnknownField. A tag seen twice
                // overwrites the earlier value, so the last one wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> latitude = ProtoAdapter.FLOAT.decode(reader)
                        2 -> longitude = ProtoAdapter.FLOAT.decode(reader)
                        3 -> accuracy = ProtoAdapter.FLOAT.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Position(
                    latitude = latitude,
                    longitude = longitude,
                    accuracy = accuracy,
                    unknownFields = unknownFields
                )
            }

            // None of the three floats is marked for redaction, so only the unknown bytes are
            // dropped.
            override fun redact(value: Position): Position =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }
    }
}
