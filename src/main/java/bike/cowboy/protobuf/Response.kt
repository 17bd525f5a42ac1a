/*
 * Carries a three-field proto3 reply (a stolen flag and two unsigned offsets) and the companion
 * ADAPTER that sizes, writes, reads and redacts it in the protobuf wire format. While a field
 * holds its default it is skipped on write. When its tag is absent, decode restores that default,
 * so false and 0 round-trip as absence. Tags the adapter does not know are kept as raw bytes in
 * unknownFields and written back after the known fields, so they survive a decode and re-encode.
 * Instances are immutable; changed values come from copy, because newBuilder always throws.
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

public class Response(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val stolen: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "dfcMemOffset",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val dfc_mem_offset: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "tripMemOffset",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val trip_mem_offset: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Response, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    stolen: Boolean = this.stolen,
    dfc_mem_offset: Int = this.dfc_mem_offset,
    trip_mem_offset: Int = this.trip_mem_offset,
    unknownFields: ByteString = this.unknownFields,
  ): Response = Response(stolen, dfc_mem_offset, trip_mem_offset, unknownFields)

  /**
   * Unknown bytes are compared before the typed fields. Two replies with equal fields but
   * different unknown tags are therefore unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Response) return false
    if (unknownFields != other.unknownFields) return false
    if (stolen != other.stolen) return false
    if (dfc_mem_offset != other.dfc_mem_offset) return false
    if (trip_mem_offset != other.trip_mem_offset) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the Message's hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. The fields never change after
    // construction, so the cache cannot go stale.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stolen.hashCode()
      result = result * 37 + dfc_mem_offset.hashCode()
      result = result * 37 + trip_mem_offset.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """stolen=$stolen"""
    result += """dfc_mem_offset=$dfc_mem_offset"""
    result += """trip_mem_offset=$trip_mem_offset"""
    return result.joinToString(prefix = "Response{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<Response> = object : ProtoAdapter<Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      Response::class, 
      "type.googleapis.com/bike.cowboy.protobuf.Response", 
      Syntax.PROTO_3, 
      null, 
      "dfcformat.proto"
    ) {
      // This must agree byte for byte with encode. Example: stolen=true takes 2 bytes for tag 1
      // (one key byte plus one bool byte). dfc_mem_offset=300 takes 3 bytes for tag 2 (one key
      // byte plus a two-byte varint, since 300 needs more than 7 bits). That gives 5 bytes in all
      // with no unknown fields, and trip_mem_offset=0 adds nothing.
      public override fun encodedSize(`value`: Response): Int {
        var size = value.unknownFields.size
        if (value.stolen != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.stolen)
        if (value.dfc_mem_offset != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.dfc_mem_offset)
        if (value.trip_mem_offset != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.trip_mem_offset)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Response): Unit {
        if (value.stolen != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.stolen)
        if (value.dfc_mem_offset != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.dfc_mem_offset)
        if (value.trip_mem_offset != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.trip_mem_offset)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in last to first here. That
      // leaves the same byte order as the forward encode: tags 1, 2, 3, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: Response): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.trip_mem_offset != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.trip_mem_offset)
        if (value.dfc_mem_offset != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.dfc_mem_offset)
        if (value.stolen != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.stolen)
      }

      // The locals start at the proto3 defaults, so missing tags yield false or 0, and a repeated
      // tag overwrites the earlier value. Any other tag is read by readUnknownField, and
      // forEachTag collects its bytes into the returned unknownFields.
      public override fun decode(reader: ProtoReader): Response {
        var stolen: Boolean = false
        var dfc_mem_offset: Int = 0
        var trip_mem_offset: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stolen = ProtoAdapter.BOOL.decode(reader)
            2 -> dfc_mem_offset = ProtoAdapter.UINT32.decode(reader)
            3 -> trip_mem_offset = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Response(
          stolen = stolen,
          dfc_mem_offset = dfc_mem_offset,
          trip_mem_offset = trip_mem_offset,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; no field is marked for redaction, so stolen and both
      // offsets are kept as they are.
      public override fun redact(`value`: Response): Response = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
