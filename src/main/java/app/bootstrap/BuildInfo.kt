/*
 * Describes the installed build: version code and git metadata from bundled build properties,
 * build-type and flavor flags fixed as string comparisons, and the package's version name.
 * Properties and version name are read in the constructor, so constructing it does I/O and can
 * throw. buildVersionName combines these into a display string whose form depends on flavor and
 * build type.
 */
package app.bootstrap

import android.content.Context
import android.content.pm.PackageManager
import app.config.BuildProperties

class BuildInfo(val context: Context) {

    // Build properties, loaded on first use
    val configLazy = lazy { BuildProperties.load(context) }
    val config get() = configLazy.value

    // Read these at startup
    val versionCode: Int = Integer.parseInt(config.get("versionCode"))
    val gitTag = config.get("gitTag")
    val gitSha = config.get("gitSha")
    val gitBranch = config.get("gitBranch")
    val buildHour = config.get("buildHour")
    val buildDate = config.get("buildDate")

    // Build type, fixed at build time
    val isDebugBuild = "release".equals("debug", ignoreCase = false)
    val isInternalBuild = "release".equals("internal", ignoreCase = false)
    val isPreviewBuild = "release".equals("preview", ignoreCase = false)
    val isReleaseBuild = "release".equals("release", ignoreCase = false)

    // Get the version name from the installed package
    val versionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0)!!.versionName!!
    } catch (e: PackageManager.NameNotFoundException) {
        // A missing package surfaces as IllegalStateException without the original cause.
        throw IllegalStateException()
    }

    // Flavor, fixed at build time
    val isDevPlayStore = "playStore".equals("dev", ignoreCase = false)
    val isPlayStoreBuild = "playStore".equals("playStore", ignoreCase = false)
    val isAppCenterBuild = "playStore".equals("appCenter", ignoreCase = false)

    val isDevBuild = isDevPlayStore

    fun buildVersionName(withDetails: Boolean): String {
        val versionCodeSuffix = if (withDetails) " ($versionCode) " else ""
        val variantSuffix = if (withDetails) "playStore_release" else ""
        val branchSuffix = if (withDetails) " branch:$gitBranch" else ""
        // This build takes the first branch: versionName 3.0 and code 300 give "3.0 (300) " with
        // details and "3.0" without.
        return if ((isPlayStoreBuild || isAppCenterBuild) && isReleaseBuild) {
            versionName + versionCodeSuffix
        } else if (!isPlayStoreBuild && !isAppCenterBuild) {
            // Builds from neither store use the git tag, e.g. tag 1.2 on branch feature/new_ui
            // without details gives 1.2+dev.new-ui.
            var name: String? = gitTag
            if (withDetails) {
                name = name + versionCodeSuffix + variantSuffix + branchSuffix
            } else if (!gitBranch.equals("HEAD", ignoreCase = false)) {
                // Dev builds carry the last segment of the branch name, made safe for a version string
                name = (name + "+dev." + gitBranch!!.substringAfterLast("/"))
                    .replace("_", "-")
                    .replace("(", "-")
                    .replace(")", "-")
                    .replace(" ", "-")
            }
            // Without details on branch HEAD, name is still gitTag, so a null tag throws here.
            name!!
        } else {
            gitTag + versionCodeSuffix
        }
    }

    companion object
}
