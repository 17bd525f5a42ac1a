/*
 * Converts BikeMaintenance to and from a JSON object with the keys date, mileage, mileage_since
 * and mileage_left. fromJson stores each recognised key in a local nullable slot and skips unknown
 * keys. It builds the object only after the closing brace, so the keys may come in any order.
 * toJson writes all four keys in a fixed order, using the same field adapters taken from the Moshi
 * instance at construction.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

internal class BikeMaintenanceJsonAdapter(moshi: Moshi) : JsonAdapter<BikeMaintenance>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson match on those indices, so reordering these names means renumbering those branches.
   */
  private val options = JsonReader.Options.of("date", "mileage", "mileage_since",
      "mileage_left")

  private val localDateAdapter = moshi.adapter<LocalDate>(LocalDate::class.java, emptySet(),
        "maintenanceDate")

  /**
   * This one Double adapter serves all three mileage fields.
   */
  private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "mileageInKm")

  override fun toString(): String = "GeneratedJsonAdapter(BikeMaintenance)"

  override fun fromJson(reader: JsonReader): BikeMaintenance {
    var maintenanceDate: LocalDate? = null
    var mileageInKm: Double? = null
    var mileageSinceInKm: Double? = null
    var mileageLeftInKm: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a known key fails at once, before the rest of the object is read.
        0 -> maintenanceDate = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "maintenanceDate", "date", reader)
        1 -> mileageInKm = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mileageInKm", "mileage", reader)
        2 -> mileageSinceInKm = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mileageSinceInKm", "mileage_since", reader)
        3 -> mileageLeftInKm = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mileageLeftInKm", "mileage_left", reader)
      }
    }
    reader.endObject()
    // An absent key fails here, checked in constructor-argument order; for example
    // {"date":...,"mileage":12.5} passes the loop but stops at mileage_since.
    return BikeMaintenance(
        maintenanceDate = maintenanceDate ?: throw Util.missingProperty("maintenanceDate", "date",
            reader),
        mileageInKm = mileageInKm ?: throw Util.missingProperty("mileageInKm", "mileage", reader),
        mileageSinceInKm = mileageSinceInKm ?: throw Util.missingProperty("mileageSinceInKm",
            "mileage_since", reader),
        mileageLeftInKm = mileageLeftInKm ?: throw Util.missingProperty("mileageLeftInKm",
            "mileage_left", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BikeMaintenance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.maintenanceDate)
    writer.name("mileage")
    doubleAdapter.toJson(writer, value_.mileageInKm)
    writer.name("mileage_since")
    doubleAdapter.toJson(writer, value_.mileageSinceInKm)
    writer.name("mileage_left")
    doubleAdapter.toJson(writer, value_.mileageLeftInKm)
    writer.endObject()
  }
}
