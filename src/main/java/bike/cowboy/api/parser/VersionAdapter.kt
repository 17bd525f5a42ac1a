/*
 * Converts a semver Version to and from strings, dropping a leading "v": "v1.2.3" parses as
 * "1.2.3".
 */
package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import semver.Version

class VersionAdapter {
    @FromJson
    fun fromJson(version: String): Version {
        return Version(version.removePrefix("v"))
    }

    @ToJson
    fun toJson(version: Version): String {
        return version.value
    }
}
