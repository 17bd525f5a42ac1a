/*
 * Reads and writes a bike as a JSON object with keys "name" and "description"; "name" maps to the
 * nickname property. Description is required. Name is optional and backed by a constructor
 * default, so its absence routes construction through Kotlin's default-argument constructor, found
 * by reflection, cached in constructorRef and called with a mask.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class UserProfile_BikeJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile.Bike>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description")
    /**
     * Reads the "name" key. A JSON null stays null and does not fall back to the default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nickname")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<UserProfile.Bike>? = null

    override fun fromJson(reader: JsonReader): UserProfile.Bike {
        reader.beginObject()
        var nickname: String? = null
        var description: String? = null
        // Each set bit marks a constructor parameter that keeps its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    // nickname is constructor parameter 0, so its key clears bit 0, even when the
                    // value read is null.
                    mask = mask and 0xfffffffe.toInt();                }
                // An explicit "description": null fails here. A missing key fails below through
                // missingProperty.
                1 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
            }
        }
        reader.endObject()
        // Only -1 with bit 0 cleared means "name" was present, so the plain constructor applies.
        // If the key was absent, mask stays -1 and the reflective constructor supplies nickname's
        // default.
        if (mask == 0xfffffffe.toInt()) {
            return UserProfile.Bike(
                nickname = nickname,
                description = description ?: throw missingProperty("description", "description", reader)
            )
        } else {
            // The lookup for two Strings, the Int mask and the marker runs once; later reads reuse
            // the cached constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserProfile.Bike> = this.constructorRef ?: UserProfile.Bike::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                nickname,
                description ?: throw missingProperty("description", "description", reader),
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserProfile.Bike?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null nickname is written or dropped depending on the writer's serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile.Bike)"
}
