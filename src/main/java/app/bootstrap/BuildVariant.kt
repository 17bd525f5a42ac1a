/*
 * Exposes each build setting as a Kotlin lazy over a BuildConfigValue index or SecretProvider, so
 * each value is computed once on first read and then cached.
 */
package app.bootstrap

class BuildVariant(val buildInfo: BuildInfo) {
    val isCrashReportingEnabled = lazy(BuildConfigValue(this, 2))
    val serverKey = lazy(BuildConfigValue(this, 0))
    val appId = lazy(BuildConfigValue(this, 4))
    val decodedEnvironmentValue = lazy(BuildConfigValue(this, 5))
    val decodedResourceValue = lazy(BuildConfigValue(this, 1))
    val isNonReleaseBuild = lazy(BuildConfigValue(this, 3))
    val appCenterSecret = lazy(SecretProvider.instance)
}
