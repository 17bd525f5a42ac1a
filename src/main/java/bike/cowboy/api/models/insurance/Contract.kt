/*
 * Holds an insurance contract read from JSON: four required string fields and a required nested
 * bike, each bound to its snake_case key by @Json.
 */
package bike.cowboy.api.models.insurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contract(
    @Json(name = "qover_contract_id") val qoverContractId: String,
    @Json(name = "qover_reference") val qoverReference: String,
    @Json(name = "excess_amount") val excessAmount: String,
    @Json(name = "qover_claims_url") val qoverClaimsUrl: String,
    @Json(name = "bike") val bike: ContractBike,
)
