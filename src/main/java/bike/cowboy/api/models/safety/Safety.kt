/*
 * Pairs the list of emergency contacts with the max_contacts count, both required in the JSON.
 */
package bike.cowboy.api.models.safety

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Safety(
  @Json(name = "contacts") val contacts: List<EmergencyContact>,
  @Json(name = "max_contacts") val maxContacts: Int
)
