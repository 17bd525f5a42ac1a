/*
 * Reads and writes LostPositionListResponse as a JSON object with one "positions" array, handing
 * each element to the Position adapter that the Moshi instance supplies. Names other than
 * "positions" are skipped, and reading fails if the array is null or absent.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.Position

import com.squareup.moshi.Types

class LostPositionListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LostPositionListResponse>() {
  private val positionsOptions: Options =
      Options.of("positions")

  private val positionsAdapter: JsonAdapter<List<Position>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Position::class.java), setOf(), "positions")

  override fun fromJson(reader: JsonReader): LostPositionListResponse {
    var positions: List<Position>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "positions" and -1 for any other name, so these two branches
      // cover every outcome.
      when (reader.selectName(positionsOptions)) {
        0 -> positions = positionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("positions", "positions", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "positions" appears twice, the later array is the one kept.
    return LostPositionListResponse(
        positions = positions ?: throw Util.missingProperty("positions", "positions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LostPositionListResponse?) {
    // Null input is rejected here, so callers that need to write null must use the nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("positions")
    positionsAdapter.toJson(writer, value_.positions)
    writer.endObject()
  }

  /**
   * The capacity 46 equals the length of the built text: 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LostPositionListResponse").append(')')
    }
}
