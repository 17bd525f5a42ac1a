/*
 * Converts Summary objects to and from JSON objects with Moshi. Reading walks the object key by
 * key and matches each name against the options table by index. Values are kept in local nullable
 * variables, so key order does not matter and unknown keys are skipped. The Summary is built only
 * after endObject. Writing emits all ten keys in a fixed order, using element adapters resolved
 * once from Moshi at construction.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for Summary class.
 *
 * It handles serialization and deserialization of Summary instances.
 */
class SummaryJsonAdapter(moshi: Moshi) : JsonAdapter<Summary>() {
    /**
     * Indices here must match the branches of the when in fromJson: selectName returns the
     * position of the matched name, e.g. 3 for moving_time, or -1 for any name not in the list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "trips_count",
            "distance",
            "duration",
            "moving_time",
            "co2_saved",
            "average_velocity",
            "average_moving_velocity",
            "elevation_gain",
            "calories_burned",
            "has_partial_data"
        )

    /**
     * Shared by tripCount, durationInSecs and co2Saved, despite the tripCount label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "tripCount")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java, emptySet(), "distanceInKm")

    /**
     * javaObjectType asks for the boxed type, whose adapter returns null for a JSON null instead
     * of failing as the primitive one does.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "movingTimeInSecs")

    /**
     * Serves averageMovingVelocity, elevationGain and caloriesBurned.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "averageMovingVelocity")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasPartialData")

    override fun fromJson(reader: JsonReader): Summary {
        // Null here means the key has not been seen yet; a duplicate key simply overwrites the
        // earlier value.
        var tripCount: Int? = null
        var distanceInKm: Float? = null
        var durationInSecs: Int? = null
        var movingTimeInSecs: Int? = null
        var co2Saved: Int? = null
        var averageVelocity: Float? = null
        var averageMovingVelocity: Float? = null
        var elevationGain: Float? = null
        var caloriesBurned: Float? = null
        var hasPartialData: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, before the rest of the
                // object is read.
                0 -> tripCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripCount", "trips_count", reader)
                1 -> distanceInKm = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distanceInKm", "distance", reader)
                2 -> durationInSecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationInSecs", "duration", reader)
                // Optional fields treat an explicit null and an absent key alike; both end as null
                // in the Summary.
                3 -> movingTimeInSecs = nullableIntAdapter.fromJson(reader)
                4 -> co2Saved = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("co2Saved", "co2_saved", reader)
                5 -> averageVelocity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("averageVelocity", "average_velocity", reader)
                6 -> averageMovingVelocity = nullableFloatAdapter.fromJson(reader)
                7 -> elevationGain = nullableFloatAdapter.fromJson(reader)
                8 -> caloriesBurned = nullableFloatAdapter.fromJson(reader)
                9 -> hasPartialData = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested objects or
                    // arrays included, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required field still null here was never present. For example, an object holding only
        // trips_count and distance throws missingProperty for durationInSecs, the first absent
        // required field in argument order.
        return Summary(
            tripCount = tripCount ?: throw Util.missingProperty("tripCount", "trips_count", reader),
            distanceInKm = distanceInKm ?: throw Util.missingProperty("distanceInKm", "distance", reader),
            durationInSecs = durationInSecs ?: throw Util.missingProperty("durationInSecs", "duration", reader),
            movingTimeInSecs = movingTimeInSecs,
            co2Saved = co2Saved ?: throw Util.missingProperty("co2Saved", "co2_saved", reader),
            averageVelocity = averageVelocity ?: throw Util.missingProperty("averageVelocity", "average_velocity", reader),
            averageMovingVelocity = averageMovingVelocity,
            elevationGain = elevationGain,
            caloriesBurned = caloriesBurned,
            hasPartialData = hasPartialData
        )
    }

    override fun toJson(writer: JsonWriter, value_: Summary?) {
        // A null Summary is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("trips_count")
        intAdapter.toJson(writer, value_.tripCount)
        writer.name("distance")
        floatAdapter.toJson(writer, value_.distanceInKm)
        writer.name("duration")
        intAdapter.toJson(writer, value_.durationInSecs)
        writer.name("moving_time")
        // Null optional values are still handed to the writer; whether the pair appears in the
        // output depends on its serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.movingTimeInSecs)
        writer.name("co2_saved")
        intAdapter.toJson(writer, value_.co2Saved)
        writer.name("average_velocity")
        floatAdapter.toJson(writer, value_.averageVelocity)
        writer.name("average_moving_velocity")
        nullableFloatAdapter.toJson(writer, value_.averageMovingVelocity)
        writer.name("elevation_gain")
        nullableFloatAdapter.toJson(writer, value_.elevationGain)
        writer.name("calories_burned")
        nullableFloatAdapter.toJson(writer, value_.caloriesBurned)
        writer.name("has_partial_data")
        nullableBooleanAdapter.toJson(writer, value_.hasPartialData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Summary)"
}
