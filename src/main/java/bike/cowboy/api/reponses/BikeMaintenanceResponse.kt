/*
 * Wraps the non-null list of bike maintenances found under the JSON key bike_maintenances.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.BikeMaintenance

@JsonClass(generateAdapter = true)
data class BikeMaintenanceResponse(
  @Json(name = "bike_maintenances") val bikeMaintenances: List<BikeMaintenance>,
)
