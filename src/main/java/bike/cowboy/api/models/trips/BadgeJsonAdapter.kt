package bike.cowboy.api.models.trips

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2

import Gj.f_2

import ak.P_2

import bike.cowboy.api.reponses.TripMilestone

import java.time.ZonedDateTime

/**
 * Required fields are id, name, description, type, bg_color and bg_theme. All others may be null
 * or absent.
 */
class BadgeJsonAdapter(moshi: N_2) : r_2<Badge>() {
    private val options: u_2 = u_2.a(
        "id", "name", "description", "summary",
        "achieved_on", "achieved_count", "type",
        "video_url", "image_url", "leaderboards_group_image_url",
        "leaderboards_group_id", "bg_color", "bg_theme"
    )
    /**
     * The primitive int type means id can never hold null. count and leaderboards_group_id use the
     * boxed Int type, which can.
     */
    private val intAdapter: r_2<Int> = moshi.c(Int::class.javaPrimitiveType!!, P_2.b, "id")
    private val stringAdapter: r_2<String> = moshi.c(String::class.java, P_2.b, "name")
    /**
     * This one adapter instance serves summary and all three URL fields.
     */
    private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, P_2.b, "summary")
    private val nullableZonedDateTimeAdapter: r_2<ZonedDateTime?> =
        moshi.c(ZonedDateTime::class.java, P_2.b, "achievementDate")
    private val nullableIntAdapter: r_2<Int?> = moshi.c(Int::class.javaObjectType, P_2.b, "count")
    private val typeAdapter: r_2<Badge.Type> = moshi.c(Badge.Type::class.java, P_2.b, "type")
    private val themeAdapter: r_2<TripMilestone.Theme> =
        moshi.c(TripMilestone.Theme::class.java, P_2.b, "backgroundTheme")

    override fun toJson(writer: E_2, value: Badge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("id")
        intAdapter.toJson(writer, value.id)
        writer.y("name")
        stringAdapter.toJson(writer, value.name)
        writer.y("description")
        stringAdapter.toJson(writer, value.description)
        writer.y("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.y("achieved_on")
        nullableZonedDateTimeAdapter.toJson(writer, value.achievementDate)
        writer.y("achieved_count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.y("type")
        typeAdapter.toJson(writer, value.type)
        writer.y("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.y("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.y("leaderboards_group_image_url")
        nullableStringAdapter.toJson(writer, value.leaderboardsGroupImageUrl)
        writer.y("leaderboards_group_id")
        nullableIntAdapter.toJson(writer, value.leaderboardsGroupId)
        writer.y("bg_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.y("bg_theme")
        themeAdapter.toJson(writer, value.backgroundTheme)
        writer.s()
    }

    override fun fromJson(reader: w_2): Badge {
        reader.l()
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
        while (reader.w()) {
            // Branch numbers are indexes into options: 0 is id and 12 is bg_theme. A new field
            // needs its name added there and a matching branch here.
            when (reader.k0(options)) {
                -1 -> {
                    reader.B0()
                    reader.M0()
                }
                0 -> {
                    // An explicit JSON null for a required key throws here, while reading is still
                    // in progress. A key that is absent throws only after the object is closed.
                    id = intAdapter.fromJson(reader) ?: throw f_2.m("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw f_2.m("name", "name", reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw f_2.m("description", "description", reader)
                }
                3 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    achievementDate = nullableZonedDateTimeAdapter.fromJson(reader)
                }
                5 -> {
                    count = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    type = typeAdapter.fromJson(reader) ?: throw f_2.m("type", "type", reader)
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
                    // Error messages pair the Kotlin name with the JSON key, e.g. backgroundColor
                    // with bg_color.
                    backgroundColor = stringAdapter.fromJson(reader) ?: throw f_2.m("backgroundColor", "bg_color", reader)
                }
                12 -> {
                    backgroundTheme = themeAdapter.fromJson(reader) ?: throw f_2.m("backgroundTheme", "bg_theme", reader)
                }
            }
        }
        reader.o()
        // Any required field still null here never appeared in the object, so it throws. Optional
        // fields stay null. A duplicated key keeps its last value.
        return Badge(
            id = id ?: throw f_2.g("id", "id", reader),
            name = name ?: throw f_2.g("name", "name", reader),
            description = description ?: throw f_2.g("description", "description", reader),
            summary = summary,
            achievementDate = achievementDate,
            count = count,
            type = type ?: throw f_2.g("type", "type", reader),
            videoUrl = videoUrl,
            imageUrl = imageUrl,
            leaderboardsGroupImageUrl = leaderboardsGroupImageUrl,
            leaderboardsGroupId = leaderboardsGroupId,
            backgroundColor = backgroundColor ?: throw f_2.g("backgroundColor", "bg_color", reader),
            backgroundTheme = backgroundTheme ?: throw f_2.g("backgroundTheme", "bg_theme", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${Badge::class.java.simpleName})"
}
