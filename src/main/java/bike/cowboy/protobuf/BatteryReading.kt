/*
 * Holds one battery reading made of ten unsigned 32-bit counters and converts it to and from
 * protocol buffer bytes. The immutable class carries the values plus any unrecognised bytes, and
 * its companion ADAPTER does all sizing, encoding, decoding and redaction. encodedSize must agree
 * byte for byte with what either encode overload writes. Fields follow proto3 rules: a zero is
 * never written and an absent tag decodes as zero, so the two cannot be told apart after a round
 * trip. Tags this class does not know survive decoding in unknownFields and are written back
 * unchanged on encode.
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
 * Each property maps to the tag in its WireField annotation, and no units are attached, so values
 * are kept as raw integers. Because a uint32 lands in a signed Kotlin Int, a wire value above
 * Int.MAX_VALUE, such as 4294967295, reads back as -1. The constructor accepts any Int and checks
 * nothing.
 */
class BatteryReading(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tripTime",
    schemaIndex = 0,
  )
  val trip_time: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val uptime: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val temperature: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val voltage: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val current: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "relativeStateOfCharge",
    schemaIndex = 5,
  )
  val relative_state_of_charge: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "absoluteStateOfCharge",
    schemaIndex = 6,
  )
  val absolute_state_of_charge: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "adcStateOfCharge",
    schemaIndex = 7,
  )
  val adc_state_of_charge: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fullChargeCapacity",
    schemaIndex = 8,
  )
  val full_charge_capacity: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "remainingChargeCapacity",
    schemaIndex = 9,
  )
  val remaining_charge_capacity: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatteryReading, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError, so new instances must come from the constructor or from copy.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares every property plus unknownFields, so two readings with identical values but
  // different preserved unknown bytes are not equal. Keep this list in step with hashCode so that
  // equal readings always hash alike.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BatteryReading) return false
    if (unknownFields != other.unknownFields) return false
    if (trip_time != other.trip_time) return false
    if (uptime != other.uptime) return false
    if (temperature != other.temperature) return false
    if (voltage != other.voltage) return false
    if (current != other.current) return false
    if (relative_state_of_charge != other.relative_state_of_charge) return false
    if (absolute_state_of_charge != other.absolute_state_of_charge) return false
    if (adc_state_of_charge != other.adc_state_of_charge) return false
    if (full_charge_capacity != other.full_charge_capacity) return false
    if (remaining_charge_capacity != other.remaining_charge_capacity) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in Message.hashCode; 0 means it has not been computed yet.
    var result = super.hashCode
    // A hash that really works out to 0 looks the same as the unset marker and is recomputed on
    // every call; this costs time but never changes the result, because the fields are immutable.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field, and Int.hashCode is
      // the value itself, with overflow simply wrapping. For example, an unknownFields hash h and
      // a trip_time of 5 give h*37+5 before uptime is folded in.
      result = result * 37 + trip_time.hashCode()
      result = result * 37 + uptime.hashCode()
      result = result * 37 + temperature.hashCode()
      result = result * 37 + voltage.hashCode()
      result = result * 37 + current.hashCode()
      result = result * 37 + relative_state_of_charge.hashCode()
      result = result * 37 + absolute_state_of_charge.hashCode()
      result = result * 37 + adc_state_of_charge.hashCode()
      result = result * 37 + full_charge_capacity.hashCode()
      result = result * 37 + remaining_charge_capacity.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Lists all ten fields even when they are zero but leaves out unknownFields, so two unequal
  // readings can print identically.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """trip_time=$trip_time"""
    result += """uptime=$uptime"""
    result += """temperature=$temperature"""
    result += """voltage=$voltage"""
    result += """current=$current"""
    result += """relative_state_of_charge=$relative_state_of_charge"""
    result += """absolute_state_of_charge=$absolute_state_of_charge"""
    result += """adc_state_of_charge=$adc_state_of_charge"""
    result += """full_charge_capacity=$full_charge_capacity"""
    result += """remaining_charge_capacity=$remaining_charge_capacity"""
    return result.joinToString(prefix = "BatteryReading{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the receiver's current value, so copy(voltage = 0) changes only
  // voltage and keeps the unknownFields. The receiver itself is left untouched, since a new
  // instance is built.
  fun copy(
    trip_time: Int = this.trip_time,
    uptime: Int = this.uptime,
    temperature: Int = this.temperature,
    voltage: Int = this.voltage,
    current: Int = this.current,
    relative_state_of_charge: Int = this.relative_state_of_charge,
    absolute_state_of_charge: Int = this.absolute_state_of_charge,
    adc_state_of_charge: Int = this.adc_state_of_charge,
    full_charge_capacity: Int = this.full_charge_capacity,
    remaining_charge_capacity: Int = this.remaining_charge_capacity,
    unknownFields: ByteString = this.unknownFields,
  ): BatteryReading = BatteryReading(trip_time, uptime, temperature, voltage, current,
      relative_state_of_charge, absolute_state_of_charge, adc_state_of_charge, full_charge_capacity,
      remaining_charge_capacity, unknownFields)

  companion object {
    // ADAPTER is the single codec for this class and is handed to Message by the constructor;
    // @JvmField exposes it to Java as a static field. LENGTH_DELIMITED is how a BatteryReading is
    // framed when it is nested inside another message.
    @JvmField
    val ADAPTER: ProtoAdapter<BatteryReading> = object : ProtoAdapter<BatteryReading>(
      FieldEncoding.LENGTH_DELIMITED, 
      BatteryReading::class, 
      "type.googleapis.com/bike.cowboy.protobuf.BatteryReading", 
      Syntax.PROTO_3, 
      null, 
      "dfcformat.proto"
    ) {
      // Starts from the raw length of unknownFields and adds tag-plus-varint bytes only for
      // nonzero fields. For example, a trip_time of 300 costs one key byte plus a two-byte varint,
      // 3 bytes in all, while a voltage of 100 costs 2 bytes and a zero field costs nothing.
      override fun encodedSize(value: BatteryReading): Int {
        var size = value.unknownFields.size
        if (value.trip_time != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.trip_time)
        if (value.uptime != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uptime)
        if (value.temperature != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.temperature)
        if (value.voltage != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.voltage)
        if (value.current != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.current)
        if (value.relative_state_of_charge != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(6, value.relative_state_of_charge)
        if (value.absolute_state_of_charge != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(7, value.absolute_state_of_charge)
        if (value.adc_state_of_charge != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(8, value.adc_state_of_charge)
        if (value.full_charge_capacity != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(9, value.full_charge_capacity)
        if (value.remaining_charge_capacity != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(10, value.remaining_charge_capacity)
        return size
      }

      // Writes fields in ascending tag order, skipping zeros, and appends unknownFields last. The
      // reverse overload below depends on mirroring exactly this sequence, so a change to the
      // order or to the zero checks must be made in both.
      override fun encode(writer: ProtoWriter, value: BatteryReading) {
        if (value.trip_time != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.trip_time)
        if (value.uptime != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uptime)
        if (value.temperature != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.temperature)
        if (value.voltage != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.voltage)
        if (value.current != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.current)
        if (value.relative_state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.relative_state_of_charge)
        if (value.absolute_state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.absolute_state_of_charge)
        if (value.adc_state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.adc_state_of_charge)
        if (value.full_charge_capacity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.full_charge_capacity)
        if (value.remaining_charge_capacity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.remaining_charge_capacity)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front, so the steps run in
      // exact mirror order: unknownFields first, then tags 10 down to 1. The resulting bytes equal
      // those of the forward encode; reordering one overload without the other would make the two
      // outputs differ.
      override fun encode(writer: ReverseProtoWriter, value: BatteryReading) {
        writer.writeBytes(value.unknownFields)
        if (value.remaining_charge_capacity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.remaining_charge_capacity)
        if (value.full_charge_capacity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.full_charge_capacity)
        if (value.adc_state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.adc_state_of_charge)
        if (value.absolute_state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.absolute_state_of_charge)
        if (value.relative_state_of_charge != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.relative_state_of_charge)
        if (value.current != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.current)
        if (value.voltage != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.voltage)
        if (value.temperature != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.temperature)
        if (value.uptime != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uptime)
        if (value.trip_time != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.trip_time)
      }

      // Every local starts at zero, so a tag that never appears yields the proto3 default.
      override fun decode(reader: ProtoReader): BatteryReading {
        var trip_time: Int = 0
        var uptime: Int = 0
        var temperature: Int = 0
        var voltage: Int = 0
        var current: Int = 0
        var relative_state_of_charge: Int = 0
        var absolute_state_of_charge: Int = 0
        var adc_state_of_charge: Int = 0
        var full_charge_capacity: Int = 0
        var remaining_charge_capacity: Int = 0
        // forEachTag reads tags until the message ends and returns the bytes of every field routed
        // to readUnknownField. A tag seen twice keeps its last value, because each match simply
        // reassigns the local. A tag number outside 1 to 10 is preserved rather than rejected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> trip_time = ProtoAdapter.UINT32.decode(reader)
            2 -> uptime = ProtoAdapter.UINT32.decode(reader)
            3 -> temperature = ProtoAdapter.UINT32.decode(reader)
            4 -> voltage = ProtoAdapter.UINT32.decode(reader)
            5 -> current = ProtoAdapter.UINT32.decode(reader)
            6 -> relative_state_of_charge = ProtoAdapter.UINT32.decode(reader)
            7 -> absolute_state_of_charge = ProtoAdapter.UINT32.decode(reader)
            8 -> adc_state_of_charge = ProtoAdapter.UINT32.decode(reader)
            9 -> full_charge_capacity = ProtoAdapter.UINT32.decode(reader)
            10 -> remaining_charge_capacity = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BatteryReading(
          trip_time = trip_time,
          uptime = uptime,
          temperature = temperature,
          voltage = voltage,
          current = current,
          relative_state_of_charge = relative_state_of_charge,
          absolute_state_of_charge = absolute_state_of_charge,
          adc_state_of_charge = adc_state_of_charge,
          full_charge_capacity = full_charge_capacity,
          remaining_charge_capacity = remaining_charge_capacity,
          unknownFields = unknownFields
        )
      }

      // No property is marked for redaction, so every reading value is kept and only the unknown
      // bytes are dropped.
      override fun redact(value: BatteryReading): BatteryReading = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version identifier rather than letting the JVM derive one from
    // the shape of the class.
    private const val serialVersionUID: Long = 0L
  }
}
