/*
 * Reads and writes BikeMaintenanceResponse as a JSON object holding one key, bike_maintenances.
 * Conversion of each list element is handed to whatever adapter Moshi supplies for
 * BikeMaintenance. Unknown keys are skipped on read, and a missing or null list makes fromJson
 * throw.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.BikeMaintenance
import com.squareup.moshi.Types

class BikeMaintenanceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BikeMaintenanceResponse>() {
  private val options: Options = Options.of("bike_maintenances")

  /**
   * The parameterized List<BikeMaintenance> type lets Moshi combine its list adapter with the
   * BikeMaintenance element adapter.
   */
  private val listOfBikeMaintenanceAdapter: JsonAdapter<List<BikeMaintenance>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BikeMaintenance::class.java),
      emptySet(), "bikeMaintenances")

  override fun fromJson(reader: JsonReader): BikeMaintenanceResponse {
    var bikeMaintenances: List<BikeMaintenance>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bikeMaintenances = listOfBikeMaintenanceAdapter.fromJson(reader)
          // An empty array passes and yields an empty list, whereas a JSON null fails here.
          if (bikeMaintenances == null) {
            throw Util.unexpectedNull("bikeMaintenances",
                "bike_maintenances", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no bike_maintenances key throws here, naming both the property and the key.
    return BikeMaintenanceResponse(
        bikeMaintenances = bikeMaintenances ?: throw
        Util.missingProperty("bikeMaintenances", "bike_maintenances", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BikeMaintenanceResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bike_maintenances")
    listOfBikeMaintenanceAdapter.toJson(writer, value.bikeMaintenances)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(BikeMaintenanceResponse)")
  }
}
