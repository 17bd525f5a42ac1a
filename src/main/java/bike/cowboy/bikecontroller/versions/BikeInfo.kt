package bike.cowboy.bikecontroller.versions

import androidx.annotation.Keep
import json.Json
import json.JsonClass
import versioning.Version

@JsonClass(generateAdapter = true)
@Keep
data class BikeInfo(
        @Json(name = "softwareVersion") val softwareVersion: Version
)
