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
 * One dashboard frame from the bike. Every field is optional and nullable; null means absent, so
 * a partial update carries only the fields that changed.
 */
class DashboardData(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 0
    )
    val trip_uid: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 1
    )
    val unlocked_time: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 2
    )
    val vehicle_speed: Int? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 3
    )
    val motor_power_percent: Int? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 4
    )
    val trip_distance: Int? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 5
    )
    val battery_soc: Int? = null,
    @field:WireField(
        tag = 7,
        adapter = "bike.cowboy.protobuf.AssistanceLevel#ADAPTER",
        schemaIndex = 6
    )
    val assistance_mode: AssistanceLevel? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 7
    )
    val light_status: Boolean? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 8
    )
    val battery_voltage: Int? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 9
    )
    val battery_current: Int? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        schemaIndex = 10
    )
    val battery_temperature: Float? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 11
    )
    val controller_fault: Int? = null,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 12
    )
    val throttle_voltage: Int? = null,
    @field:WireField(
        tag = 14,
        adapter = "bike.cowboy.protobuf.Position#ADAPTER",
        schemaIndex = 13
    )
    val position: Position? = null,
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 14
    )
    val trip_duration: Int? = null,
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 15
    )
    val moving_time: Int? = null,
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 16
    )
    val motor_power: Int? = null,
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 17
    )
    val user_power: Int? = null,
    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 18
    )
    val total_user_energy: Int? = null,
    @field:WireField(
        tag = 20,
        adapter = "bike.cowboy.protobuf.WirelessChargerPowered#ADAPTER",
        schemaIndex = 19
    )
    val wireless_charger_powered: WirelessChargerPowered? = null,
    @field:WireField(
        tag = 21,
        adapter = "bike.cowboy.protobuf.WirelessChargingStatus#ADAPTER",
        schemaIndex = 20
    )
    val wireless_charger_status: WirelessChargingStatus? = null,
    @field:WireField(
        tag = 22,
        adapter = "bike.cowboy.protobuf.PowerTrainStatus#ADAPTER",
        schemaIndex = 21
    )
    val power_train_status: PowerTrainStatus? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<DashboardData, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin code",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DashboardData) return false
        if (unknownFields != other.unknownFields) return false
        if (trip_uid != other.trip_uid) return false
        if (unlocked_time != other.unlocked_time) return false
        if (vehicle_speed != other.vehicle_speed) return false
        if (motor_power_percent != other.motor_power_percent) return false
        if (trip_distance != other.trip_distance) return false
        if (battery_soc != other.battery_soc) return false
        if (assistance_mode != other.assistance_mode) return false
        if (light_status != other.light_status) return false
        if (battery_voltage != other.battery_voltage) return false
        if (battery_current != other.battery_current) return false
        if (battery_temperature != other.battery_temperature) return false
        if (controller_fault != other.controller_fault) return false
        if (throttle_voltage != other.throttle_voltage) return false
        if (position != other.position) return false
        if (trip_duration != other.trip_duration) return false
        if (moving_time != other.moving_time) return false
        if (motor_power != other.motor_power) return false
        if (user_power != other.user_power) return false
        if (total_user_energy != other.total_user_energy) return false
        if (wireless_charger_powered != other.wireless_charger_powered) return false
        if (wireless_charger_status != other.wireless_charger_status) return false
        if (power_train_status != other.power_train_status) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + trip_uid.hashCode()
            result = result * 37 + unlocked_time.hashCode()
            result = result * 37 + vehicle_speed.hashCode()
            result = result * 37 + motor_power_percent.hashCode()
            result = result * 37 + trip_distance.hashCode()
            result = result * 37 + battery_soc.hashCode()
            result = result * 37 + assistance_mode.hashCode()
            result = result * 37 + light_status.hashCode()
            result = result * 37 + battery_voltage.hashCode()
            result = result * 37 + battery_current.hashCode()
            result = result * 37 + battery_temperature.hashCode()
            result = result * 37 + controller_fault.hashCode()
            result = result * 37 + throttle_voltage.hashCode()
            result = result * 37 + position.hashCode()
            result = result * 37 + trip_duration.hashCode()
            result = result * 37 + moving_time.hashCode()
            result = result * 37 + motor_power.hashCode()
            result = result * 37 + user_power.hashCode()
            result = result * 37 + total_user_energy.hashCode()
            result = result * 37 + wireless_charger_powered.hashCode()
            result = result * 37 + wireless_charger_status.hashCode()
            result = result * 37 + power_train_status.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (trip_uid != null) result += """trip_uid=$trip_uid"""
        if (unlocked_time != null) result += """unlocked_time=$unlocked_time"""
        if (vehicle_speed != null) result += """vehicle_speed=$vehicle_speed"""
        if (motor_power_percent != null) result += """motor_power_percent=$motor_power_percent"""
        if (trip_distance != null) result += """trip_distance=$trip_distance"""
        if (battery_soc != null) result += """battery_soc=$battery_soc"""
        if (assistance_mode != null) result += """assistance_mode=$assistance_mode"""
        if (light_status != null) result += """light_status=$light_status"""
        if (battery_voltage != null) result += """battery_voltage=$battery_voltage"""
        if (battery_current != null) result += """battery_current=$battery_current"""
        if (battery_temperature != null) result += """battery_temperature=$battery_temperature"""
        if (controller_fault != null) result += """controller_fault=$controller_fault"""
        if (throttle_voltage != null) result += """throttle_voltage=$throttle_voltage"""
        if (position != null) result += """position=$position"""
        if (trip_duration != null) result += """trip_duration=$trip_duration"""
        if (moving_time != null) result += """moving_time=$moving_time"""
        if (motor_power != null) result += """motor_power=$motor_power"""
        if (user_power != null) result += """user_power=$user_power"""
        if (total_user_energy != null) result += """total_user_energy=$total_user_energy"""
        if (wireless_charger_powered != null) result += """wireless_charger_powered=$wireless_charger_powered"""
        if (wireless_charger_status != null) result += """wireless_charger_status=$wireless_charger_status"""
        if (power_train_status != null) result += """power_train_status=$power_train_status"""
        return result.joinToString(
            prefix = "DashboardData{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        trip_uid: Int? = this.trip_uid,
        unlocked_time: Int? = this.unlocked_time,
        vehicle_speed: Int? = this.vehicle_speed,
        motor_power_percent: Int? = this.motor_power_percent,
        trip_distance: Int? = this.trip_distance,
        battery_soc: Int? = this.battery_soc,
        assistance_mode: AssistanceLevel? = this.assistance_mode,
        light_status: Boolean? = this.light_status,
        battery_voltage: Int? = this.battery_voltage,
        battery_current: Int? = this.battery_current,
        battery_temperature: Float? = this.battery_temperature,
        controller_fault: Int? = this.controller_fault,
        throttle_voltage: Int? = this.throttle_voltage,
        position: Position? = this.position,
        trip_duration: Int? = this.trip_duration,
        moving_time: Int? = this.moving_time,
        motor_power: Int? = this.motor_power,
        user_power: Int? = this.user_power,
        total_user_energy: Int? = this.total_user_energy,
        wireless_charger_powered: WirelessChargerPowered? = this.wireless_charger_powered,
        wireless_charger_status: WirelessChargingStatus? = this.wireless_charger_status,
        power_train_status: PowerTrainStatus? = this.power_train_status,
        unknownFields: ByteString = this.unknownFields
    ): DashboardData = DashboardData(
        trip_uid = trip_uid,
        unlocked_time = unlocked_time,
        vehicle_speed = vehicle_speed,
        motor_power_percent = motor_power_percent,
        trip_distance = trip_distance,
        battery_soc = battery_soc,
        assistance_mode = assistance_mode,
        light_status = light_status,
        battery_voltage = battery_voltage,
        battery_current = battery_current,
        battery_temperature = battery_temperature,
        controller_fault = controller_fault,
        throttle_voltage = throttle_voltage,
        position = position,
        trip_duration = trip_duration,
        moving_time = moving_time,
        motor_power = motor_power,
        user_power = user_power,
        total_user_energy = total_user_energy,
        wireless_charger_powered = wireless_charger_powered,
        wireless_charger_status = wireless_charger_status,
        power_train_status = power_train_status,
        unknownFields = unknownFields
    )

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<DashboardData> = object :
            ProtoAdapter<DashboardData>(
                FieldEncoding.LENGTH_DELIMITED,
                DashboardData::class,
                "type.googleapis.com/bike.cowboy.protobuf.DashboardData",
                Syntax.PROTO_2,
                null,
                "dashboardformat.proto"
            ) {
            override fun encodedSize(value: DashboardData): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.trip_uid)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.unlocked_time)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.vehicle_speed)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.motor_power_percent)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.trip_distance)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.battery_soc)
                size += AssistanceLevel.ADAPTER.encodedSizeWithTag(7, value.assistance_mode)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.light_status)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.battery_voltage)
                size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.battery_current)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(11, value.battery_temperature)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(12, value.controller_fault)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(13, value.throttle_voltage)
                size += Position.ADAPTER.encodedSizeWithTag(14, value.position)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(15, value.trip_duration)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(16, value.moving_time)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(17, value.motor_power)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(18, value.user_power)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(19, value.total_user_energy)
                size += WirelessChargerPowered.ADAPTER.encodedSizeWithTag(20, value.wireless_charger_powered)
                size += WirelessChargingStatus.ADAPTER.encodedSizeWithTag(21, value.wireless_charger_status)
                size += PowerTrainStatus.ADAPTER.encodedSizeWithTag(22, value.power_train_status)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DashboardData) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.trip_uid)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.unlocked_time)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.vehicle_speed)
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.motor_power_percent)
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.trip_distance)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.battery_soc)
                AssistanceLevel.ADAPTER.encodeWithTag(writer, 7, value.assistance_mode)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.light_status)
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.battery_voltage)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.battery_current)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.battery_temperature)
                ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.controller_fault)
                ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.throttle_voltage)
                Position.ADAPTER.encodeWithTag(writer, 14, value.position)
                ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.trip_duration)
                ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.moving_time)
                ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.motor_power)
                ProtoAdapter.UINT32.encodeWithTag(writer, 18, value.user_power)
                ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.total_user_energy)
                WirelessChargerPowered.ADAPTER.encodeWithTag(writer, 20, value.wireless_charger_powered)
                WirelessChargingStatus.ADAPTER.encodeWithTag(writer, 21, value.wireless_charger_status)
                PowerTrainStatus.ADAPTER.encodeWithTag(writer, 22, value.power_train_status)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DashboardData) {
                writer.writeBytes(value.unknownFields)
                PowerTrainStatus.ADAPTER.encodeWithTag(writer, 22, value.power_train_status)
                WirelessChargingStatus.ADAPTER.encodeWithTag(writer, 21, value.wireless_charger_status)
                WirelessChargerPowered.ADAPTER.encodeWithTag(writer, 20, value.wireless_charger_powered)
                ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.total_user_energy)
                ProtoAdapter.UINT32.encodeWithTag(writer, 18, value.user_power)
                ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.motor_power)
                ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.moving_time)
                ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.trip_duration)
                Position.ADAPTER.encodeWithTag(writer, 14, value.position)
                ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.throttle_voltage)
                ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.controller_fault)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 11, value.battery_temperature)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.battery_current)
                ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.battery_voltage)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.light_status)
                AssistanceLevel.ADAPTER.encodeWithTag(writer, 7, value.assistance_mode)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.battery_soc)
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.trip_distance)
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.motor_power_percent)
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.vehicle_speed)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.unlocked_time)
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.trip_uid)
            }

            override fun decode(reader: ProtoReader): DashboardData {
                var trip_uid: Int? = null
                var unlocked_time: Int? = null
                var vehicle_speed: Int? = null
                var motor_power_percent: Int? = null
                var trip_distance: Int? = null
                var battery_soc: Int? = null
                var assistance_mode: AssistanceLevel? = null
                var light_status: Boolean? = null
                var battery_voltage: Int? = null
                var battery_current: Int? = null
                var battery_temperature: Float? = null
                var controller_fault: Int? = null
                var throttle_voltage: Int? = null
                var position: Position? = null
                var trip_duration: Int? = null
                var moving_time: Int? = null
                var motor_power: Int? = null
                var user_power: Int? = null
                var total_user_energy: Int? = null
                var wireless_charger_powered: WirelessChargerPowered? = null
                var wireless_charger_status: WirelessChargingStatus? = null
                var power_train_status: PowerTrainStatus? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> trip_uid = ProtoAdapter.UINT32.decode(reader)
                        2 -> unlocked_time = ProtoAdapter.UINT32.decode(reader)
                        3 -> vehicle_speed = ProtoAdapter.UINT32.decode(reader)
                        4 -> motor_power_percent = ProtoAdapter.UINT32.decode(reader)
                        5 -> trip_distance = ProtoAdapter.UINT32.decode(reader)
                        6 -> battery_soc = ProtoAdapter.UINT32.decode(reader)
                        7 -> try {
                            assistance_mode = AssistanceLevel.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        8 -> light_status = ProtoAdapter.BOOL.decode(reader)
                        9 -> battery_voltage = ProtoAdapter.UINT32.decode(reader)
                        10 -> battery_current = ProtoAdapter.INT32.decode(reader)
                        11 -> battery_temperature = ProtoAdapter.FLOAT.decode(reader)
                        12 -> controller_fault = ProtoAdapter.UINT32.decode(reader)
                        13 -> throttle_voltage = ProtoAdapter.UINT32.decode(reader)
                        14 -> position = Position.ADAPTER.decode(reader)
                        15 -> trip_duration = ProtoAdapter.UINT32.decode(reader)
                        16 -> moving_time = ProtoAdapter.UINT32.decode(reader)
                        17 -> motor_power = ProtoAdapter.UINT32.decode(reader)
                        18 -> user_power = ProtoAdapter.UINT32.decode(reader)
                        19 -> total_user_energy = ProtoAdapter.UINT32.decode(reader)
                        20 -> try {
                            wireless_charger_powered = WirelessChargerPowered.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        21 -> try {
                            wireless_charger_status = WirelessChargingStatus.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        22 -> power_train_status = PowerTrainStatus.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DashboardData(
                    trip_uid = trip_uid,
                    unlocked_time = unlocked_time,
                    vehicle_speed = vehicle_speed,
                    motor_power_percent = motor_power_percent,
                    trip_distance = trip_distance,
                    battery_soc = battery_soc,
                    assistance_mode = assistance_mode,
                    light_status = light_status,
                    battery_voltage = battery_voltage,
                    battery_current = battery_current,
                    battery_temperature = battery_temperature,
                    controller_fault = controller_fault,
                    throttle_voltage = throttle_voltage,
                    position = position,
                    trip_duration = trip_duration,
                    moving_time = moving_time,
                    motor_power = motor_power,
                    user_power = user_power,
                    total_user_energy = total_user_energy,
                    wireless_charger_powered = wireless_charger_powered,
                    wireless_charger_status = wireless_charger_status,
                    power_train_status = power_train_status,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: DashboardData): DashboardData =
                value.copy(
                    position = value.position?.let(Position.ADAPTER::redact),
                    power_train_status = value.power_train_status?.let(PowerTrainStatus.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
        }
    }
}
