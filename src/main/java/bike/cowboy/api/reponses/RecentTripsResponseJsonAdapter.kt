/*
 * Converts RecentTripsResponse to and from a JSON object whose only recognized key is trips,
 * passing the array to a List<Trip> adapter from Moshi. Any other key is skipped. The trips key
 * must be present and non-null. toJson writes just that one key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.Trip

import com.squareup.moshi.Types

class RecentTripsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<RecentTripsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("trips")

  private val latestTripsAdapter: JsonAdapter<List<Trip>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Trip::class.java), emptySet(),
      "latestTrips")

  override fun fromJson(reader: JsonReader): RecentTripsResponse {
    var latestTrips: List<Trip>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull; an empty array gives an empty list.
        0 -> latestTrips = latestTripsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestTrips",
            "trips", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without trips, such as {}, fails here with missingProperty.
    return RecentTripsResponse(
        latestTrips = latestTrips ?: throw Util.missingProperty("latestTrips", "trips", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecentTripsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trips")
    latestTripsAdapter.toJson(writer, value.latestTrips)
    writer.endObject()
  }

  /**
   * Capacity 41 is 21 for the prefix plus 19 for "RecentTripsResponse" plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("RecentTripsResponse").append(')')
  }
}
