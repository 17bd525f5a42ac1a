/*
 * Reads and writes a PositionsRequest as a JSON object with keys bike and positions, both
 * required. fromJson fills two locals from whichever keys appear, then throws if either is absent.
 * toJson writes bike, then positions.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class PositionsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PositionsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bike", "positions")

  private val requestBikeAdapter: JsonAdapter<RequestBike> = moshi.adapter(RequestBike::class.java,
      emptySet(), "bike")

  /**
   * Built from a parameterized List type so elements are handled as PositionRequest values; an
   * empty JSON array yields an empty list, not a missing-property error.
   */
  private val listOfPositionRequestAdapter: JsonAdapter<List<PositionRequest>> =
      moshi.adapter(Types.newParameterizedType(
      List::class.java,
      PositionRequest::class.java
  ), emptySet(), "positions")

  override fun fromJson(reader: JsonReader): PositionsRequest {
    var bike: RequestBike? = null
    var positions: List<PositionRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bike = requestBikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bike", "bike",
            reader)

        // An explicit null for positions throws here, unlike an absent key, which is reported only
        // after endObject.
        1 -> positions = listOfPositionRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positions", "positions", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // bike is checked before positions, so when both are absent the error names bike.
    return PositionsRequest(
        bike = bike ?: throw Util.missingProperty("bike", "bike", reader),
        positions = positions ?: throw Util.missingProperty("positions", "positions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PositionsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bike")
    requestBikeAdapter.toJson(writer, value.bike)
    writer.name("positions")
    listOfPositionRequestAdapter.toJson(writer, value.positions)
    writer.endObject()
  }

  /**
   * Capacity 38 matches the appended text's length.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(PositionsRequest)")
  }
}
