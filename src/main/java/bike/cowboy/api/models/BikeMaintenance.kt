/*
 * Holds one maintenance record, mapping the JSON keys date, mileage, mileage_since and
 * mileage_left onto typed values through a Moshi-generated adapter.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class BikeMaintenance(
    @Json(name = "date")
    val maintenanceDate: LocalDate,
    @Json(name = "mileage")
    val mileageInKm: Double,
    @Json(name = "mileage_since")
    val mileageSinceInKm: Double,
    @Json(name = "mileage_left")
    val mileageLeftInKm: Double,
)
