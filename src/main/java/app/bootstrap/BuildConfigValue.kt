/*
 * Computes the values behind BuildVariant's lazies, selected by a fixed index:
 * environment-dependent strings, decoded text and two flags derived from BuildInfo. Each
 * BuildVariant lazy wraps one instance, so each value is computed on first read and reflects the
 * environment at that moment.
 */
package app.bootstrap

import app.core.AppContext
import app.startup.EnvironmentManager
import app.util.decode
import bike.cowboy.api.Environment

/**
 * Any index other than 0 to 4, including 5 and negatives, falls to the else branch.
 */
class BuildConfigValue(val variant: BuildVariant, val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> if (EnvironmentManager.currentEnvironment == Environment.STAGING) "<staging-service-id>" else "<production-service-id>"
            1 -> {
                val context = AppContext.context()
                return decode(context.getString(if (EnvironmentManager.currentEnvironment == Environment.STAGING) 2131952921 else 2131952920))
            }
            2 -> {
                with(variant.buildInfo) {
                    val isStagingPlayStore = isPlayStoreBuild && isInternalBuild
                    // With BuildInfo's fixed flags, isDevPlayStore and isDevBuild are false, so
                    // this yields !false && (false || true) = true.
                    !isDevPlayStore && (isStagingPlayStore || !isDevBuild)
                }
            }
            3 -> {
                with(variant.buildInfo) {
                    // All three flags are false in BuildInfo, so this yields false.
                    isDevPlayStore or isInternalBuild or isDebugBuild
                }
            }
            // Intercom's API key, which the first commit holds back: placeholders in its format
            // (android_sdk-, 52 characters at least), as Intercom.initialize checks it.
            4 -> if (EnvironmentManager.currentEnvironment == Environment.STAGING) "android_sdk-staging-app-id-placeholder-0000000000000" else "android_sdk-production-app-id-placeholder-0000000000"
            else -> {
                return decode(when (EnvironmentManager.currentEnvironment) {
                    Environment.STAGING -> "aHR0cHM6Ly93ZWItYXBpLXN0YWdpbmcuY293Ym95LmJpa2Uvd2ViaG9va3Mvc3RyYXZhL2F1dGg="
                    else -> "aHR0cHM6Ly93ZWItYXBpLmNvd2JveS5iaWtlL3dlYmhvb2tzL3N0cmF2YS9hdXRo"
                })
            }
        }
    }
}
