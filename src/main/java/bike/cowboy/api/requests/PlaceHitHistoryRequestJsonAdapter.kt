/*
 * Reads and writes PlaceHitHistoryRequest as a JSON object holding the string place_id. fromJson
 * accepts keys in any order and discards unknown ones with skipName and skipValue. It constructs
 * the request only after endObject, so the closing brace is consumed before any missing-key error.
 * toJson writes the one key and rejects a null request outright.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PlaceHitHistoryRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceHitHistoryRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("place_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "placeId")

    override fun fromJson(reader: JsonReader): PlaceHitHistoryRequest {
        reader.beginObject()
        var placeId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null place_id fails here with an error naming placeId and
                    // place_id, while any non-null string passes, as only null is checked.
                    placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId",
                        "place_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If place_id never appeared, placeId is still null and missingProperty is thrown instead
        // of building a request.
        return PlaceHitHistoryRequest(
            placeId = placeId ?: throw Util.missingProperty("placeId", "place_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceHitHistoryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("place_id")
        stringAdapter.toJson(writer, value_.placeId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlaceHitHistoryRequest)"
    }
}
