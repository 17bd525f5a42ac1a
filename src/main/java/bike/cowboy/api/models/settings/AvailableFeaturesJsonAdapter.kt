/*
 * Converts AvailableFeatures to and from a JSON object through Moshi. fromJson reads the object's
 * keys once, matches each against a fixed name table by index, and keeps values in local nullable
 * slots. Only after the object closes does it check that every required slot was filled and build
 * the instance. toJson writes all ten keys in a fixed order, using one String adapter for the nine
 * required fields and a second for connected_ride.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailableFeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableFeatures>() {
    /**
     * The index of each name here must match its when branch in fromJson; inserting or reordering
     * a name without renumbering the branches sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("theft_alerts", "auto_unlock", "crash_detection", "trip_sharing", "ride_mode", "trip_analysis", "safety_alerts", "strava", "watch_app", "connected_ride"))
    /**
     * Shared by all nine required fields; the string argument is the property name passed to the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "theftAlerts")
    /**
     * Same String lookup, but typed as nullable so connected_ride can hold a JSON null without
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "connectedRide")

    /**
     * Key order in the input does not matter, and a repeated key overwrites the earlier value:
     * {"strava":"a","strava":"b"} yields strava = "b".
     */
    override fun fromJson (reader: JsonReader): AvailableFeatures {
        var theftAlerts: String? = null
        var autoUnlock: String? = null
        var crashDetection: String? = null
        var tripSharing: String? = null
        var rideMode: String? = null
        var tripAnalysis: String? = null
        var safetyAlerts: String? = null
        var strava: String? = null
        var watchApp: String? = null
        var connectedRide: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not in that
            // table.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a null value fails here with unexpectedNull,
                    // while an absent key fails later with missingProperty.
                    theftAlerts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theftAlerts", "theft_alerts", reader)
                }
                1 -> {
                    autoUnlock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoUnlock", "auto_unlock", reader)
                }
                2 -> {
                    crashDetection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crashDetection", "crash_detection", reader)
                }
                3 -> {
                    tripSharing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripSharing", "trip_sharing", reader)
                }
                4 -> {
                    rideMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideMode", "ride_mode", reader)
                }
                5 -> {
                    tripAnalysis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripAnalysis", "trip_analysis", reader)
                }
                6 -> {
                    safetyAlerts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("safetyAlerts", "safety_alerts", reader)
                }
                7 -> {
                    strava = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strava", "strava", reader)
                }
                8 -> {
                    watchApp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchApp", "watch_app", reader)
                }
                9 -> {
                    // No null check: an explicit null and an absent key both leave connectedRide
                    // null.
                    connectedRide = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // The required-field checks run after endObject, so a missing-field error is raised only
        // once the whole object has been read.
        reader.endObject()
        return AvailableFeatures(
            theftAlerts = theftAlerts ?: throw Util.missingProperty("theftAlerts", "theft_alerts", reader),
            autoUnlock = autoUnlock ?: throw Util.missingProperty("autoUnlock", "auto_unlock", reader),
            crashDetection = crashDetection ?: throw Util.missingProperty("crashDetection", "crash_detection", reader),
            tripSharing = tripSharing ?: throw Util.missingProperty("tripSharing", "trip_sharing", reader),
            rideMode = rideMode ?: throw Util.missingProperty("rideMode", "ride_mode", reader),
            tripAnalysis = tripAnalysis ?: throw Util.missingProperty("tripAnalysis", "trip_analysis", reader),
            safetyAlerts = safetyAlerts ?: throw Util.missingProperty("safetyAlerts", "safety_alerts", reader),
            strava = strava ?: throw Util.missingProperty("strava", "strava", reader),
            watchApp = watchApp ?: throw Util.missingProperty("watchApp", "watch_app", reader),
            connectedRide = connectedRide
        )
    }

    /**
     * Writes the names in the same order as options; a null value_ is rejected instead of being
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: AvailableFeatures?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("theft_alerts")
        stringAdapter.toJson(writer, value_.theftAlerts)
        writer.name("auto_unlock")
        stringAdapter.toJson(writer, value_.autoUnlock)
        writer.name("crash_detection")
        stringAdapter.toJson(writer, value_.crashDetection)
        writer.name("trip_sharing")
        stringAdapter.toJson(writer, value_.tripSharing)
        writer.name("ride_mode")
        stringAdapter.toJson(writer, value_.rideMode)
        writer.name("trip_analysis")
        stringAdapter.toJson(writer, value_.tripAnalysis)
        writer.name("safety_alerts")
        stringAdapter.toJson(writer, value_.safetyAlerts)
        writer.name("strava")
        stringAdapter.toJson(writer, value_.strava)
        writer.name("watch_app")
        stringAdapter.toJson(writer, value_.watchApp)
        // Whether a null connectedRide appears as connected_ride: null or is left out depends on
        // the writer's serializeNulls setting.
        writer.name("connected_ride")
        nullableStringAdapter.toJson(writer, value_.connectedRide)
        writer.endObject()
    }

    override fun toString (): String {
        // Capacity 39 is the exact length of the appended text: 21 characters for
        // GeneratedJsonAdapter(, 17 for AvailableFeatures, and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(AvailableFeatures)")
        }
    }
}
