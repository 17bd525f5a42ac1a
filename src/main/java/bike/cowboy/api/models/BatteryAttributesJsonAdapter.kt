/*
 * Decodes BatteryAttributes while tracking which keys appeared, so that absent fields can take
 * their constructor defaults. One nullable String adapter handles the serial number, and one
 * nullable Int adapter is shared by the four integer fields. A bitmask records each key seen. If
 * all five appear, the ordinary constructor runs; otherwise the Kotlin defaults constructor is
 * called reflectively and cached for later calls. toJson writes all five keys in declaration
 * order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BatteryAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<BatteryAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serial_number", "hardware_version",
            "firmware_version", "bootloader_version", "full_charge_capacity")

    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * Shared by hardware_version, firmware_version, bootloader_version and full_charge_capacity,
     * since they all have the same nullable Int type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?>

    @Volatile
    private var constructorRef: Constructor<BatteryAttributes>? = null

    init {
        val constructorArgumentTypes = emptySet<Annotation>()

        nullableStringAdapter = moshi.adapter(String::class.java, constructorArgumentTypes, "serialNumber")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, constructorArgumentTypes, "hardwareVersion")
    }

    override fun fromJson(reader: JsonReader): BatteryAttributes {
        var serialNumber: String? = null
        var hardwareVersion: Int? = null
        var firmwareVersion: Int? = null
        var bootloaderVersion: Int? = null
        var fullChargeCapacity: Int? = null
        reader.beginObject()
        // Starts with every bit set. Bit n is cleared when option n is read, and a bit left set
        // later tells the defaults constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // serial_number
                    serialNumber = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. Even an explicit JSON null clears it, because the key was
                    // present.
                    mask = mask and 0xfffffffeU.toInt()
                }

                1 -> {
                    // hardware_version
                    hardwareVersion = nullableIntAdapter.fromJson(reader)
                    // Clears bit 1 for hardware_version.
                    mask = mask and 0xfffffffdU.toInt()
                }

                2 -> {
                    // firmware_version
                    firmwareVersion = nullableIntAdapter.fromJson(reader)
                    // Clears bit 2 for firmware_version.
                    mask = mask and 0xfffffffbU.toInt()
                }

                3 -> {
                    // bootloader_version
                    bootloaderVersion = nullableIntAdapter.fromJson(reader)
                    // Clears bit 3 for bootloader_version.
                    mask = mask and 0xfffffff7U.toInt()
                }

                4 -> {
                    // full_charge_capacity
                    fullChargeCapacity = nullableIntAdapter.fromJson(reader)
                    // Clears bit 4 for full_charge_capacity.
                    mask = mask and 0xffffffefU.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipped keys leave the mask untouched.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 through 4 are all cleared, so every key was present and no
        // defaults are needed.
        if (mask == 0xffffffe0U.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BatteryAttributes(
                    serialNumber = serialNumber,
                    hardwareVersion = hardwareVersion,
                    firmwareVersion = firmwareVersion,
                    bootloaderVersion = bootloaderVersion,
                    fullChargeCapacity = fullChargeCapacity
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<BatteryAttributes> = this.constructorRef ?: BatteryAttributes::class.java
                .getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
        // Arguments follow declaration order, then the mask, then null for the marker parameter.
        // For example, input with only serial_number and firmware_version clears bits 0 and 2,
        // giving 0xfffffffa, so the other three fields take their null defaults.
        return localConstructor.newInstance(serialNumber,
            hardwareVersion,
            firmwareVersion,
            bootloaderVersion,
            fullChargeCapacity,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatteryAttributes?) {
        // Throws on a null object; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written every time, with null fields handed to the nullable adapters.
        writer.beginObject()
        writer.name("serial_number")
        nullableStringAdapter.toJson(writer, value_.serialNumber)
        writer.name("hardware_version")
        nullableIntAdapter.toJson(writer, value_.hardwareVersion)
        writer.name("firmware_version")
        nullableIntAdapter.toJson(writer, value_.firmwareVersion)
        writer.name("bootloader_version")
        nullableIntAdapter.toJson(writer, value_.bootloaderVersion)
        writer.name("full_charge_capacity")
        nullableIntAdapter.toJson(writer, value_.fullChargeCapacity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatteryAttributes)"
}
