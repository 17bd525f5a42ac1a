/*
 * Reads and writes a BikeUpdateRequest as a JSON object with nine snake_case keys, handing each
 * value to a per-type Moshi adapter that is looked up once when the adapter is built. fromJson
 * walks the object and records in a bitmask which keys it saw. If all nine were present it calls
 * the plain constructor; otherwise it calls a reflected defaults constructor, which it caches in
 * constructorRef. toJson writes all nine keys in a fixed order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.BatteryAttributes
import bike.cowboy.api.models.settings.RemoteSettings

import java.lang.reflect.Constructor

class BikeUpdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BikeUpdateRequest>() {
    /**
     * selectName returns the index of a name in this list, so the branch numbers in fromJson and
     * mask bit n both follow this exact order; inserting or reordering a name means renumbering
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stolen",
        "nickname", "battery_attributes", "pending_settings", "settings",
        "controller_version", "firmware_version", "wireless_charger_firmware_version",
        "cockpit_firmware_version")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "stolen")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "nickname")

    private val batteryAttributesAdapter: JsonAdapter<BatteryAttributes?> =
        moshi.adapter(BatteryAttributes::class.java, emptySet(), "battery")

    /**
     * This adapter serves both pending_settings and settings, just as stringAdapter and intAdapter
     * each serve several keys, so changing one delegate changes all of those keys.
     */
    private val remoteSettingsAdapter: JsonAdapter<RemoteSettings?> =
        moshi.adapter(RemoteSettings::class.java, emptySet(), "pendingSettings")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "controllerVersion")

    @Volatile
    private var constructorRef: Constructor<BikeUpdateRequest>? = null

    override fun fromJson(reader: JsonReader): BikeUpdateRequest {
        reader.beginObject()
        // All 32 bits start set, and each key read clears its own bit, from bit 0 for stolen up to
        // bit 8 for cockpit_firmware_version; a low bit still set marks a parameter that never
        // appeared.
        var mask = -1
        var stolen: Boolean? = null
        var nickname: String? = null
        var battery: BatteryAttributes? = null
        var pendingSettings: RemoteSettings? = null
        var settings: RemoteSettings? = null
        var controllerVersion: Int? = null
        var firmwareVersion : String? = null
        var wirelessChargerFirmwareVersion : Int? = null
        var cockpitFirmwareVersion : String? = null
        while (reader.hasNext()) {
            // A key present with an explicit JSON null still clears its bit, so that property gets
            // null rather than its default.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stolen = booleanAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    battery = batteryAttributesAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    pendingSettings = remoteSettingsAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    settings = remoteSettingsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    controllerVersion = intAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    firmwareVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    wirelessChargerFirmwareVersion = intAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    cockpitFirmwareVersion = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // With all nine keys seen, only bits 9 to 31 remain set, which is 0xfffffe00. Example: a
        // body with just stolen and nickname clears bits 0 and 1, giving 0xfffffffc, so the else
        // branch runs and bits 2 to 8 send the other seven parameters to their defaults.
        return if (mask == 0xfffffe00.toInt()) {
            // Every parameter was present, so the primary constructor can be used.
            @Suppress("UNCHECKED_CAST")
            BikeUpdateRequest(stolen, nickname, battery, pendingSettings, settings,
                controllerVersion, firmwareVersion, wirelessChargerFirmwareVersion, cockpitFirmwareVersion)
        } else {
            // At least one parameter is missing. Use the synthetic constructor that takes a mask,
            // so missing parameters get their defaults.
            val localConstructor = this.constructorRef ?: BikeUpdateRequest::class.java.getDeclaredConstructor(*arrayOf(
                Boolean::class.javaObjectType,
                String::class.java,
                BatteryAttributes::class.java,
                RemoteSettings::class.java,
                RemoteSettings::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also {
                this.constructorRef = it
            }
            // The nine values come first, then the mask as the Int and null in the marker slot;
            // absent keys are still null here, and the constructor swaps in defaults wherever
            // their bit is set.
            localConstructor.newInstance(stolen, nickname, battery, pendingSettings, settings,
                controllerVersion, firmwareVersion, wirelessChargerFirmwareVersion, cockpitFirmwareVersion,
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BikeUpdateRequest?) {
        // The adapter never writes JSON null for a whole request; any null handling at this level
        // belongs to a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stolen")
        booleanAdapter.toJson(writer, value_.stolen)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("battery_attributes")
        batteryAttributesAdapter.toJson(writer, value_.battery)
        writer.name("pending_settings")
        remoteSettingsAdapter.toJson(writer, value_.pendingSettings)
        writer.name("settings")
        remoteSettingsAdapter.toJson(writer, value_.settings)
        writer.name("controller_version")
        intAdapter.toJson(writer, value_.controllerVersion)
        writer.name("firmware_version")
        stringAdapter.toJson(writer, value_.firmwareVersion)
        writer.name("wireless_charger_firmware_version")
        // wirelessChargerVersion and cockpitVersion go out under the same wire names that fromJson
        // reads, so a written request reads back into the same properties.
        intAdapter.toJson(writer, value_.wirelessChargerVersion)
        writer.name("cockpit_firmware_version")
        stringAdapter.toJson(writer, value_.cockpitVersion)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BikeUpdateRequest").append(')') }
}
