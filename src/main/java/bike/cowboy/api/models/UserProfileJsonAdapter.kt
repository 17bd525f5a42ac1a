/*
 * Converts a UserProfile to and from a JSON object, mapping snake_case keys such as "cover_url",
 * "bike_model", "personal_records" and "country_flag_image_url" onto its properties. Reading walks
 * the object once and keeps each recognised value in a local. It then builds the profile with the
 * plain constructor, or with Kotlin's default-argument constructor when some of the seven
 * defaultable keys were absent; that constructor is found by reflection and cached in
 * constructorRef. Nested values such as dates, avatars, the bike and the lists go to adapters
 * obtained from the Moshi instance passed in. Writing emits all seventeen keys in a fixed order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.Types
import bike.cowboy.api.models.trips.Badge
import bike.cowboy.api.models.trips.groups.Group
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

internal class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
    /**
     * Each key's position here is the index selectName returns in fromJson, so the numbered
     * branches there must follow this exact order. Inserting or reordering a key without
     * renumbering those branches sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "uuid", "nickname", "created_at", "avatars", "cover_url", "biography",
      "facebook_profile_url", "instagram_profile_url", "instagram_username", "country_flag_image_url",
      "bike_model", "total_distance", "personal_records", "badges", "groups",
      "stats", "profile_link")
    /**
     * Serves the required strings uuid and profile_link. The callers turn a null result into an
     * error instead of accepting it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * This one adapter reads and writes every optional string property, not only the nickname its
     * lookup is labelled with.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nickname")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val nullableAvatarsAdapter: JsonAdapter<User.Avatars?> = moshi.adapter(User.Avatars::class.java, emptySet(), "avatars")
    private val nullableBikeAdapter: JsonAdapter<UserProfile.Bike?> = moshi.adapter(UserProfile.Bike::class.java, emptySet(), "bike")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "totalDistance")
    /**
     * Types.newParameterizedType supplies the element type that a plain List::class literal lacks.
     * The resulting adapter reads a JSON array and decodes each element with whatever adapter
     * Moshi has for UserRecord.
     */
    private val listOfUserRecordAdapter: JsonAdapter<List<UserProfile.UserRecord>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserProfile.UserRecord::class.java), emptySet(), "userRecords")
    private val listOfBadgeAdapter: JsonAdapter<List<Badge>> = moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")
    private val listOfGroupAdapter: JsonAdapter<List<Group>> = moshi.adapter(Types.newParameterizedType(List::class.java, Group::class.java), emptySet(), "groups")
    private val listOfUserStatAdapter: JsonAdapter<List<UserProfile.UserStat>> = moshi.adapter(Types.newParameterizedType(List::class.java, UserProfile.UserStat::class.java), emptySet(), "stats")

    @Volatile
    private var constructorRef: Constructor<UserProfile>? = null

    /**
     * Unknown keys are skipped. A JSON null for a required property fails at once with
     * unexpectedNull. A required key that never appeared fails after the object closes, with
     * missingProperty. A repeated key overwrites its local, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): UserProfile {
        reader.beginObject()
        var uuid: String? = null
        var nickname: String? = null
        // Each set bit marks a constructor parameter that keeps its default value
        var mask = -1
        var createdAt: ZonedDateTime? = null
        var avatars: User.Avatars? = null
        var cover: String? = null
        var bio: String? = null
        var facebookLink: String? = null
        var instagramLink: String? = null
        var instagramUsername: String? = null
        var country: String? = null
        var bike: UserProfile.Bike? = null
        var totalDistance: Double? = null
        var userRecords: List<UserProfile.UserRecord>? = null
        var badges: List<Badge>? = null
        var groups: List<Group>? = null
        var stats: List<UserProfile.UserStat>? = null
        var profileLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its whole value, including nested objects, lets
                    // unrecognised fields pass without breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // An explicit "uuid": null is reported here, with both the property name and
                    // the JSON key. The local stays nullable until construction, where an absent
                    // uuid is caught.
                    uuid ?: throw unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    // Bit positions follow constructor parameter positions: nickname is parameter
                    // 1, so its key clears 0x2. The bit is cleared even for an explicit JSON null,
                    // so the profile then gets null rather than the default.
                    mask = mask and 0xfffffffd.toInt();                }
                2 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "created_at", reader)
                // Avatars has no mask bit, so a missing or null "avatars" key always yields null
                // and never a constructor default.
                3 -> avatars = nullableAvatarsAdapter.fromJson(reader)
                4 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    // cover is parameter 4, so its key clears 0x10. The branches below clear bits
                    // 5 to 9 for biography, the two social links, the Instagram username and the
                    // country flag.
                    mask = mask and 0xffffffef.toInt();                }
                5 -> {
                    bio = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt();                }
                6 -> {
                    facebookLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt();                }
                7 -> {
                    instagramLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt();                }
                8 -> {
                    instagramUsername = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt();                }
                9 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt();                }
                // Like avatars, bike has no mask bit, so a missing or null "bike_model" passes
                // null.
                10 -> bike = nullableBikeAdapter.fromJson(reader)
                // A null "total_distance" is rejected. An absent one fails only after the object
                // is closed.
                11 -> totalDistance = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("totalDistance", "total_distance", reader)
                12 -> userRecords = listOfUserRecordAdapter.fromJson(reader) ?: throw unexpectedNull("userRecords", "personal_records", reader)
                13 -> badges = listOfBadgeAdapter.fromJson(reader) ?: throw unexpectedNull("badges", "badges", reader)
                14 -> groups = listOfGroupAdapter.fromJson(reader) ?: throw unexpectedNull("groups", "groups", reader)
                15 -> stats = listOfUserStatAdapter.fromJson(reader) ?: throw unexpectedNull("stats", "stats", reader)
                16 -> profileLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("profileLink", "profile_link", reader)
            }
        }
        reader.endObject()
        // 0xfffffc0d is -1 with bits 1 and 4 through 9 cleared, which means all seven defaultable
        // keys were present and the plain constructor can take every value. Example: a body
        // without "biography" leaves bit 5 set, giving 0xfffffc2d, so it falls through to the
        // reflective path.
        if (mask == 0xfffffc0d.toInt()) {
            return UserProfile(
                uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
                nickname = nickname,
                createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
                avatars = avatars,
                cover = cover,
                bio = bio,
                facebookUrl = facebookLink,
                instagramUrl = instagramLink,
                instagramUsername = instagramUsername,
                countryFlag = country,
                bike = bike,
                totalDistance = totalDistance ?: throw missingProperty("totalDistance", "total_distance", reader),
                userRecords = userRecords ?: throw missingProperty("userRecords", "personal_records", reader),
                badges = badges ?: throw missingProperty("badges", "badges", reader),
                groups = groups ?: throw missingProperty("groups", "groups", reader),
                stats = stats ?: throw missingProperty("stats", "stats", reader),
                profileLink = profileLink ?: throw missingProperty("profileLink", "profile_link", reader)
            )
        } else {
            // The parameter list is the seventeen property types in declaration order, then the
            // Int mask and the DefaultConstructorMarker type. totalDistance appears as the
            // primitive double. getDeclaredConstructor needs an exact match, or it throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserProfile> = this.constructorRef ?: UserProfile::class.java.getDeclaredConstructor(String::class.java, String::class.java, ZonedDateTime::class.java, User.Avatars::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, UserProfile.Bike::class.java, Double::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments go in parameter order. The mask follows; its still-set bits tell the
            // constructor which optional parameters take their defaults. Null goes in the marker
            // slot. Required properties are checked here too, so a missing one throws before any
            // instance exists.
            return localConstructor.newInstance(
                uuid ?: throw missingProperty("uuid", "uuid", reader),
                nickname,
                createdAt ?: throw missingProperty("createdAt", "created_at", reader),
                avatars,
                cover,
                bio,
                facebookLink,
                instagramLink,
                instagramUsername,
                country,
                bike,
                totalDistance ?: throw missingProperty("totalDistance", "total_distance", reader),
                userRecords ?: throw missingProperty("userRecords", "personal_records", reader),
                badges ?: throw missingProperty("badges", "badges", reader),
                groups ?: throw missingProperty("groups", "groups", reader),
                stats ?: throw missingProperty("stats", "stats", reader),
                profileLink ?: throw missingProperty("profileLink", "profile_link", reader),
                mask, null
            )
        }
    }

    /**
     * Keys are written in the same order as options. Whether a null optional value appears in the
     * output depends on the writer's serializeNulls setting. A null profile itself is refused
     * unless this adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("avatars")
        nullableAvatarsAdapter.toJson(writer, value_.avatars)
        writer.name("cover_url")
        nullableStringAdapter.toJson(writer, value_.cover)
        writer.name("biography")
        nullableStringAdapter.toJson(writer, value_.bio)
        writer.name("facebook_profile_url")
        nullableStringAdapter.toJson(writer, value_.facebookUrl)
        writer.name("instagram_profile_url")
        nullableStringAdapter.toJson(writer, value_.instagramUrl)
        writer.name("instagram_username")
        nullableStringAdapter.toJson(writer, value_.instagramUsername)
        writer.name("country_flag_image_url")
        nullableStringAdapter.toJson(writer, value_.countryFlag)
        writer.name("bike_model")
        nullableBikeAdapter.toJson(writer, value_.bike)
        writer.name("total_distance")
        doubleAdapter.toJson(writer, value_.totalDistance)
        writer.name("personal_records")
        listOfUserRecordAdapter.toJson(writer, value_.userRecords)
        writer.name("badges")
        listOfBadgeAdapter.toJson(writer, value_.badges)
        writer.name("groups")
        listOfGroupAdapter.toJson(writer, value_.groups)
        writer.name("stats")
        listOfUserStatAdapter.toJson(writer, value_.stats)
        writer.name("profile_link")
        stringAdapter.toJson(writer, value_.profileLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile)"
}
