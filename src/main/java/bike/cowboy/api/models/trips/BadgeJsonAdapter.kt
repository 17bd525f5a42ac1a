/*
 * Converts Badge to and from a JSON object with thirteen keys, using one Moshi adapter per value
 * type, each fetched once when this adapter is built. fromJson stores each recognised key in a
 * nullable local and builds the Badge only after the object closes. Key order in the input
 * therefore does not matter, and a repeated key keeps its last value. A required field fails with
 * unexpectedNull on an explicit JSON null and with missingProperty when it is absent. toJson
 * writes all thirteen keys in a fixed order.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


import bike.cowboy.api.reponses.TripMilestone

import java.time.ZonedDateTime

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {
    /**
     * Each position in this list is the index matched in fromJson's when; for example, index 11 is
     * bg_color. Inserting or reordering a name here means renumbering those branches.
     */
    private val options: Options = Options.of(
        "id", "name", "description", "summary",
        "achieved_on", "achieved_count", "type",
        "video_url", "image_url", "leaderboards_group_image_url",
        "leaderboards_group_id", "bg_color", "bg_theme"
    )
    /**
     * The required id uses the primitive int type. The boxed Int type below lets count and
     * leaderboardsGroupId hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * Shared by name, description and backgroundColor. The third argument only labels the field in
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared by summary, videoUrl, imageUrl and leaderboardsGroupImageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "summary")
    /**
     * Moshi has no built-in ZonedDateTime adapter. The Moshi instance passed in must have one
     * registered, or this lookup throws when the adapter is built.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "achievementDate")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    /**
     * Decoding type and bg_theme is left to whatever adapters Moshi returns for those enum
     * classes.
     */
    private val typeAdapter: JsonAdapter<Badge.Type> = moshi.adapter(Badge.Type::class.java, emptySet(), "type")
    private val themeAdapter: JsonAdapter<TripMilestone.Theme> =
        moshi.adapter(TripMilestone.Theme::class.java, emptySet(), "backgroundTheme")

    override fun toJson(writer: JsonWriter, value: Badge?) {
        // A null value must be handled by a nullSafe() wrapper; this method only writes a real
        // Badge.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        // A nullable adapter writes JSON null for a null value, and a writer that skips nulls then
        // leaves out the key as well.
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name("achieved_on")
        nullableZonedDateTimeAdapter.toJson(writer, value.achievementDate)
        writer.name("achieved_count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("leaderboards_group_image_url")
        nullableStringAdapter.toJson(writer, value.leaderboardsGroupImageUrl)
        writer.name("leaderboards_group_id")
        nullableIntAdapter.toJson(writer, value.leaderboardsGroupId)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("bg_theme")
        themeAdapter.toJson(writer, value.backgroundTheme)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Badge {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var summary: String? = null
        var achievementDate: ZonedDateTime? = null
        var count: Int? = null
        var type: Badge.Type? = null
        var videoUrl: String? = null
        var imageUrl: String? = null
        var leaderboardsGroupImageUrl: String? = null
        var leaderboardsGroupId: Int? = null
        var backgroundColor: String? = null
        var backgroundTheme: TripMilestone.Theme? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field throws here, before the rest of the object
                    // is read.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                3 -> {
                    // An optional field accepts null directly, and stays null if its key never
                    // appears.
                    summary = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    achievementDate = nullableZonedDateTimeAdapter.fromJson(reader)
                }
                5 -> {
                    count = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                7 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    leaderboardsGroupImageUrl = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    leaderboardsGroupId = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    // The error names both the Kotlin property and the JSON key, because bg_color
                    // differs from backgroundColor.
                    backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "bg_color", reader)
                }
                12 -> {
                    backgroundTheme = themeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundTheme", "bg_theme", reader)
                }
            }
        }
        reader.endObject()
        // Each required local is checked again here to catch keys that were absent; for example,
        // an object without type throws missingProperty for type.
        return Badge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            summary = summary,
            achievementDate = achievementDate,
            count = count,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            videoUrl = videoUrl,
            imageUrl = imageUrl,
            leaderboardsGroupImageUrl = leaderboardsGroupImageUrl,
            leaderboardsGroupId = leaderboardsGroupId,
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "bg_color", reader),
            backgroundTheme = backgroundTheme ?: throw Util.missingProperty("backgroundTheme", "bg_theme", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${Badge::class.java.simpleName})"
}
