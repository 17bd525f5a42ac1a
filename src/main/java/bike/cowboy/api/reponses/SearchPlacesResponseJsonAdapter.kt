/*
 * Reads and writes SearchPlacesResponse as an object with a single required results array. Each
 * element is delegated to the Place adapter the Moshi instance supplies.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.Place

class SearchPlacesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchPlacesResponse>() {
  private val options: Options = Options.of("results")

  /**
   * Built from a parameterized List<Place> type, so Moshi resolves a list adapter that uses the
   * Place adapter for each element.
   */
  private val listPlaceAdapter: JsonAdapter<List<Place>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Place::class.java), emptySet(), "results")

  override fun fromJson(reader: JsonReader): SearchPlacesResponse {
    var results: List<Place>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results =
            listPlaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "results",
              "results",
              reader,
            )
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name must be skipped before its value, since selectName leaves it
          // unconsumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without results, such as {}, fails here with missingProperty. An empty array is
    // accepted and yields an empty list.
    return SearchPlacesResponse(
      results = results ?: throw Util.missingProperty("results", "results", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: SearchPlacesResponse?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listPlaceAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * Capacity 42 matches the appended text's length.
   */
  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(SearchPlacesResponse)") }
}
