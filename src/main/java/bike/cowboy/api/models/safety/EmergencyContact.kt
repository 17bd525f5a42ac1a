/*
 * Holds one emergency contact read from JSON, with all four fields required, plus a compile-time
 * constant EMERGENCY_NUMBER on the companion object.
 */
package bike.cowboy.api.models.safety

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmergencyContact(
  @Json(name = "id") val id: Int,
  @Json(name = "full_name") val fullName: String,
  @Json(name = "phone_number") val phoneNumber: String,
  @Json(name = "client_language") val language: String
) {
  companion object {
    const val EMERGENCY_NUMBER = "112"
  }
}
