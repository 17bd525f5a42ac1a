/*
 * Holds one proto3 message of three unsigned 32-bit numbers (device, register_num, value_) plus
 * any unrecognised wire bytes, and converts it to and from protobuf bytes through the Wire ADAPTER
 * in its companion. Instances are immutable: copy builds a new one, and equals, hashCode and
 * toString each read all three fields plus unknownFields. ADAPTER sizes, writes and reads the
 * fields by tags 1 to 3 and skips any field equal to zero, so a default instance encodes to only
 * its unknown bytes.
 */
package bike.cowboy.protobuf

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Kotlin Int holds the uint32 fields, so a wire value above 2147483647 reads back as a negative
 * Int with the same bits.
 */
public class ModbusValue(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val device: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "registerNum",
  )
  public val register_num: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
  )
  public val value_: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ModbusValue, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin code",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; the annotation hides it from Kotlin callers, where copy is the way to derive a
   * changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device: Int = this.device,
    register_num: Int = this.register_num,
    value_: Int = this.value_,
    unknownFields: ByteString = this.unknownFields,
  ): ModbusValue = ModbusValue(device, register_num, value_, unknownFields)

  /**
   * Unknown bytes count toward equality, so two values with equal fields but different preserved
   * unknown fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ModbusValue) return false
    if (unknownFields != other.unknownFields) return false
    if (device != other.device) return false
    if (register_num != other.register_num) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    // The Message base caches the hash in hashCode; a result that happens to be 0 looks like an
    // empty cache, so it is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device.hashCode()
      result = result * 37 + register_num.hashCode()
      result = result * 37 + value_.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """device=$device"""
    result += """register_num=$register_num"""
    result += """value_=$value_"""
    return result.joinToString(prefix = "ModbusValue{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ModbusValue> = object : ProtoAdapter<ModbusValue>(
      FieldEncoding.LENGTH_DELIMITED, 
      ModbusValue::class, 
      "type.googleapis.com/bike.cowboy.protobuf.ModbusValue", 
      PROTO_3, 
      null, 
      "dfcformat.proto"
    ) {
      // Must skip exactly the fields that both encode overloads skip, or the size reported for
      // this message will not match its bytes. Example: device 1 takes a tag byte plus a one-byte
      // varint, 2 bytes; register_num 300 needs a two-byte varint, 3 bytes; value_ 0 adds nothing,
      // so the total is 5 plus unknownFields.size.
      override fun encodedSize(value: ModbusValue): Int {
        var size = value.unknownFields.size
        if (value.device != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.device)
        if (value.register_num != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.register_num)
        if (value.value_ != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ModbusValue) {
        if (value.device != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.device)
        if (value.register_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.register_num)
        if (value.value_ != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end backwards, so the calls run in reverse (unknown
      // bytes, then tags 3, 2, 1), giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ModbusValue) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.value_)
        if (value.register_num != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.register_num)
        if (value.device != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.device)
      }

      // Absent tags leave a field at 0; a repeated tag overwrites the earlier value, so the last
      // one wins; unrecognised tags are collected by forEachTag and kept as unknownFields.
      override fun decode(reader: ProtoReader): ModbusValue {
        var device: Int = 0
        var register_num: Int = 0
        var value_: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device = ProtoAdapter.UINT32.decode(reader)
            2 -> register_num = ProtoAdapter.UINT32.decode(reader)
            3 -> value_ = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ModbusValue(
          device = device,
          register_num = register_num,
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Only the preserved unknown bytes are dropped; none of the three fields is marked redacted,
      // so their values stay.
      override fun redact(value: ModbusValue): ModbusValue = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
