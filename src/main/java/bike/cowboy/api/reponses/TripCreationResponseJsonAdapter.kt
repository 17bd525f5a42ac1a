/*
 * Converts TripCreationResponse to and from a JSON object with the keys created, not_created and
 * trip_mem_offset. Sub-adapters are fetched once from Moshi at construction. fromJson collects
 * values into nullable locals in any key order, then builds the response after the object closes,
 * throwing if any key is absent. toJson writes the three keys in a fixed order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class TripCreationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripCreationResponse>() {
  /**
   * selectName returns the position in this list, so the when branches depend on it: created is 0,
   * not_created 1, trip_mem_offset 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created", "not_created",
      "trip_mem_offset")

  private val createdIdsAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Long::class.javaObjectType), emptySet(), "createdIds")

  /**
   * The outer map's keys are JSON object names that Moshi's map adapter parses as Long, so {"17":
   * {"a": ["b"]}} reads as 17L mapped to a -> [b].
   */
  private val notCreatedIdsAdapter: JsonAdapter<Map<Long, Map<String, List<String>>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Long::class.javaObjectType,
      Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(
      List::class.java, String::class.java))), emptySet(), "notCreatedIds")

  private val offsetAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "offset")

  /**
   * Capacity 42 equals the appended text's length: 21 characters before the type name, 20 for
   * TripCreationResponse, 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(TripCreationResponse)")
      }

  override fun fromJson(reader: JsonReader): TripCreationResponse {
    reader.beginObject()
    var createdIds: List<Long>? = null
    var notCreatedIds: Map<Long, Map<String, List<String>>>? = null
    var offset: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdIds = createdIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdIds", "created", reader)
        1 -> notCreatedIds = notCreatedIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "notCreatedIds", "not_created", reader)
        2 -> offset = offsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
            "trip_mem_offset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue
          // drops the value with anything nested in it.
          reader.skipValue()
        }
      }
    }
    // A key that is present but null already failed as unexpectedNull; an absent key fails below
    // as missingProperty, both naming the JSON key.
    reader.endObject()
    return TripCreationResponse(
        createdIds = createdIds ?: throw Util.missingProperty("createdIds", "created", reader),
        notCreatedIds = notCreatedIds ?: throw Util.missingProperty("notCreatedIds",  "not_created",
        reader), offset = offset ?: throw Util.missingProperty("offset", "trip_mem_offset", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: TripCreationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created")
    createdIdsAdapter.toJson(writer, value_.createdIds)
    writer.name("not_created")
    notCreatedIdsAdapter.toJson(writer, value_.notCreatedIds)
    writer.name("trip_mem_offset")
    offsetAdapter.toJson(writer, value_.offset)
    writer.endObject()
  }
}
