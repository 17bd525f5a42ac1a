/*
 * Moshi data classes describing the latest release of each bike component: bike firmware, battery,
 * controller, wireless charger and cockpit. Each top-level field is nullable, so a component that
 * is missing or null in the JSON becomes null instead of failing the parse. Inside each nested
 * class the non-null fields are required, and Moshi's generated adapters throw a JsonDataException
 * if one is absent or null. Version and ZonedDateTime have no built-in Moshi adapter, so the Moshi
 * instance that does the parsing must supply them.
 */
package bike.cowboy.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import semver.Version
import java.io.Serializable
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Releases(
    @param:Json(name = "firmware") val firmware: Firmware?,
    @param:Json(name = "battery") val battery: Battery?,
    @param:Json(name = "controller") val controller: Controller?,
    @param:Json(name = "wireless_charger") val wirelessCharger: WirelessCharger?,
    @param:Json(name = "cockpit") val cockpit: Cockpit?,
) {
    /**
     * A controller release is given as a version number plus a list of register address/value
     * pairs.
     */
    @JsonClass(generateAdapter = true)
    data class Controller(
        @param:Json(name = "latest_version") val latestVersion: Int,
        @param:Json(name = "registers") val registers: List<Register>,
        @param:Json(name = "comment") val comment: String,
    ) {
        @JsonClass(generateAdapter = true)
        data class Register(
            @param:Json(name = "address") val address: Int,
            @param:Json(name = "value") val value: Int,
        )
    }

    @JsonClass(generateAdapter = true)
    data class Battery(
        @param:Json(name = "id") val id: Int,
        @param:Json(name = "comment") val comment: String,
        @param:Json(name = "deployed_at") val deployedAt: ZonedDateTime,
        @param:Json(name = "battery_firmware_version") val firmwareVersion: Int,
        @param:Json(name = "battery_hardware_version") val hardwareVersion: Int,
        @param:Json(name = "url") val url: String,
    )

    /**
     * The JSON "name" key is parsed into a semver Version rather than kept as text. bikeTags is
     * the only nullable field, so an absent "bike_tags" key yields null. Because the class
     * implements Serializable, Java serialization also requires Version to be serializable.
     */
    @JsonClass(generateAdapter = true)
    data class Firmware(
        @param:Json(name = "id") val id: Int,
        @param:Json(name = "name") val version: Version,
        @param:Json(name = "comment") val comment: String,
        @param:Json(name = "status") val status: String,
        @param:Json(name = "mandatory") val isMandatory: Boolean,
        @param:Json(name = "application_file_name") val fileName: String,
        @param:Json(name = "url") val url: String,
        @param:Json(name = "bike_tags") val bikeTags: List<String>?,
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class WirelessCharger(
        @param:Json(name = "id") val id: Int,
        @param:Json(name = "name") val name: String,
        @param:Json(name = "comment") val comment: String,
        @param:Json(name = "application_file_name") val fileName: String,
        @param:Json(name = "deployed_at") val deployedAt: ZonedDateTime,
        @param:Json(name = "url") val url: String,
    )

    @JsonClass(generateAdapter = true)
    data class Cockpit(
        @param:Json(name = "id") val id: Int,
        @param:Json(name = "name") val name: String,
        @param:Json(name = "comment") val comment: String,
        @param:Json(name = "application_file_name") val fileName: String,
        @param:Json(name = "deployed_at") val deployedAt: ZonedDateTime,
        @param:Json(name = "url") val url: String,
    )
}
