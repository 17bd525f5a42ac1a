/*
 * Reads and writes Competitor as a JSON object of seven keys, all optional on input. Six fields
 * are nullable and stay null when missing. The "me" flag has a Kotlin default, so reading records
 * in a bit mask whether it was seen: it uses the plain constructor when it was, and the reflective
 * defaults constructor when it was not, which lets Competitor's own default apply. Writing emits
 * all seven keys in declaration order.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class CompetitorJsonAdapter(moshi: Moshi) : JsonAdapter<Competitor>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "rank",
        "distance",
        "nickname",
        "me",
        "avatar_url",
        "country_flag_image_url"
    )

    /**
     * This one adapter is shared by all four String fields: uid, nickname, avatar_url and
     * country_flag_image_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uid")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "rank")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "distanceInKms")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPersonalProfile")

    /**
     * Caches the defaults constructor after its first reflective lookup. If two threads race on
     * first use, each may look it up, but both store the same constructor, so later calls skip
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<Competitor>? = null

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(Competitor)") }

    override fun fromJson(reader: JsonReader): Competitor? {
        var isPersonalProfile = false
        reader.beginObject()
        // All bits start set, meaning every parameter uses its default; only bit 4 (0x10), which
        // belongs to isPersonalProfile, the fifth parameter, is ever cleared.
        var mask = -1
        var uid: String? = null
        var rank: Int? = null
        var distanceInKms: Double? = null
        var nickname: String? = null
        var avatarUrl: String? = null
        var countryFlagUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid = nullableStringAdapter.fromJson(reader)
                1 -> rank = nullableIntAdapter.fromJson(reader)
                2 -> distanceInKms = nullableDoubleAdapter.fromJson(reader)
                3 -> nickname = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // A JSON "me": null is rejected here instead of falling back to the default;
                    // only an absent key gets the default.
                    isPersonalProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPersonalProfile",
                        "me",
                        reader
                    )
                    // mask the bit corresponding to constructor parameter `isPersonalProfile` to 0 to mark it as
                    // being set
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                6 -> countryFlagUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With "me" present, -1 and 0xffffffef clears 0x10, so the mask equals 0xffffffef and the
        // plain constructor runs; with "me" absent, the mask stays -1 and the else branch runs.
        return if (mask == 0xffffffef.toInt()) {
            Competitor(
                uid = uid,
                rank = rank,
                distanceInKms = distanceInKms,
                nickname = nickname,
                isPersonalProfile = isPersonalProfile,
                avatar = avatarUrl,
                countryFlagUrl = countryFlagUrl
            )
        } else {
            // The parameter list mirrors Competitor's constructor followed by the Int mask and the
            // marker type, and Boolean here is the primitive boolean. Changing Competitor's fields
            // or their order means updating this list, the newInstance argument order and the mask
            // bit together.
            val localConstructor: Constructor<Competitor> =
                this.constructorRef ?: Competitor::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The local isPersonalProfile (false) is passed but ignored because its mask bit is
            // still set, and null fills the marker slot.
            localConstructor.newInstance(
                uid,
                rank,
                distanceInKms,
                nickname,
                isPersonalProfile,
                avatarUrl,
                countryFlagUrl,
                mask,
                null
            )
        }
    }

    /**
     * Null fields go to the nullable adapters, so whether their keys appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Competitor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.uid)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value.distanceInKms)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("me")
        booleanAdapter.toJson(writer, value.isPersonalProfile)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("country_flag_image_url")
        nullableStringAdapter.toJson(writer, value.countryFlagUrl)
        writer.endObject()
    }

}
