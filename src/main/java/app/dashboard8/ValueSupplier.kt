/*
 * Computes a lazily requested value chosen by kind: the shared decoded dashboard stream, an HTTP
 * user agent string, or a registry lookup of the default key.
 */
package app.dashboard8

import app.keys.Keys
import app.registry.ComponentRegistry
import app.resolution.Resolved
import app.text.isBlankOrEmpty
import app.useragent.UserAgentInfo

class ValueSupplier(val source: Any?, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            // share() multicasts one upstream subscription to every subscriber while any remain.
            0 -> {
                (source as DashboardSourceBase).request
                    .observe()
                    .map(DashboardMapper.decode)
                    .share()

            }

            1 -> {
                // Uses the platform http.agent property when it holds usable text, otherwise
                // builds one from device details.
                val cached = System.getProperty("http.agent")
                val userAgent = source as UserAgentInfo
                val sanitized: String

                if (cached == null) {
                    // A missing property becomes empty so the fallback below runs.
                    sanitized = ""
                }
                else {
                    // Keeps tabs and printable ASCII characters only
                    val filteredText = cached.filterTo(StringBuilder()) { 9.toChar() == it ||
                            (' '.code <= it.code && it.code < 127) }
                    sanitized = filteredText.toString()
                }

                // Also covers a property made only of characters the filter removed.
                if (sanitized.isBlankOrEmpty()) {
                    val deviceInfo = userAgent.deviceInfo
                    val osVersion = deviceInfo.osVersion()
                    val model = deviceInfo.model()
                    val buildId = deviceInfo.buildId()
                    // Produces a fixed name, a slash and the version, then Android version, model
                    // and build id in parentheses.
                    buildString {
                        append("Datadog")
                        append('/')
                        append(userAgent.version)
                        append(" (Linux; U; Android ")
                        append(osVersion)
                        append("; ")
                        append(model)
                        append(" Build/")
                        append(buildId)
                        append(")")
                    }
                }
                else {
                    sanitized
                }
            }

            else -> {
                val registry = source as ComponentRegistry
                // Throws ClassCastException if the default key does not resolve to a Resolved.
                val resolved = registry.resolve(Keys.defaultKey) as Resolved
                resolved.value
            }
        }
    }
}
