/*
 * Converts MilestoneRequest to and from JSON with Moshi. fromJson walks the object's keys in any
 * order, matches each against the options table by index and stores its value in a local; the
 * request is built only after endObject, so a missing required key fails after the whole object
 * has been read. toJson writes the five keys in a fixed order through the same two child adapters
 * that reading uses. The options table and both adapters are built once per adapter instance and
 * shared by every call.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MilestoneRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MilestoneRequest>() {
    /**
     * The name order here fixes the indices 0 to 4 that selectName returns and the when branches
     * match, so reordering one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("trip_uid", "milestone_id", "leaderboards_group_id", "start_unlocked_time", "end_unlocked_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "tripUid")

    /**
     * The boxed Int type lets this adapter yield null, and in this class it serves only
     * leaderboards_group_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "leaderboardsGroupId")

    override fun fromJson(reader: JsonReader): MilestoneRequest {
        reader.beginObject()
        var tripUid: Int? = null
        var milestoneId: Int? = null
        // Stays null both when the key is absent and when it holds JSON null, so the two cases are
        // not told apart.
        var leaderboardsGroupId: Int? = null
        var startUnlockedTime: Int? = null
        var endUnlockedTime: Int? = null
        while (reader.hasNext()) {
            // A duplicated key is read again, and the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    tripUid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripUid",
                        "trip_uid", reader)
                }
                1 -> {
                    milestoneId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("milestoneId",
                        "milestone_id", reader)
                }
                2 -> leaderboardsGroupId = nullableIntAdapter.fromJson(reader)
                3 -> {
                    startUnlockedTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startUnlockedTime",
                        "start_unlocked_time", reader)
                }
                4 -> {
                    endUnlockedTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endUnlockedTime",
                        "end_unlocked_time", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with trip_uid 7, milestone_id 3 and both times but no
        // leaderboards_group_id gives leaderboardsGroupId null, while dropping end_unlocked_time
        // instead throws missingProperty here.
        return MilestoneRequest(
            tripUid = tripUid ?: throw Util.missingProperty("tripUid", "trip_uid", reader),
            milestoneId = milestoneId ?: throw Util.missingProperty("milestoneId", "milestone_id", reader),
            leaderboardsGroupId = leaderboardsGroupId,
            startUnlockedTime = startUnlockedTime ?: throw Util.missingProperty("startUnlockedTime", "start_unlocked_time", reader),
            endUnlockedTime = endUnlockedTime ?: throw Util.missingProperty("endUnlockedTime", "end_unlocked_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MilestoneRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trip_uid")
        intAdapter.toJson(writer, value_.tripUid)
        writer.name("milestone_id")
        intAdapter.toJson(writer, value_.milestoneId)
        writer.name("leaderboards_group_id")
        nullableIntAdapter.toJson(writer, value_.leaderboardsGroupId)
        writer.name("start_unlocked_time")
        intAdapter.toJson(writer, value_.startUnlockedTime)
        writer.name("end_unlocked_time")
        intAdapter.toJson(writer, value_.endUnlockedTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MilestoneRequest)"
    }
}
