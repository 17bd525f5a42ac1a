/*
 * Reads and writes BikePosition as a JSON object with the keys "id" and "position". Reading walks
 * the keys once, keeps the last value seen for each key and skips unknown ones, then builds the
 * object after the closing brace. The "id" key must be present and non-null, while "position" may
 * be absent or null, and either case gives a null position. Writing names both keys in that order.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.Position

internal class BikePositionJsonAdapter(moshi: Moshi) : JsonAdapter<BikePosition>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "position")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bikeId")

    private val nullablePositionAdapter: JsonAdapter<Position?> =
        moshi.adapter(Position::class.java, emptySet(), "position")

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(BikePosition)") }

    override fun fromJson(reader: JsonReader): BikePosition? {
        var bikeId: Int? = null
        var position: Position? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bikeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bikeId",
                        "id",
                        reader
                    )
                }

                1 -> {
                    // There is no null check here, so a JSON null leaves position null, the same
                    // as an absent key.
                    position = nullablePositionAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id": 7} yields BikePosition(7, null), while an object with only
        // "position" fails here because "id" never arrived.
        return BikePosition(
            bikeId = bikeId ?: throw Util.missingProperty("bikeId", "id", reader),
            position = position
        )
    }

    override fun toJson(writer: JsonWriter, value: BikePosition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.bikeId)
        writer.name("position")
        nullablePositionAdapter.toJson(writer, value.position)
        writer.endObject()
    }

}
