/*
 * Converts RemoteSettings to and from JSON objects. The Options table, the bit positions in the
 * mask and the order of the when branches and constructor arguments all share one field order, 0
 * to 9, so a change to one must be made in all of them. fromJson reads the keys into locals and
 * tracks which keys it saw. It builds the object directly when all ten are present and otherwise
 * through a cached constructor that fills defaults. toJson writes every field back under the same
 * keys in that order.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class RemoteSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteSettings>() {
    /**
     * The position of each name is the index that selectName returns and also the bit that
     * fromJson clears in its mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("theft_alerts", "auto_unlock",
        "crash_detection", "led_brightness", "max_speed", "auto_lock", "manual_unlock",
        "brake_light_sensitivity", "smart_lock", "default_ride_mode")


    /**
     * One adapter serves all four Boolean fields; the last argument is only the field name Moshi
     * attaches to its errors.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDalmeRoEnabled")


    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "dimLevel")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "defaultRideMode")

    /**
     * Looked up once on the first read that lacks a key, then reused; Volatile lets other threads
     * see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteSettings>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RemoteSettings {
        var isDalmeRoEnabled: Boolean? = null
        var isAutoUnlockEnabled: Boolean? = null
        var isSafetyEnabled: Boolean? = null
        var dimLevel: Int? = null
        var speedLimit: Int? = null
        var autoLockTimer: Int? = null
        var manualUnlockTimerInSecs : Int? = null
        var brakeLightSensitivity: Int? = null
        var isSmartLockEnabled: Boolean? = null
        var defaultRideMode: String? = null

        // All 32 bits start set, and each key read clears its bit. Seeing only max_speed and
        // auto_lock clears bits 4 and 5, giving -1 and not 0x30, which is -49.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key with a JSON null value still clears its bit; the field then
                    // stays null, the same as its default.
                    isDalmeRoEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    isAutoUnlockEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    isSafetyEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    dimLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    speedLimit = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()

                }
                5 -> {
                    autoLockTimer = nullableIntAdapter.fromJson(reader)
                    mask = mask and  (1 shl 5).inv()
                }
                6 -> {
                    manualUnlockTimerInSecs = nullableIntAdapter.fromJson(reader)
                    mask = mask and  (1 shl 6).inv()
                }
                7 -> {
                    brakeLightSensitivity = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    isSmartLockEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    defaultRideMode = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with the low ten bits cleared, which means every key was seen. Any remaining
        // set bit sends the read to the defaults constructor.
        if (mask == -1024) {
            // All parameters present, we can call the constructor directly
            return RemoteSettings(
                isDalmeRoEnabled,
                isAutoUnlockEnabled,
                isSafetyEnabled,
                dimLevel,
                speedLimit,
                autoLockTimer,
                manualUnlockTimerInSecs,
                brakeLightSensitivity,
                isSmartLockEnabled,
                defaultRideMode
            )
        }
        // Reflectively call the constructor with defaults
        var constructor = this.constructorRef

        if (constructor == null) {
            // Matches the constructor that takes the ten fields, an int mask of parameters to
            // default, and a marker argument that sets it apart from the public one.
            constructor = RemoteSettings::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }

        // Each bit still set in the mask makes that parameter take its declared default instead of
        // the passed value. The marker argument is passed as null.
        return constructor.newInstance(
            isDalmeRoEnabled,
            isAutoUnlockEnabled,
            isSafetyEnabled,
            dimLevel,
            speedLimit,
            autoLockTimer,
            manualUnlockTimerInSecs,
            brakeLightSensitivity,
            isSmartLockEnabled,
            defaultRideMode,
            mask,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RemoteSettings?) {
        // A null object is refused here, and no JSON is written for it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are written, even for null fields; a null goes to the writer, whose own
        // settings decide how it appears.
        writer.beginObject()
        writer.name("theft_alerts")
        nullableBooleanAdapter.toJson(writer, value_.isDalmeRoEnabled)

        writer.name("auto_unlock")
        nullableBooleanAdapter.toJson(writer, value_.isAutoUnlockEnabled)

        writer.name("crash_detection")
        nullableBooleanAdapter.toJson(writer, value_.isSafetyEnabled)

        writer.name("led_brightness")
        nullableIntAdapter.toJson(writer, value_.dimLevel)

        writer.name("max_speed")
        nullableIntAdapter.toJson(writer, value_.speedLimit)

        writer.name("auto_lock")
        nullableIntAdapter.toJson(writer, value_.autoLockTimer)

        writer.name("manual_unlock")
        nullableIntAdapter.toJson(writer, value_.manualUnlockTimerInSecs)

        writer.name("brake_light_sensitivity")
        nullableIntAdapter.toJson(writer, value_.brakeLightSensitivity)

        writer.name("smart_lock")
        nullableBooleanAdapter.toJson(writer, value_.isSmartLockEnabled)

        writer.name("default_ride_mode")
        nullableStringAdapter.toJson(writer, value_.defaultRideMode)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RemoteSettings" + ")"
    }
}
