/*
 * Holds one proto3 navigation state: an active flag, three signed 32-bit numbers and an
 * instruction string, plus unrecognised wire bytes kept as unknownFields. The companion ADAPTER
 * turns it into and out of protobuf bytes by tags 1 to 5 and leaves out any field at its default
 * (false, 0 or empty string), so a default instance encodes to nothing but its unknown bytes.
 * Instances are immutable; copy derives changed ones, and equals, hashCode and toString each read
 * every field together with unknownFields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class NavigationInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isActive",
  )
  public val is_active: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "iconId",
  )
  public val icon_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "distanceMeterLeg",
  )
  public val distance_meter_leg: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "secondsRemaining",
  )
  public val seconds_remaining: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val instruction: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NavigationInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin code",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws an AssertionError; it is hidden from Kotlin, where copy takes the place of
   * builders.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    is_active: Boolean = this.is_active,
    icon_id: Int = this.icon_id,
    distance_meter_leg: Int = this.distance_meter_leg,
    seconds_remaining: Int = this.seconds_remaining,
    instruction: String = this.instruction,
    unknownFields: ByteString = this.unknownFields,
  ): NavigationInfo = NavigationInfo(is_active, icon_id, distance_meter_leg, seconds_remaining,
      instruction, unknownFields)

  /**
   * Unknown bytes are compared first, so decoded values carrying different unrecognised fields are
   * unequal even when all five fields match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NavigationInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (is_active != other.is_active) return false
    if (icon_id != other.icon_id) return false
    if (distance_meter_leg != other.distance_meter_leg) return false
    if (seconds_remaining != other.seconds_remaining) return false
    if (instruction != other.instruction) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the Message base field; a computed hash of 0 cannot be told apart from an empty
    // cache and is recomputed every call. The multiplier 37 mixes the fields in declaration order,
    // so reordering these lines changes the hash.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_active.hashCode()
      result = result * 37 + icon_id.hashCode()
      result = result * 37 + distance_meter_leg.hashCode()
      result = result * 37 + seconds_remaining.hashCode()
      result = result * 37 + instruction.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """is_active=$is_active"""
    result += """icon_id=$icon_id"""
    result += """distance_meter_leg=$distance_meter_leg"""
    result += """seconds_remaining=$seconds_remaining"""
    // Only the free-text instruction goes through Wire's sanitize before joining; the numeric and
    // boolean fields are printed as they are.
    result += """instruction=${sanitize(instruction)}"""
    return result.joinToString(prefix = "NavigationInfo{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NavigationInfo> = object : ProtoAdapter<NavigationInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      NavigationInfo::class, 
      "type.googleapis.com/bike.cowboy.protobuf.NavigationInfo", 
      PROTO_3, 
      null, 
      "navigation_info.proto"
    ) {
      // Has to skip the same defaults as both encode overloads so the size matches the bytes
      // written. Example: is_active true costs 2 bytes (tag plus a one-byte value), instruction
      // "Turn" costs 6 (tag, length byte, four UTF-8 bytes), and seconds_remaining -1 costs 11,
      // because a negative int32 is written as a ten-byte varint.
      override fun encodedSize(value: NavigationInfo): Int {
        var size = value.unknownFields.size
        if (value.is_active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.is_active)
        if (value.icon_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.icon_id)
        if (value.distance_meter_leg != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.distance_meter_leg)
        if (value.seconds_remaining != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.seconds_remaining)
        if (value.instruction != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.instruction)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NavigationInfo) {
        if (value.is_active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_active)
        if (value.icon_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.icon_id)
        if (value.distance_meter_leg != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.distance_meter_leg)
        if (value.seconds_remaining != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.seconds_remaining)
        if (value.instruction != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.instruction)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so fields go in descending tag order after the
      // unknown bytes; the finished bytes read in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: NavigationInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.instruction != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.instruction)
        if (value.seconds_remaining != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.seconds_remaining)
        if (value.distance_meter_leg != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.distance_meter_leg)
        if (value.icon_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.icon_id)
        if (value.is_active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_active)
      }

      // Fields missing from the input keep their defaults, a repeated tag overwrites the earlier
      // value so the last one wins, and unknown tags are gathered by forEachTag into
      // unknownFields.
      override fun decode(reader: ProtoReader): NavigationInfo {
        var is_active: Boolean = false
        var icon_id: Int = 0
        var distance_meter_leg: Int = 0
        var seconds_remaining: Int = 0
        var instruction: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> is_active = ProtoAdapter.BOOL.decode(reader)
            2 -> icon_id = ProtoAdapter.INT32.decode(reader)
            3 -> distance_meter_leg = ProtoAdapter.INT32.decode(reader)
            4 -> seconds_remaining = ProtoAdapter.INT32.decode(reader)
            5 -> instruction = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NavigationInfo(
          is_active = is_active,
          icon_id = icon_id,
          distance_meter_leg = distance_meter_leg,
          seconds_remaining = seconds_remaining,
          instruction = instruction,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown bytes; no field is marked redacted, so instruction and the numbers
      // are returned unchanged.
      override fun redact(value: NavigationInfo): NavigationInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
