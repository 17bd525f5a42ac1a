/*
 * Holds six unsigned 32-bit fields of a proto3 message as an immutable value, together with any
 * wire bytes it does not recognize, and converts it to and from protobuf bytes through the
 * companion ADAPTER. Encoding skips every field equal to zero, and decoding starts each field at
 * zero, so a zero value and an absent field read back the same. Bytes for tags other than 1 to 6
 * are kept in unknownFields and written out again after the known fields, so a decode-encode round
 * trip keeps them.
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
 * Each UINT32 field is held in a signed Int, so a wire value of 2^31 or more shows up here as a
 * negative number with the same bits.
 */
class CellInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val MCC: Int = 0,

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val MNC: Int = 0,

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val LAC: Int = 0,

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val CI: Int = 0,

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val BSIC: Int = 0,

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val ARFCN: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CellInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so the only way to change a value is through copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CellInfo) return false
    // Because unknownFields is compared too, two messages with the same six numbers but different
    // retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (MCC != other.MCC) return false
    if (MNC != other.MNC) return false
    if (LAC != other.LAC) return false
    if (CI != other.CI) return false
    if (BSIC != other.BSIC) return false
    if (ARFCN != other.ARFCN) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the Message base class, and 0 means "not yet computed", so a message
    // whose hash truly works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + MCC.hashCode()
      result = result * 37 + MNC.hashCode()
      result = result * 37 + LAC.hashCode()
      result = result * 37 + CI.hashCode()
      result = result * 37 + BSIC.hashCode()
      result = result * 37 + ARFCN.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """MCC=$MCC"""
    result += """MNC=$MNC"""
    result += """LAC=$LAC"""
    result += """CI=$CI"""
    result += """BSIC=$BSIC"""
    result += """ARFCN=$ARFCN"""
    // Lists all six fields, including zeros, but never the unknownFields bytes.
    return result.joinToString(prefix = "CellInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    MCC: Int = this.MCC,
    MNC: Int = this.MNC,
    LAC: Int = this.LAC,
    CI: Int = this.CI,
    BSIC: Int = this.BSIC,
    ARFCN: Int = this.ARFCN,
    unknownFields: ByteString = this.unknownFields,
  ): CellInfo = CellInfo(MCC, MNC, LAC, CI, BSIC, ARFCN, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CellInfo> = object : ProtoAdapter<CellInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      CellInfo::class,
      "type.googleapis.com/bike.cowboy.protobuf.CellInfo",
      Syntax.PROTO_3,
      null,
      "dfcformat.proto"
    ) {
      // The size must equal exactly what encode writes; for example, MCC = 262 adds one key byte
      // plus a two-byte varint, giving 3 bytes, while a zero field adds nothing.
      override fun encodedSize(`value`: CellInfo): Int {
        var size = value.unknownFields.size
        if (value.MCC != 0) size += UINT32.encodedSizeWithTag(1, value.MCC)
        if (value.MNC != 0) size += UINT32.encodedSizeWithTag(2, value.MNC)
        if (value.LAC != 0) size += UINT32.encodedSizeWithTag(3, value.LAC)
        if (value.CI != 0) size += UINT32.encodedSizeWithTag(4, value.CI)
        if (value.BSIC != 0) size += UINT32.encodedSizeWithTag(5, value.BSIC)
        if (value.ARFCN != 0) size += UINT32.encodedSizeWithTag(6, value.ARFCN)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: CellInfo) {
        if (value.MCC != 0) UINT32.encodeWithTag(writer, 1, value.MCC)
        if (value.MNC != 0) UINT32.encodeWithTag(writer, 2, value.MNC)
        if (value.LAC != 0) UINT32.encodeWithTag(writer, 3, value.LAC)
        if (value.CI != 0) UINT32.encodeWithTag(writer, 4, value.CI)
        if (value.BSIC != 0) UINT32.encodeWithTag(writer, 5, value.BSIC)
        if (value.ARFCN != 0) UINT32.encodeWithTag(writer, 6, value.ARFCN)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing the unknown bytes first and
      // the tags in descending order gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: CellInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.ARFCN != 0) UINT32.encodeWithTag(writer, 6, value.ARFCN)
        if (value.BSIC != 0) UINT32.encodeWithTag(writer, 5, value.BSIC)
        if (value.CI != 0) UINT32.encodeWithTag(writer, 4, value.CI)
        if (value.LAC != 0) UINT32.encodeWithTag(writer, 3, value.LAC)
        if (value.MNC != 0) UINT32.encodeWithTag(writer, 2, value.MNC)
        if (value.MCC != 0) UINT32.encodeWithTag(writer, 1, value.MCC)
      }

      override fun decode(reader: ProtoReader): CellInfo {
        var MCC: Int = 0
        var MNC: Int = 0
        var LAC: Int = 0
        var CI: Int = 0
        var BSIC: Int = 0
        var ARFCN: Int = 0
        // forEachTag reads until the message ends, so if a tag appears twice the later value
        // overwrites the earlier one; tags it does not recognize are collected and returned as the
        // unknown-field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> MCC = UINT32.decode(reader)
            2 -> MNC = UINT32.decode(reader)
            3 -> LAC = UINT32.decode(reader)
            4 -> CI = UINT32.decode(reader)
            5 -> BSIC = UINT32.decode(reader)
            6 -> ARFCN = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CellInfo(
          MCC = MCC,
          MNC = MNC,
          LAC = LAC,
          CI = CI,
          BSIC = BSIC,
          ARFCN = ARFCN,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only unknownFields; the six numeric fields are kept as they are.
      override fun redact(`value`: CellInfo): CellInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
