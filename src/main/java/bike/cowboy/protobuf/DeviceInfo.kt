/*
 * Represents a message with one optional software version string under tag 1, and keeps any other
 * tags it reads as raw unknown-field bytes. The companion ADAPTER carries all wire-format work:
 * decode collects tag 1 and stores everything else as unknown fields, and both encoders emit tag 1
 * and then those bytes. Instances are immutable, so changes go through copy. The hash code is
 * cached in the base class.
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
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

class DeviceInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0
  )
  val softwareVersion: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeviceInfo, Nothing>(ADAPTER, unknownFields) {
  override
  /**
   * Always throws, so build instances with the constructor or copy instead.
   */
  fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(softwareVersion: String? = this.softwareVersion, unknownFields: ByteString =
      this.unknownFields) = DeviceInfo(softwareVersion, unknownFields)

  override
  fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceInfo) return false
    // Unknown fields count toward equality, so two messages that differ only in unread tags are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (softwareVersion != other.softwareVersion) return false
    return true
  }

  override
  fun hashCode(): Int {
    // A zero in the cache means the hash is not yet computed, so a hash that works out to 0 is
    // recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null version adds 0, giving unknownFields.hashCode() * 37.
      result = result * 37 + (softwareVersion?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override
  fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so an empty message prints "DeviceInfo{}".
    if (softwareVersion != null) result +=
        """softwareVersion=${sanitize(softwareVersion)}"""
    return result.joinToString(prefix = "DeviceInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceInfo> = object : ProtoAdapter<DeviceInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeviceInfo::class, 
      "type.googleapis.com/bike.cowboy.protobuf.DeviceInfo", 
      Syntax.PROTO_3, 
      null, 
      "device_info.proto"
    ) {
      override
      fun encodedSize(`value`: DeviceInfo): Int {
        var size = value.unknownFields.size
        // A null version is not written and adds 0 bytes.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.softwareVersion)
        return size
      }

      override
      fun encode(writer: ProtoWriter, `value`: DeviceInfo) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.softwareVersion)
        writer.writeBytes(value.unknownFields)
      }

      override
      fun encode(writer: ReverseProtoWriter, `value`: DeviceInfo) {
        // This writer fills from the end, so writing unknown fields first still places them after
        // tag 1, matching the forward encoder.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.softwareVersion)
      }

      override
      fun decode(reader: ProtoReader): DeviceInfo {
        var softwareVersion: String? = null
        // A repeated tag 1 keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> softwareVersion = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeviceInfo(
          softwareVersion = softwareVersion,
          unknownFields = unknownFields
        )
      }

      override
      // Removes both the version and all unknown fields.
      fun redact(`value`: DeviceInfo): DeviceInfo = value.copy(
        softwareVersion = null,
        unknownFields = ByteString.EMPTY
      )
    }

    private const
        val serialVersionUID: Long = 0L
  }
}
