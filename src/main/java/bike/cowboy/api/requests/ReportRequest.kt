/*
 * Describes a report of seven required values, from mac address to the test attribute list, plus
 * battery attributes that may be null. The property sku is sent under the key sku_attributes, not
 * sku.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import bike.cowboy.api.models.BatteryAttributes
import bike.cowboy.api.models.TestAttributes

@JsonClass(generateAdapter = true)
data class ReportRequest(
    @Json(name = "mac_address")
    val macAddress: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "device")
    val device: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "started_at")
    val startedAt: Long,
    @Json(name = "battery_attributes")
    val batteryAttributes: BatteryAttributes?,
    @Json(name = "sku_attributes")
    val sku: SkuRequest,
    @Json(name = "tests_attributes")
    val testsAttributes: List<TestAttributes>,
)
