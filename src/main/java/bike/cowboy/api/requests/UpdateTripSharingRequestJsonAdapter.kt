/*
 * Reads and writes UpdateTripSharingRequest as a one-key JSON object and passes the value to an
 * adapter for Optional<String> that is looked up from Moshi. The property is required, so a null
 * result from that adapter raises an error, and so does an absent key.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.util.Optional

class UpdateTripSharingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTripSharingRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("destination_place_id")

  /**
   * The parameterized type Optional<String> is built so that the lookup carries the String element
   * type, which a raw Optional class would not.
   */
  private val destinationPlaceIdAdapter: JsonAdapter<Optional<String>> =
      moshi.adapter<Optional<String>>(Types.newParameterizedType(Optional::class.java,
      String::class.java), emptySet(), "destinationPlaceId")

  override fun fromJson(reader: JsonReader): UpdateTripSharingRequest {
    reader.beginObject()
    var destinationPlaceId: Optional<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result fails here, whatever the Optional adapter makes of the JSON value, so it
        // never reaches the non-null property.
        0 -> destinationPlaceId = destinationPlaceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationPlaceId",
            "destination_place_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateTripSharingRequest(destinationPlaceId = destinationPlaceId ?:
        throw Util.missingProperty("destinationPlaceId", "destination_place_id", reader))
  }

  override fun toJson(writer: JsonWriter, value: UpdateTripSharingRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("destination_place_id")
    destinationPlaceIdAdapter.toJson(writer, value.destinationPlaceId)
    writer.endObject()
  }

  /**
   * Capacity 46 is 21 prefix characters, 24 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("UpdateTripSharingRequest").append(')')
  }
}
