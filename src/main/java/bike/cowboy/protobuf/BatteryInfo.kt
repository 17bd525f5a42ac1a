/*
 * Holds a battery's serial number, three revision numbers, full charge capacity and cycle count as
 * an immutable proto3 message, and converts it to and from the protobuf wire format through the
 * ADAPTER in the companion object. Each field defaults to its type's zero value, an empty string
 * or 0. Encoding skips fields at that value and decoding restores it, so an absent field and a
 * zero field cannot be told apart. Tags the decoder does not recognise are kept as raw
 * unknownFields bytes and written back on encode, so they survive a round trip. equals and
 * hashCode use the six fields plus those bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The five numeric fields are UINT32 on the wire but held in a signed Int, so a decoded value
 * above Int.MAX_VALUE shows up here as negative. OMIT_IDENTITY means a field at its default is not
 * written.
 */
class BatteryInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "serialNumber",
        schemaIndex = 0,
    )
    public val serial_number: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hardwareRevision",
        schemaIndex = 1,
    )
    public val hardware_revision: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "firmwareRevision",
        schemaIndex = 2,
    )
    public val firmware_revision: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bootloaderRevision",
        schemaIndex = 3,
    )
    public val bootloader_revision: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "fullChargeCapacity",
        schemaIndex = 4,
    )
    public val full_charge_capacity: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "nbCycles",
        schemaIndex = 5,
    )
    public val nb_cycles: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BatteryInfo, Nothing>(ADAPTER, unknownFields) {
    // This always throws AssertionError, so a changed message can only be made through copy or the
    // constructor.
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Every parameter defaults to this instance's value, so copy(nb_cycles = 5) returns a message
    // that differs only in that field and keeps the same unknownFields.
    public fun copy(
        serial_number: String = this.serial_number,
        hardware_revision: Int = this.hardware_revision,
        firmware_revision: Int = this.firmware_revision,
        bootloader_revision: Int = this.bootloader_revision,
        full_charge_capacity: Int = this.full_charge_capacity,
        nb_cycles: Int = this.nb_cycles,
        unknownFields: ByteString = this.unknownFields,
    ): BatteryInfo = BatteryInfo(serial_number, hardware_revision, firmware_revision,
        bootloader_revision, full_charge_capacity, nb_cycles, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatteryInfo) return false
        // Two messages that differ only in unrecognised bytes are unequal, because unknownFields
        // is compared along with every declared field.
        if (unknownFields != other.unknownFields) return false
        if (serial_number != other.serial_number) return false
        if (hardware_revision != other.hardware_revision) return false
        if (firmware_revision != other.firmware_revision) return false
        if (bootloader_revision != other.bootloader_revision) return false
        if (full_charge_capacity != other.full_charge_capacity) return false
        if (nb_cycles != other.nb_cycles) return false
        return true
    }

    public override fun hashCode(): Int {
        // super.hashCode caches the hash, and 0 means it has not been computed yet. A hash that
        // really works out to 0 is therefore recomputed on every call. Caching is consistent
        // because no field can change after construction.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step computes result * 37 + next field hash, so field order matters. For
            // example, a running result of 2 followed by a field hash of 3 gives 77.
            result = result * 37 + serial_number.hashCode()
            result = result * 37 + hardware_revision.hashCode()
            result = result * 37 + firmware_revision.hashCode()
            result = result * 37 + bootloader_revision.hashCode()
            result = result * 37 + full_charge_capacity.hashCode()
            result = result * 37 + nb_cycles.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Only the serial number goes through sanitize; numbers are printed as they are.
        // unknownFields is not printed at all.
        result += """serial_number=${sanitize(serial_number)}"""
        result += """hardware_revision=$hardware_revision"""
        result += """firmware_revision=$firmware_revision"""
        result += """bootloader_revision=$bootloader_revision"""
        result += """full_charge_capacity=$full_charge_capacity"""
        result += """nb_cycles=$nb_cycles"""
        return result.joinToString(prefix = "BatteryInfo{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BatteryInfo> = object :
            ProtoAdapter<BatteryInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            BatteryInfo::class, 
            "type.googleapis.com/bike.cowboy.protobuf.BatteryInfo", 
            Syntax.PROTO_3, 
            null, 
            "dfcformat.proto"
        ) {
            override fun encodedSize(`value`: BatteryInfo): Int {
                // Starts from the length of the raw unknown bytes and adds the tagged size of each
                // non-default field, using the same conditions as encode so the size matches what
                // is written. For example, nb_cycles = 300 adds 3 bytes: 1 for the tag-6 key and 2
                // for the varint 300.
                var size = value.unknownFields.size
                if (value.serial_number != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.serial_number)
                if (value.hardware_revision != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.hardware_revision)
                if (value.firmware_revision != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.firmware_revision)
                if (value.bootloader_revision != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
                        value.bootloader_revision)
                if (value.full_charge_capacity != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
                        value.full_charge_capacity)
                if (value.nb_cycles != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6,
                        value.nb_cycles)
                return size
            }

            // Writes fields in ascending tag order, then appends the unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, `value`: BatteryInfo) {
                if (value.serial_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.serial_number)
                if (value.hardware_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.hardware_revision)
                if (value.firmware_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.firmware_revision)
                if (value.bootloader_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.bootloader_revision)
                if (value.full_charge_capacity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                        value.full_charge_capacity)
                if (value.nb_cycles != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
                        value.nb_cycles)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: BatteryInfo) {
                // ReverseProtoWriter builds its output from the end backwards. The steps therefore
                // run in reverse: unknown bytes first, then tags 6 down to 1. The result is the
                // same byte layout as the forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.nb_cycles != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
                        value.nb_cycles)
                if (value.full_charge_capacity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                        value.full_charge_capacity)
                if (value.bootloader_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.bootloader_revision)
                if (value.firmware_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.firmware_revision)
                if (value.hardware_revision != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.hardware_revision)
                if (value.serial_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.serial_number)
            }

            override fun decode(reader: ProtoReader): BatteryInfo {
                // Locals start at the defaults, so any tag missing from the input leaves its field
                // at zero or the empty string.
                var serial_number: String = ""
                var hardware_revision: Int = 0
                var firmware_revision: Int = 0
                var bootloader_revision: Int = 0
                var full_charge_capacity: Int = 0
                var nb_cycles: Int = 0
                // forEachTag reads fields until the end of the message and returns the bytes
                // gathered by readUnknownField. If a tag appears twice, the later value overwrites
                // the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> serial_number = ProtoAdapter.STRING.decode(reader)
                        2 -> hardware_revision = ProtoAdapter.UINT32.decode(reader)
                        3 -> firmware_revision = ProtoAdapter.UINT32.decode(reader)
                        4 -> bootloader_revision = ProtoAdapter.UINT32.decode(reader)
                        5 -> full_charge_capacity = ProtoAdapter.UINT32.decode(reader)
                        6 -> nb_cycles = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BatteryInfo(
                    serial_number = serial_number,
                    hardware_revision = hardware_revision,
                    firmware_revision = firmware_revision,
                    bootloader_revision = bootloader_revision,
                    full_charge_capacity = full_charge_capacity,
                    nb_cycles = nb_cycles,
                    unknownFields = unknownFields
                )
            }

            // Redaction removes only the unknown bytes. All six declared fields are carried over
            // unchanged.
            override fun redact(`value`: BatteryInfo): BatteryInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed version id for Java serialization of the companion object.
         */
        private const val serialVersionUID: Long = 0L
    }
}
