/*
 * Converts LastTripCard to and from a JSON object whose only recognised key is last_trip. The Trip
 * value is delegated to whatever Trip adapter the Moshi instance supplies, so its field rules live
 * there.
 */
package bike.cowboy.api.models.garsavik.trip

import bike.cowboy.api.models.trips.Trip
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LastTripCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastTripCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("last_trip")

  private val tripAdapter: JsonAdapter<Trip> = moshi.adapter(Trip::class.java, emptySet(),
      "lastTrip")

  public override fun toString(): String = "GeneratedJsonAdapter(LastTripCard)"

  public override fun toJson(writer: JsonWriter, value_: LastTripCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_trip")
    tripAdapter.toJson(writer, value_.lastTrip)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LastTripCard {
    var lastTrip: Trip? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for last_trip throws at once rather than leaving lastTrip unset.
        0 -> lastTrip = tripAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastTrip",
            "last_trip", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Other keys are skipped whole, so extra fields are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If last_trip never appeared, construction fails with a missing-property error after the
    // object has been fully read.
    return LastTripCard(lastTrip = lastTrip ?: throw Util.missingProperty("lastTrip", "last_trip",
        reader))
  }
}
