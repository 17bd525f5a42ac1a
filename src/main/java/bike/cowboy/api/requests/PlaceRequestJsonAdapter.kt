/*
 * Converts PlaceRequest to and from JSON with one required string, place_id, and two nullable
 * strings, user_label and type. Reading matches each key against the options table and fails on a
 * null or missing place_id. The two optional fields stay null when absent or null. Writing emits
 * all three keys in table order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PlaceRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceRequest>() {
    /**
     * Indices 0, 1 and 2 here are the branch numbers in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("place_id",
            "user_label", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "placeId")

    /**
     * Uses the same String class as stringAdapter, but its nullable declared type lets its result
     * be stored without a null check, so it serves both user_label and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userLabel")

    override fun fromJson(reader: JsonReader): PlaceRequest {
        reader.beginObject()
        var placeId: String? = null
        var userLabel: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId",
                        "place_id", reader)
                }
                1 -> userLabel = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"place_id": "p", "type": null} yields userLabel null and type null.
        return PlaceRequest(
            placeId = placeId ?: throw Util.missingProperty("placeId", "place_id", reader),
            userLabel = userLabel,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("place_id")
        stringAdapter.toJson(writer, value_.placeId)
        writer.name("user_label")
        // A null label reaches the writer as a null value, and whether the key is kept depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.userLabel)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlaceRequest)"
    }
}
