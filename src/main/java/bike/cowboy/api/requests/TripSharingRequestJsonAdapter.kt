/*
 * Converts TripSharingRequest to and from JSON with one Moshi adapter per property. fromJson
 * accepts names in any order and records in a bit mask whether the defaulted destinationPlaceId
 * appeared. It then uses either the plain constructor or a reflected defaults constructor that is
 * kept in constructorCache. toJson writes the three names in a fixed order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TripSharingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TripSharingRequest>() {
  /**
   * selectName returns the index in this list, so the order here must match the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("trip_uid", "destination_place_id",
      "first_position_attributes")

  private val tripIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tripId")

  private val destinationPlaceIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "destinationPlaceId")

  private val firstPositionAdapter: JsonAdapter<PositionRequest?> =
      moshi.adapter(PositionRequest::class.java, emptySet(), "firstPosition")

  @Volatile
  private var constructorCache: Constructor<TripSharingRequest>? = null

  override fun fromJson(reader: JsonReader): TripSharingRequest {
    reader.beginObject()
    var tripId: Int? = null
    var destinationPlaceId: String? = null
    var firstPosition: PositionRequest? = null
    // Cleared bits mark parameters with defaults that were present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for trip_uid fails here, while an absent trip_uid fails at
        // construction with missingProperty; a repeated name overwrites the earlier value.
        0 -> tripId = tripIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripId",
            "trip_uid", reader)
        1 -> {
          destinationPlaceId = destinationPlaceIdAdapter.fromJson(reader)
          // destinationPlaceId is parameter 1, so bit 1 is cleared: -1 and 0xfffffffd leaves
          // 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // firstPosition has no default and sets no bit; if it is absent, it is passed as null.
        2 -> firstPosition = firstPositionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when destination_place_id appeared, because no other branch touches the mask, so
    // no default is needed.
    if (mask0 == 0xfffffffd.toInt()) {
      return TripSharingRequest(
          tripId = tripId ?: throw Util.missingProperty("tripId", "trip_uid", reader),
          destinationPlaceId = destinationPlaceId,
          firstPosition = firstPosition
      )
    } else {
      // Missing properties are filled in by the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorCache ?: TripSharingRequest::class.java.getDeclaredConstructor(Int::class.java,
      String::class.java, PositionRequest::class.java, Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
      // The mask tells the synthetic constructor to apply the default for each set bit, and the
      // marker argument is null.
      return localConstructor.newInstance(
        tripId ?: throw Util.missingProperty("tripId", "trip_uid", reader),
        destinationPlaceId,
        firstPosition,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TripSharingRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trip_uid")
    tripIdAdapter.toJson(writer, value.tripId)
    writer.name("destination_place_id")
    destinationPlaceIdAdapter.toJson(writer, value.destinationPlaceId)
    writer.name("first_position_attributes")
    firstPositionAdapter.toJson(writer, value.firstPosition)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 prefix characters, 18 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("TripSharingRequest").append(')')
  }
}
