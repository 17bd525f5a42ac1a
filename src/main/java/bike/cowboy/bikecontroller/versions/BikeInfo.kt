/*
 * Moshi's generated adapter maps the JSON key softwareVersion to a semver Version, and @Keep stops
 * shrinking from removing the class.
 */
package bike.cowboy.bikecontroller.versions

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import semver.Version

@JsonClass(generateAdapter = true)
@Keep
data class BikeInfo(
        @Json(name = "softwareVersion") val softwareVersion: Version
)
