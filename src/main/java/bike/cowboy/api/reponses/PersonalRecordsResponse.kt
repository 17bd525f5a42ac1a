/*
 * Holds the PersonalRecord list delivered under the JSON key personal_records, exposed as records.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.trips.PersonalRecord

@JsonClass(generateAdapter = true)
data class PersonalRecordsResponse(
    @Json(name = "personal_records") val records: List<PersonalRecord>,
)
