/*
 * Maps Trip to and from a flat JSON object of 27 snake_case keys. Each value type gets one
 * delegate adapter, fetched from Moshi once when this adapter is built and shared by every field
 * of that type. toJson writes all 27 keys in a fixed order. fromJson gathers values into local
 * nullable variables in whatever order keys arrive, then checks the four required ones (id,
 * started_at, upload_status, force_ended) before calling the Trip constructor. Two JSON keys
 * differ from their Kotlin names: upload_status fills tripStatus and personal_records fills
 * records.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

import com.squareup.moshi.Types

class TripJsonAdapter(moshi: Moshi) : JsonAdapter<Trip>() {
    /**
     * The index of each name here is the case number used in fromJson, from id at 0 to
     * trip_share_summary at 26. Adding, removing or reordering a key means renumbering the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "bike_id",
        "distance",
        "unlocked_time",
        "duration",
        "moving_time",
        "co2_saved",
        "started_at",
        "ended_at",
        "average_user_power",
        "average_velocity",
        "average_moving_velocity",
        "average_motor_power",
        "total_user_energy",
        "total_motor_energy",
        "has_dashboard_data",
        "calories_burned",
        "elevation_gain",
        "battery_state_of_charge_delta",
        "route",
        "bike",
        "personal_records",
        "trip_sync",
        "upload_status",
        "force_ended",
        "trip_share_summary"
    )

    /**
     * Looked up for the primitive long type, matching the non-null id property; the last argument
     * of each lookup only names the field in lookup error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * One instance serves every Int? field (bike_id, unlocked_time, duration, moving_time,
     * co2_saved and both energy totals), even though it is labelled bikeId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "bikeId"
    )

    /**
     * Likewise shared by every Float? field, from distance through battery_state_of_charge_delta.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "distance"
    )

    /**
     * Two ZonedDateTime adapters are requested: this one for the required started_at and the next
     * for the nullable ended_at. Both go through the same Moshi lookup, since only the declared
     * Kotlin type differs.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(), "startedAt"
    )

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(), "endedAt"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "hasDashboardData"
    )

    private val nullableTripRouteAdapter: JsonAdapter<TripRoute?> = moshi.adapter(
        TripRoute::class.java,
        emptySet(), "route"
    )

    private val nullableTripBikeAdapter: JsonAdapter<TripBike?> = moshi.adapter(
        TripBike::class.java,
        emptySet(), "bike"
    )

    private val nullableListOfTripPersonalRecordAdapter:
            JsonAdapter<List<TripPersonalRecord>?> = moshi.adapter<List<TripPersonalRecord>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            TripPersonalRecord::class.java
        ),
        emptySet(), "records"
    )

    private val nullableTripSyncAdapter: JsonAdapter<TripSync?> = moshi.adapter(
        TripSync::class.java,
        emptySet(), "tripSync"
    )

    /**
     * Non-null String adapter used only for upload_status, which becomes the required tripStatus
     * property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "tripStatus"
    )

    /**
     * Primitive boolean adapter for the required force_ended flag, kept apart from the Boolean?
     * adapter used for has_dashboard_data.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(), "forceEnded"
    )

    private val nullableTripShareSummaryAdapter: JsonAdapter<TripShareSummary?> = moshi.adapter(
        TripShareSummary::class.java,
        emptySet(), "tripShareSummary"
    )

    override fun toJson(writer: JsonWriter, value_: Trip?) {
        // Throws rather than writing JSON null for a missing Trip; the nullSafe wrapper named in
        // the message is the way to allow nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list. Nullable properties still get
        // their key written, and whether a null value stays in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("bike_id")
        nullableIntAdapter.toJson(writer, value_.bikeId)
        writer.name("distance")
        nullableFloatAdapter.toJson(writer, value_.distance)
        writer.name("unlocked_time")
        // unlocked_time, duration and moving_time all go through the shared Int? adapter, so a
        // null stays null rather than becoming 0.
        nullableIntAdapter.toJson(writer, value_.unlockedTimeInSecs)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.durationInSecs)
        writer.name("moving_time")
        nullableIntAdapter.toJson(writer, value_.movingTimeInSecs)
        writer.name("co2_saved")
        nullableIntAdapter.toJson(writer, value_.co2Saved)
        writer.name("started_at")
        zonedDateTimeAdapter.toJson(writer, value_.startedAt)
        writer.name("ended_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.endedAt)
        writer.name("average_user_power")
        nullableFloatAdapter.toJson(writer, value_.averageUserPowerInWatts)
        writer.name("average_velocity")
        nullableFloatAdapter.toJson(writer, value_.averageElapsedVelocityInKph)
        writer.name("average_moving_velocity")
        nullableFloatAdapter.toJson(writer, value_.averageMovingVelocityInKph)
        writer.name("average_motor_power")
        nullableFloatAdapter.toJson(writer, value_.averageMotorPowerInWatts)
        writer.name("total_user_energy")
        nullableIntAdapter.toJson(writer, value_.totalUserEnergyInJoules)
        writer.name("total_motor_energy")
        nullableIntAdapter.toJson(writer, value_.totalMotorEnergyInJoules)
        writer.name("has_dashboard_data")
        nullableBooleanAdapter.toJson(writer, value_.hasDashboardData)
        writer.name("calories_burned")
        nullableFloatAdapter.toJson(writer, value_.caloriesBurnedInKcal)
        writer.name("elevation_gain")
        nullableFloatAdapter.toJson(writer, value_.elevationGainInMeters)
        writer.name("battery_state_of_charge_delta")
        nullableFloatAdapter.toJson(writer, value_.batteryUsageDelta)
        writer.name("route")
        nullableTripRouteAdapter.toJson(writer, value_.route)
        writer.name("bike")
        nullableTripBikeAdapter.toJson(writer, value_.bike)
        writer.name("personal_records")
        // The records property is written under personal_records, the same key fromJson reads back
        // into it.
        nullableListOfTripPersonalRecordAdapter.toJson(writer, value_.records)
        writer.name("trip_sync")
        nullableTripSyncAdapter.toJson(writer, value_.tripSync)
        writer.name("upload_status")
        // tripStatus is written under upload_status, matching the key fromJson reads it from.
        stringAdapter.toJson(writer, value_.tripStatus)
        writer.name("force_ended")
        booleanAdapter.toJson(writer, value_.forceEnded)
        writer.name("trip_share_summary")
        nullableTripShareSummaryAdapter.toJson(writer, value_.tripShareSummary)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Trip {
        // Every local starts as null so the checks after the loop can tell an absent key from a
        // present one, even for properties that are non-null on Trip.
        var id: Long? = null
        var title: String? = null
        var bikeId: Int? = null
        var distance: Float? = null
        var unlockedTimeInSecs: Int? = null
        var durationInSecs: Int? = null
        var movingTimeInSecs: Int? = null
        var co2Saved: Int? = null
        var startedAt: ZonedDateTime? = null
        var endedAt: ZonedDateTime? = null
        var averageUserPowerInWatts: Float? = null
        var averageElapsedVelocityInKph: Float? = null
        var averageMovingVelocityInKph: Float? = null
        var averageMotorPowerInWatts: Float? = null
        var totalUserEnergyInJoules: Int? = null
        var totalMotorEnergyInJoules: Int? = null
        var hasDashboardData: Boolean? = null
        var caloriesBurnedInKcal: Float? = null
        var elevationGainInMeters: Float? = null
        var batteryUsageDelta: Float? = null
        var route: TripRoute? = null
        var bike: TripBike? = null
        var personalRecords: List<TripPersonalRecord>? = null
        var tripSync: TripSync? = null
        var tripStatus: String? = null
        var forceEnded: Boolean? = null
        var tripShareSummary: TripShareSummary? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching options index, or -1 for a key not in the list; a
            // key that appears twice is read twice and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A JSON null for a required key fails here, naming both the Kotlin property
                    // and the JSON key; the nullable branches below simply store the null.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    }
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                // Nullable branches accept a JSON null and leave the local null, the same result
                // as an absent key.
                2 -> bikeId = nullableIntAdapter.fromJson(reader)
                3 -> distance = nullableFloatAdapter.fromJson(reader)
                4 -> unlockedTimeInSecs = nullableIntAdapter.fromJson(reader)
                5 -> durationInSecs = nullableIntAdapter.fromJson(reader)
                6 -> movingTimeInSecs = nullableIntAdapter.fromJson(reader)
                7 -> co2Saved = nullableIntAdapter.fromJson(reader)
                8 -> {
                    startedAt = zonedDateTimeAdapter.fromJson(reader)
                    if (startedAt == null) {
                        throw Util.unexpectedNull(
                            "startedAt", "started_at", reader
                        )
                    }
                }
                9 -> endedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                10 -> averageUserPowerInWatts = nullableFloatAdapter.fromJson(reader)
                11 -> averageElapsedVelocityInKph = nullableFloatAdapter.fromJson(reader)
                12 -> averageMovingVelocityInKph = nullableFloatAdapter.fromJson(reader)
                13 -> averageMotorPowerInWatts = nullableFloatAdapter.fromJson(reader)
                14 -> totalUserEnergyInJoules = nullableIntAdapter.fromJson(reader)
                15 -> totalMotorEnergyInJoules = nullableIntAdapter.fromJson(reader)
                16 -> hasDashboardData = nullableBooleanAdapter.fromJson(reader)
                17 -> caloriesBurnedInKcal = nullableFloatAdapter.fromJson(reader)
                18 -> elevationGainInMeters = nullableFloatAdapter.fromJson(reader)
                19 -> batteryUsageDelta = nullableFloatAdapter.fromJson(reader)
                20 -> route = nullableTripRouteAdapter.fromJson(reader)
                21 -> bike = nullableTripBikeAdapter.fromJson(reader)
                // The JSON array becomes the local personalRecords, which is later passed as the
                // records argument.
                22 -> personalRecords = nullableListOfTripPersonalRecordAdapter.fromJson(reader)
                23 -> tripSync = nullableTripSyncAdapter.fromJson(reader)
                24 -> {
                    // upload_status is the only JSON key read into tripStatus.
                    tripStatus = stringAdapter.fromJson(reader)
                    if (tripStatus == null) {
                        throw Util.unexpectedNull(
                            "tripStatus",
                            "upload_status",
                            reader
                        )
                    }
                }
                25 -> {
                    forceEnded = booleanAdapter.fromJson(reader)
                    if (forceEnded == null) {
                        throw Util.unexpectedNull(
                            "forceEnded",
                            "force_ended",
                            reader
                        )
                    }
                }
                26 -> tripShareSummary = nullableTripShareSummaryAdapter.fromJson(reader)
                -1 -> {
                    // The -1 branch: skipName consumes the unknown key and skipValue its value,
                    // including nested objects or arrays, so extra server fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, and only after it are the required fields checked,
        // so the errors below report a missing key rather than a null one.
        reader.endObject()
        // Example: a payload with id, upload_status and force_ended but no started_at passes the
        // loop, then fails at the startedAt check below with started_at in the message.
        if (id == null) {
            throw Util.missingProperty(
                "id", "id",
                reader
            )
        }
        if (startedAt == null) {
            throw Util.missingProperty(
                "startedAt", "started_at",
                reader
            )
        }
        if (tripStatus == null) {
            throw Util.missingProperty(
                "tripStatus", "upload_status",
                reader
            )
        }
        if (forceEnded == null) {
            throw Util.missingProperty(
                "forceEnded", "force_ended",
                reader
            )
        }
        // By this point id, startedAt, tripStatus and forceEnded are smart-cast to non-null; every
        // other argument may still be null.
        return Trip(
                id = id,
                title = title,
                bikeId = bikeId,
                distance = distance,
                unlockedTimeInSecs = unlockedTimeInSecs,
                durationInSecs = durationInSecs,
                movingTimeInSecs = movingTimeInSecs,
                co2Saved = co2Saved,
                startedAt = startedAt,
                endedAt = endedAt,
                averageUserPowerInWatts = averageUserPowerInWatts,
                averageElapsedVelocityInKph = averageElapsedVelocityInKph,
                averageMovingVelocityInKph = averageMovingVelocityInKph,
                averageMotorPowerInWatts = averageMotorPowerInWatts,
                totalUserEnergyInJoules = totalUserEnergyInJoules,
                totalMotorEnergyInJoules = totalMotorEnergyInJoules,
                hasDashboardData = hasDashboardData,
                caloriesBurnedInKcal = caloriesBurnedInKcal,
                elevationGainInMeters = elevationGainInMeters,
                batteryUsageDelta = batteryUsageDelta,
                route = route,
                bike = bike,
                records = personalRecords,
                tripSync = tripSync,
                tripStatus = tripStatus,
                forceEnded = forceEnded,
                tripShareSummary = tripShareSummary,
            )
    }

    /**
     * Capacity 26 is the length of GeneratedJsonAdapter(Trip): 21 + 4 + 1 characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Trip").append(')')
    }
}
