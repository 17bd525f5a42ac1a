/*
 * Maps PositionCreationResponse to and from a JSON object whose one required key, created, holds
 * an array of integers. fromJson skips other keys and throws if created is null or absent. toJson
 * writes the list back under created.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class PositionCreationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PositionCreationResponse>() {
    private val options: Options = Options.of(
        "created",
    )

    /**
     * javaObjectType gives java.lang.Integer, the boxed type a generic List element needs;
     * Int::class.java would be the primitive int.
     */
    private val createdIdsAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "createdIds"
    )

    override fun fromJson(reader: JsonReader): PositionCreationResponse {
        var createdIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each element is parsed by Moshi's Integer adapter, so a non-integer entry such
                // as 1.5 fails here.
                0 -> createdIds = createdIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdIds", "created", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {} reaches here with createdIds null and throws a missing-property
        // error naming created.
        return PositionCreationResponse(
            createdIds = createdIds ?: throw Util.missingProperty("createdIds", "created", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PositionCreationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        createdIdsAdapter.toJson(writer, value.createdIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PositionCreationResponse)"
}
