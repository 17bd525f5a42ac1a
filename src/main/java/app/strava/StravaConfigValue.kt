/*
 * Supplies the Strava client id (kind 0) or redirect URI (any other kind) from the build variant,
 * as function values suited to lazy.
 */
package app.strava

import app.bootstrap.BuildVariant
import app.core2.AppHolder
import kotlin.jvm.internal.Lambda

class StravaConfigValue(private val kind: Int) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return when (kind) {
            // The cast throws if the value is not a String.
            0 -> AppHolder.koin.get<BuildVariant>().decodedResourceValue.value as String
            else -> AppHolder.koin.get<BuildVariant>().decodedEnvironmentValue.value as String
        }
    }

    companion object {
        val clientId = StravaConfigValue(0)
        val redirectUri = StravaConfigValue(1)
    }
}
