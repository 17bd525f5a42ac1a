/*
 * Defines an immutable proto3 message with 27 typed fields plus a byte string of unrecognised
 * fields, and the ProtoAdapter that measures, writes, reads and redacts it. Construction goes
 * through the primary constructor, which copies the two list fields into read-only lists. copy,
 * redact and decode all build new instances through that same constructor. On the wire, each
 * scalar or enum field equal to its default is left out, and decoding restores those defaults, so
 * a default value and an absent field are the same thing. encodedSize and both encode methods test
 * the same conditions field by field, and any change to one must be made in all three.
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

/**
 * Every constructor default matches the value the adapter treats as "not present": zero for
 * numbers, false for the Boolean, null for nested messages, empty for lists, and the listed enum
 * constant for each enum. Changing a default here without changing the matching checks in
 * encodedSize, encode and decode would let a field that was set get dropped on the wire, or make
 * decode return a value that was never sent. The two list parameters are plain parameters rather
 * than properties, so the class body can store defensive copies of them.
 */
class DFC_data(
    @field:WireField(
        tag = 1,
        adapter = "bike.cowboy.protobuf.DFC_ID#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "dfcId",
        schemaIndex = 0
    )
    val dfc_id: DFC_ID = DFC_ID.BLE_CONNECTION_INTERVAL,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val timestamp: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tripUid",
        schemaIndex = 2
    )
    val trip_uid: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "memOffset",
        schemaIndex = 3
    )
    val mem_offset: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val uptime: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val temperature: Int = 0,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "relativeHumidity",
        schemaIndex = 6
    )
    val relative_humidity: Int = 0,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "backupCellSoc",
        schemaIndex = 7
    )
    val backup_cell_soc: Int = 0,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "backupCellVoltage",
        schemaIndex = 8
    )
    val backup_cell_voltage: Int = 0,
    @field:WireField(
        tag = 10,
        adapter = "bike.cowboy.protobuf.ResetReason#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "resetReason",
        schemaIndex = 9
    )
    val reset_reason: ResetReason = ResetReason.PIN,
    @field:WireField(
        tag = 11,
        adapter = "bike.cowboy.protobuf.CellInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cellInfo",
        schemaIndex = 10
    )
    val cell_info: CellInfo? = null,
    configured_act: List<ModemAccessTechnology> = emptyList(),
    @field:WireField(
        tag = 13,
        adapter = "bike.cowboy.protobuf.ModemAccessTechnology#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "usedAct",
        schemaIndex = 12
    )
    val used_act: ModemAccessTechnology = ModemAccessTechnology.UNKNOWN,
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13
    )
    val rssi: Int = 0,
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bitErrorRate",
        schemaIndex = 14
    )
    val bit_error_rate: Int = 0,
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "httpStatusCode",
        schemaIndex = 15
    )
    val http_status_code: Int = 0,
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "socketError",
        schemaIndex = 16
    )
    val socket_error: Int = 0,
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cmeError",
        schemaIndex = 17
    )
    val cme_error: Int = 0,
    @field:WireField(
        tag = 30,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "controllerFaults",
        schemaIndex = 18
    )
    val controller_faults: Int = 0,
    @field:WireField(
        tag = 31,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "controllerWarnings",
        schemaIndex = 19
    )
    val controller_warnings: Int = 0,
    @field:WireField(
        tag = 32,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 20
    )
    val torqueValueMin: Int = 0,
    @field:WireField(
        tag = 33,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 21
    )
    val torqueValueMax: Int = 0,
    @field:WireField(
        tag = 40,
        adapter = "bike.cowboy.protobuf.BatteryReading#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "batteryReading",
        schemaIndex = 22
    )
    val battery_reading: BatteryReading? = null,
    @field:WireField(
        tag = 41,
        adapter = "bike.cowboy.protobuf.BatteryInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "batteryInfo",
        schemaIndex = 23
    )
    val battery_info: BatteryInfo? = null,
    modbus_values: List<ModbusValue> = emptyList(),
    @field:WireField(
        tag = 43,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 25
    )
    val rippleVoltage: Int = 0,
    @field:WireField(
        tag = 50,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 26
    )
    val recovered: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DFC_data, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 12,
        adapter = "bike.cowboy.protobuf.ModemAccessTechnology#ADAPTER",
        label = WireField.Label.PACKED,
        jsonName = "configuredAct",
        schemaIndex = 11
    )
    // Stores a read-only copy of the caller's list, so later changes to that list do not reach
    // this message. immutableCopyOf takes the field name, which the Wire library uses in the error
    // it reports for a bad element. The PACKED label means the enum values are written as one
    // length-delimited run under tag 12 rather than one tag per value.
    val configured_act: List<ModemAccessTechnology> =
            immutableCopyOf("configured_act", configured_act)

    @field:WireField(
        tag = 42,
        adapter = "bike.cowboy.protobuf.ModbusValue#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "modbusValues",
        schemaIndex = 24
    )
    // Same copying rule as configured_act, but marked REPEATED, so each ModbusValue is written as
    // its own tag-42 record. The list keeps the order the elements were added or decoded in.
    val modbus_values: List<ModbusValue> = immutableCopyOf("modbus_values", modbus_values)

    // Any call fails with an AssertionError, so callers must use copy or the constructor to get a
    // changed message.
    public override fun newBuilder(): Nothing {
        throw AssertionError(
                "Builders are deprecated and only available in a javaInterop build; " +
                        "see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    // Every argument defaults to this message's current value, so naming one argument changes only
    // that field. The lists pass back through the constructor and are copied again. Passing
    // unknownFields = ByteString.EMPTY, as redact does, drops any unrecognised bytes carried over
    // from decoding.
    public fun copy(
        dfc_id: DFC_ID = this.dfc_id,
        timestamp: Int = this.timestamp,
        trip_uid: Int = this.trip_uid,
        mem_offset: Int = this.mem_offset,
        uptime: Int = this.uptime,
        temperature: Int = this.temperature,
        relative_humidity: Int = this.relative_humidity,
        backup_cell_soc: Int = this.backup_cell_soc,
        backup_cell_voltage: Int = this.backup_cell_voltage,
        reset_reason: ResetReason = this.reset_reason,
        cell_info: CellInfo? = this.cell_info,
        configured_act: List<ModemAccessTechnology> = this.configured_act,
        used_act: ModemAccessTechnology = this.used_act,
        rssi: Int = this.rssi,
        bit_error_rate: Int = this.bit_error_rate,
        http_status_code: Int = this.http_status_code,
        socket_error: Int = this.socket_error,
        cme_error: Int = this.cme_error,
        controller_faults: Int = this.controller_faults,
        controller_warnings: Int = this.controller_warnings,
        torqueValueMin: Int = this.torqueValueMin,
        torqueValueMax: Int = this.torqueValueMax,
        battery_reading: BatteryReading? = this.battery_reading,
        battery_info: BatteryInfo? = this.battery_info,
        modbus_values: List<ModbusValue> = this.modbus_values,
        rippleVoltage: Int = this.rippleVoltage,
        recovered: Boolean = this.recovered,
        unknownFields: ByteString = this.unknownFields,
    ): DFC_data = DFC_data(dfc_id, timestamp, trip_uid, mem_offset, uptime, temperature,
            relative_humidity, backup_cell_soc, backup_cell_voltage, reset_reason, cell_info,
            configured_act, used_act, rssi, bit_error_rate, http_status_code, socket_error,
            cme_error, controller_faults, controller_warnings, torqueValueMin, torqueValueMax,
            battery_reading, battery_info, modbus_values, rippleVoltage, recovered, unknownFields)

    // Two messages are equal only when all 27 fields and the unrecognised bytes all match. Lists
    // compare element by element in order, and nested messages use their own equals.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DFC_data) return false
        // The raw unrecognised bytes are compared before any field. Two messages decoded from
        // inputs whose unknown fields differ only in byte order are therefore unequal, even when
        // every known field matches.
        if (unknownFields != other.unknownFields) return false
        if (dfc_id != other.dfc_id) return false
        if (timestamp != other.timestamp) return false
        if (trip_uid != other.trip_uid) return false
        if (mem_offset != other.mem_offset) return false
        if (uptime != other.uptime) return false
        if (temperature != other.temperature) return false
        if (relative_humidity != other.relative_humidity) return false
        if (backup_cell_soc != other.backup_cell_soc) return false
        if (backup_cell_voltage != other.backup_cell_voltage) return false
        if (reset_reason != other.reset_reason) return false
        if (cell_info != other.cell_info) return false
        if (configured_act != other.configured_act) return false
        if (used_act != other.used_act) return false
        if (rssi != other.rssi) return false
        if (bit_error_rate != other.bit_error_rate) return false
        if (http_status_code != other.http_status_code) return false
        if (socket_error != other.socket_error) return false
        if (cme_error != other.cme_error) return false
        if (controller_faults != other.controller_faults) return false
        if (controller_warnings != other.controller_warnings) return false
        if (torqueValueMin != other.torqueValueMin) return false
        if (torqueValueMax != other.torqueValueMax) return false
        if (battery_reading != other.battery_reading) return false
        if (battery_info != other.battery_info) return false
        if (modbus_values != other.modbus_values) return false
        if (rippleVoltage != other.rippleVoltage) return false
        if (recovered != other.recovered) return false
        return true
    }

    // Uses the usual multiply-by-37 fold over the unrecognised bytes and then each field in
    // declaration order, and caches the result in the hashCode slot inherited from Message. That
    // caching is sound only because every field is immutable.
    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks "not yet computed". A message whose folded hash really is 0 gets recomputed
        // on every call, which costs time but still gives the same answer.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Enum hash codes come from object identity in the JVM, so this value can differ
            // between runs. It can key in-memory maps but must not be stored or compared across
            // processes.
            result = result * 37 + dfc_id.hashCode()
            result = result * 37 + timestamp.hashCode()
            result = result * 37 + trip_uid.hashCode()
            result = result * 37 + mem_offset.hashCode()
            result = result * 37 + uptime.hashCode()
            result = result * 37 + temperature.hashCode()
            result = result * 37 + relative_humidity.hashCode()
            result = result * 37 + backup_cell_soc.hashCode()
            result = result * 37 + backup_cell_voltage.hashCode()
            result = result * 37 + reset_reason.hashCode()
            // A null nested message adds 0 to the fold, so after this step an absent cell_info and
            // one whose hash is 0 look the same. equals still tells them apart.
            result = result * 37 + (cell_info?.hashCode() ?: 0)
            result = result * 37 + configured_act.hashCode()
            result = result * 37 + used_act.hashCode()
            result = result * 37 + rssi.hashCode()
            result = result * 37 + bit_error_rate.hashCode()
            result = result * 37 + http_status_code.hashCode()
            result = result * 37 + socket_error.hashCode()
            result = result * 37 + cme_error.hashCode()
            result = result * 37 + controller_faults.hashCode()
            result = result * 37 + controller_warnings.hashCode()
            result = result * 37 + torqueValueMin.hashCode()
            result = result * 37 + torqueValueMax.hashCode()
            result = result * 37 + (battery_reading?.hashCode() ?: 0)
            result = result * 37 + (battery_info?.hashCode() ?: 0)
            result = result * 37 + modbus_values.hashCode()
            result = result * 37 + rippleVoltage.hashCode()
            result = result * 37 + recovered.hashCode()
            // The value is written back only once it has been computed, so the next call returns
            // it straight from the check above.
            super.hashCode = result
        }
        return result
    }

    // Builds a one-line text with entries in declaration order. Scalars and enums are always
    // shown, including defaults, so a freshly built DFC_data() still lists timestamp=0 and
    // recovered=false. Null nested messages and empty lists are left out of the text.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """dfc_id=$dfc_id"""
        result += """timestamp=$timestamp"""
        result += """trip_uid=$trip_uid"""
        result += """mem_offset=$mem_offset"""
        result += """uptime=$uptime"""
        result += """temperature=$temperature"""
        result += """relative_humidity=$relative_humidity"""
        result += """backup_cell_soc=$backup_cell_soc"""
        result += """backup_cell_voltage=$backup_cell_voltage"""
        result += """reset_reason=$reset_reason"""
        // A null cell_info is skipped rather than printed as "null", so a reader of the text
        // cannot tell a missing entry from one that was never declared.
        if (cell_info != null) result += """cell_info=$cell_info"""
        if (configured_act.isNotEmpty()) result += """configured_act=$configured_act"""
        result += """used_act=$used_act"""
        result += """rssi=$rssi"""
        result += """bit_error_rate=$bit_error_rate"""
        result += """http_status_code=$http_status_code"""
        result += """socket_error=$socket_error"""
        result += """cme_error=$cme_error"""
        result += """controller_faults=$controller_faults"""
        result += """controller_warnings=$controller_warnings"""
        result += """torqueValueMin=$torqueValueMin"""
        result += """torqueValueMax=$torqueValueMax"""
        if (battery_reading != null) result += """battery_reading=$battery_reading"""
        if (battery_info != null) result += """battery_info=$battery_info"""
        if (modbus_values.isNotEmpty()) result += """modbus_values=$modbus_values"""
        result += """rippleVoltage=$rippleVoltage"""
        result += """recovered=$recovered"""
        // Gives "DFC_data{a=1, b=2}": entries joined by comma and space, wrapped in the type name
        // and braces.
        return result.joinToString(prefix="DFC_data{", separator=", ", postfix="}")
    }

    public companion object {
        /**
         * A fixed serial version keeps Java serialisation compatible as long as the field layout
         * stays the same.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * This single shared adapter is also passed to the Message superclass constructor, so
         * serialising through the message uses this same object. LENGTH_DELIMITED is the encoding
         * used when a DFC_data is nested in another message. The type URL, PROTO_3 syntax and
         * "dfcformat.proto" source name are descriptive metadata held by the adapter.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<DFC_data> = object : ProtoAdapter<DFC_data>(
            FieldEncoding.LENGTH_DELIMITED, 
            DFC_data::class, 
            "type.googleapis.com/bike.cowboy.protobuf.DFC_data", 
            Syntax.PROTO_3, 
            null, 
            "dfcformat.proto"
        ) {
            // Must return exactly the number of bytes encode will write. It starts from the stored
            // unknown bytes and adds each present field's key plus value. For example, timestamp =
            // 5 under tag 2 costs 2 bytes: a one-byte key (2 << 3 = 16) and a one-byte varint.
            // Tags 16 and above need a two-byte key, since 16 << 3 = 128 already needs a second
            // varint byte.
            override fun encodedSize(`value`: DFC_data): Int {
                var size = value.unknownFields.size
                // Default-valued fields are skipped here and in both encode methods with identical
                // conditions. If these checks drift apart, the declared size no longer matches
                // what encode writes.
                if (value.dfc_id != DFC_ID.BLE_CONNECTION_INTERVAL) size += DFC_ID.ADAPTER.encodedSizeWithTag(1, value.dfc_id)
                // INT32 writes negative values sign-extended to 64 bits, so a negative timestamp
                // costs 11 bytes: a 1-byte key plus a 10-byte varint. A positive one below 128
                // costs 2.
                if (value.timestamp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.timestamp)
                if (value.trip_uid != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.trip_uid)
                // UINT32 treats the Kotlin Int as unsigned 32-bit, so a negative Int here is
                // encoded as a large value of up to 5 varint bytes, not 10.
                if (value.mem_offset != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.mem_offset)
                if (value.uptime != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.uptime)
                if (value.temperature != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.temperature)
                if (value.relative_humidity != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.relative_humidity)
                if (value.backup_cell_soc != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.backup_cell_soc)
                if (value.backup_cell_voltage != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.backup_cell_voltage)
                if (value.reset_reason != ResetReason.PIN) size += ResetReason.ADAPTER.encodedSizeWithTag(10, value.reset_reason)
                if (value.cell_info != null) size += CellInfo.ADAPTER.encodedSizeWithTag(11, value.cell_info)
                // Unlike the scalar lines, the list lines have no presence test. The packed
                // adapter is given the whole list, empty or not, and its own result is added.
                size += ModemAccessTechnology.ADAPTER.asPacked().encodedSizeWithTag(12, value.configured_act)
                if (value.used_act != ModemAccessTechnology.UNKNOWN) size += ModemAccessTechnology.ADAPTER.encodedSizeWithTag(13, value.used_act)
                if (value.rssi != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.rssi)
                if (value.bit_error_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.bit_error_rate)
                if (value.http_status_code != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(16, value.http_status_code)
                if (value.socket_error != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(17, value.socket_error)
                if (value.cme_error != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(18, value.cme_error)
                if (value.controller_faults != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(30, value.controller_faults)
                if (value.controller_warnings != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(31, value.controller_warnings)
                if (value.torqueValueMin != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(32, value.torqueValueMin)
                if (value.torqueValueMax != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(33, value.torqueValueMax)
                if (value.battery_reading != null) size += BatteryReading.ADAPTER.encodedSizeWithTag(40, value.battery_reading)
                if (value.battery_info != null) size += BatteryInfo.ADAPTER.encodedSizeWithTag(41, value.battery_info)
                // The repeated adapter is likewise given the whole list, and its result is added
                // to the total.
                size += ModbusValue.ADAPTER.asRepeated().encodedSizeWithTag(42, value.modbus_values)
                if (value.rippleVoltage != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(43, value.rippleVoltage)
                // Tag 50 gives a key of 50 << 3 = 400, which needs two varint bytes, so a true
                // recovered flag adds 3 bytes.
                if (value.recovered != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(50, value.recovered)
                return size
            }

            // Writes present fields in ascending tag order, then appends the unrecognised bytes
            // unchanged, so fields this class does not know survive a decode-encode round trip.
            override fun encode(writer: ProtoWriter, `value`: DFC_data) {
                if (value.dfc_id != DFC_ID.BLE_CONNECTION_INTERVAL) DFC_ID.ADAPTER.encodeWithTag(writer, 1, value.dfc_id)
                if (value.timestamp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.timestamp)
                if (value.trip_uid != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.trip_uid)
                if (value.mem_offset != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mem_offset)
                if (value.uptime != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.uptime)
                if (value.temperature != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.temperature)
                if (value.relative_humidity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.relative_humidity)
                if (value.backup_cell_soc != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.backup_cell_soc)
                if (value.backup_cell_voltage != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.backup_cell_voltage)
                if (value.reset_reason != ResetReason.PIN) ResetReason.ADAPTER.encodeWithTag(writer, 10, value.reset_reason)
                if (value.cell_info != null) CellInfo.ADAPTER.encodeWithTag(writer, 11, value.cell_info)
                // Written as a single packed run of enum varints under tag 12, using the same
                // empty-list handling as the size calculation.
                ModemAccessTechnology.ADAPTER.asPacked().encodeWithTag(writer, 12, value.configured_act)
                if (value.used_act != ModemAccessTechnology.UNKNOWN) ModemAccessTechnology.ADAPTER.encodeWithTag(writer, 13, value.used_act)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.rssi)
                if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.bit_error_rate)
                if (value.http_status_code != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.http_status_code)
                if (value.socket_error != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.socket_error)
                if (value.cme_error != 0) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.cme_error)
                if (value.controller_faults != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 30, value.controller_faults)
                if (value.controller_warnings != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 31, value.controller_warnings)
                if (value.torqueValueMin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 32, value.torqueValueMin)
                if (value.torqueValueMax != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 33, value.torqueValueMax)
                if (value.battery_reading != null) BatteryReading.ADAPTER.encodeWithTag(writer, 40, value.battery_reading)
                if (value.battery_info != null) BatteryInfo.ADAPTER.encodeWithTag(writer, 41, value.battery_info)
                ModbusValue.ADAPTER.asRepeated().encodeWithTag(writer, 42, value.modbus_values)
                if (value.rippleVoltage != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 43, value.rippleVoltage)
                if (value.recovered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 50, value.recovered)
                // Unknown bytes come last, after every known field. They are copied as stored, and
                // their tags are not re-sorted among the known ones.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so steps run in the
            // exact reverse of the forward encode to give the same byte order. Moving a line here
            // without making the mirror move in the forward encode would make the two writers
            // disagree.
            override fun encode(writer: ReverseProtoWriter, `value`: DFC_data) {
                // Written first so that, once reversed, the unrecognised bytes sit at the end,
                // just as in the forward writer.
                writer.writeBytes(value.unknownFields)
                // Tag 50 is the highest tag, so it is written first here and ends up last among
                // the known fields.
                if (value.recovered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 50, value.recovered)
                if (value.rippleVoltage != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 43, value.rippleVoltage)
                ModbusValue.ADAPTER.asRepeated().encodeWithTag(writer, 42, value.modbus_values)
                if (value.battery_info != null) BatteryInfo.ADAPTER.encodeWithTag(writer, 41, value.battery_info)
                if (value.battery_reading != null) BatteryReading.ADAPTER.encodeWithTag(writer, 40, value.battery_reading)
                if (value.torqueValueMax != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 33, value.torqueValueMax)
                if (value.torqueValueMin != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 32, value.torqueValueMin)
                if (value.controller_warnings != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 31, value.controller_warnings)
                if (value.controller_faults != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 30, value.controller_faults)
                if (value.cme_error != 0) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.cme_error)
                if (value.socket_error != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.socket_error)
                if (value.http_status_code != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.http_status_code)
                if (value.bit_error_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.bit_error_rate)
                if (value.rssi != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.rssi)
                if (value.used_act != ModemAccessTechnology.UNKNOWN) ModemAccessTechnology.ADAPTER.encodeWithTag(writer, 13, value.used_act)
                ModemAccessTechnology.ADAPTER.asPacked().encodeWithTag(writer, 12, value.configured_act)
                if (value.cell_info != null) CellInfo.ADAPTER.encodeWithTag(writer, 11, value.cell_info)
                if (value.reset_reason != ResetReason.PIN) ResetReason.ADAPTER.encodeWithTag(writer, 10, value.reset_reason)
                if (value.backup_cell_voltage != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.backup_cell_voltage)
                if (value.backup_cell_soc != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.backup_cell_soc)
                if (value.relative_humidity != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.relative_humidity)
                if (value.temperature != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.temperature)
                if (value.uptime != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.uptime)
                if (value.mem_offset != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.mem_offset)
                if (value.trip_uid != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.trip_uid)
                if (value.timestamp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.timestamp)
                // Tag 1 is written last so it lands at the front of the output.
                if (value.dfc_id != DFC_ID.BLE_CONNECTION_INTERVAL) DFC_ID.ADAPTER.encodeWithTag(writer, 1, value.dfc_id)
            }

            // Returns a copy in which each present nested message, and each ModbusValue element,
            // is passed through its own adapter's redact, and the unrecognised bytes are dropped.
            // Scalar and enum fields are kept as they are, since none of them is marked for
            // redaction here.
            override fun redact(`value`: DFC_data): DFC_data = value.copy(
                cell_info = value.cell_info?.let(CellInfo.ADAPTER::redact),
                battery_reading = value.battery_reading?.let(BatteryReading.ADAPTER::redact),
                battery_info = value.battery_info?.let(BatteryInfo.ADAPTER::redact),
                modbus_values = value.modbus_values.redactElements(ModbusValue.ADAPTER),
                unknownFields = ByteString.EMPTY
            )

            // Starts every field at its proto3 default and overwrites only the fields whose tags
            // appear, so an empty input yields a message equal to DFC_data(). Scalar and
            // nested-message tags assign, so when a tag occurs twice the later value replaces the
            // earlier one, while list tags append.
            override fun decode(reader: ProtoReader): DFC_data {
                // These start values must stay equal to the constructor defaults. Otherwise
                // decoding an encoded default-valued message would not give back an equal message.
                var dfc_id: DFC_ID = DFC_ID.BLE_CONNECTION_INTERVAL
                var timestamp: Int = 0
                var trip_uid: Int = 0
                var mem_offset: Int = 0
                var uptime: Int = 0
                var temperature: Int = 0
                var relative_humidity: Int = 0
                var backup_cell_soc: Int = 0
                var backup_cell_voltage: Int = 0
                var reset_reason: ResetReason = ResetReason.PIN
                var cell_info: CellInfo? = null
                // Mutable during decoding only. The constructor call at the end copies it into the
                // read-only list the message keeps.
                val configured_act: MutableList<ModemAccessTechnology> = mutableListOf()
                var used_act: ModemAccessTechnology = ModemAccessTechnology.UNKNOWN
                var rssi: Int = 0
                var bit_error_rate: Int = 0
                var http_status_code: Int = 0
                var socket_error: Int = 0
                var cme_error: Int = 0
                var controller_faults: Int = 0
                var controller_warnings: Int = 0
                var torqueValueMin: Int = 0
                var torqueValueMax: Int = 0
                var battery_reading: BatteryReading? = null
                var battery_info: BatteryInfo? = null
                val modbus_values: MutableList<ModbusValue> = mutableListOf()
                var rippleVoltage: Int = 0
                var recovered: Boolean = false
                // forEachTag reads tag after tag until the input ends, and returns the bytes of
                // every field sent to readUnknownField or addUnknownField. Those bytes become the
                // message's unrecognised bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number with no matching DFC_ID constant throws
                        // EnumConstantNotFoundException. The number is then kept as an unknown
                        // varint under tag 1 instead of failing the whole decode, and dfc_id stays
                        // at its default.
                        1 -> try {
                          dfc_id = DFC_ID.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                          // Keeping the raw number means a later encode writes it back out, so a
                          // reader and writer that know more constants than this class does still
                          // see the original value.
                          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // INT32 reads the varint and keeps the low 32 bits, so a 10-byte encoding
                        // of -1 comes back as -1.
                        2 -> timestamp = ProtoAdapter.INT32.decode(reader)
                        3 -> trip_uid = ProtoAdapter.INT32.decode(reader)
                        // UINT32 values above Int.MAX_VALUE arrive as negative Ints. For example,
                        // 4294967295 reads as -1, so callers that need the unsigned value must
                        // widen it, for instance with toUInt().
                        4 -> mem_offset = ProtoAdapter.UINT32.decode(reader)
                        5 -> uptime = ProtoAdapter.UINT32.decode(reader)
                        6 -> temperature = ProtoAdapter.UINT32.decode(reader)
                        7 -> relative_humidity = ProtoAdapter.UINT32.decode(reader)
                        8 -> backup_cell_soc = ProtoAdapter.UINT32.decode(reader)
                        9 -> backup_cell_voltage = ProtoAdapter.UINT32.decode(reader)
                        // Same fallback as tag 1: an unrecognised ResetReason number is kept as an
                        // unknown field, and reset_reason keeps its default.
                        10 -> try {
                          reset_reason = ResetReason.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A second tag-11 record replaces the first cell_info rather than being
                        // merged into it.
                        11 -> cell_info = CellInfo.ADAPTER.decode(reader)
                        // accepts both packed and unpacked encodings
                        12 -> try {
                          // tryDecode appends each recognised ModemAccessTechnology to
                          // configured_act in the order read. Any enum-not-found exception it
                          // throws is recorded as an unknown varint under tag 12, as with the
                          // single enum fields.
                          ModemAccessTechnology.ADAPTER.tryDecode(reader, configured_act)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // An unrecognised used_act number is kept as an unknown field, and
                        // used_act stays UNKNOWN.
                        13 -> try {
                          used_act = ModemAccessTechnology.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        14 -> rssi = ProtoAdapter.INT32.decode(reader)
                        15 -> bit_error_rate = ProtoAdapter.INT32.decode(reader)
                        16 -> http_status_code = ProtoAdapter.UINT32.decode(reader)
                        17 -> socket_error = ProtoAdapter.UINT32.decode(reader)
                        18 -> cme_error = ProtoAdapter.INT32.decode(reader)
                        // Tags 19 to 29 and 34 to 39 have no branch, so they fall through to
                        // readUnknownField and are kept as unrecognised bytes.
                        30 -> controller_faults = ProtoAdapter.UINT32.decode(reader)
                        31 -> controller_warnings = ProtoAdapter.UINT32.decode(reader)
                        32 -> torqueValueMin = ProtoAdapter.UINT32.decode(reader)
                        33 -> torqueValueMax = ProtoAdapter.UINT32.decode(reader)
                        40 -> battery_reading = BatteryReading.ADAPTER.decode(reader)
                        41 -> battery_info = BatteryInfo.ADAPTER.decode(reader)
                        // Each tag-42 record adds one element, so the order of records in the
                        // input becomes the list order.
                        42 -> modbus_values.add(ModbusValue.ADAPTER.decode(reader))
                        43 -> rippleVoltage = ProtoAdapter.UINT32.decode(reader)
                        50 -> recovered = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments pass every decoded value and the collected unknown bytes to the
                // constructor, which also makes the read-only copies of the two mutable lists
                // built above.
                return DFC_data(
                  dfc_id = dfc_id,
                  timestamp = timestamp,
                  trip_uid = trip_uid,
                  mem_offset = mem_offset,
                  uptime = uptime,
                  temperature = temperature,
                  relative_humidity = relative_humidity,
                  backup_cell_soc = backup_cell_soc,
                  backup_cell_voltage = backup_cell_voltage,
                  reset_reason = reset_reason,
                  cell_info = cell_info,
                  configured_act = configured_act,
                  used_act = used_act,
                  rssi = rssi,
                  bit_error_rate = bit_error_rate,
                  http_status_code = http_status_code,
                  socket_error = socket_error,
                  cme_error = cme_error,
                  controller_faults = controller_faults,
                  controller_warnings = controller_warnings,
                  torqueValueMin = torqueValueMin,
                  torqueValueMax = torqueValueMax,
                  battery_reading = battery_reading,
                  battery_info = battery_info,
                  modbus_values = modbus_values,
                  rippleVoltage = rippleVoltage,
                  recovered = recovered,
                  unknownFields = unknownFields
                )
            }
        }
    }
}
