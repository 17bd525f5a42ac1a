/*
 * Identifies an old and a new bike, each as a nested JSON object holding only its mac_address.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BikeReplacementRequest(
  @Json(name = "old_bike")
  val oldBike: Bike,
  @Json(name = "new_bike")
  val newBike: Bike,
) {

  @JsonClass(generateAdapter = true)
  data class Bike(
    @Json(name = "mac_address")
    val macAddress: String
  )
}
