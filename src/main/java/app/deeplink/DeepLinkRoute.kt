/*
 * Routes general app deep links by their first path segment, with any "?" suffix cut off. The
 * targets are the account, Strava integration, advanced settings, privacy and crash-detection
 * screens, and the default is the home screen with the task cleared. The fallback is an AuthRoute
 * unless the URI has a "code" query parameter, in which case there is none. The same parameter
 * decides whether "strava" completes OAuth or opens the integration screen.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import app.core2.AppHolder
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.home.HomeActivity.Args.Section
import bike.cowboy.app.features.integration.sync.IntegrationActivity
import bike.cowboy.app.features.integration.sync.OAuthActivity
import bike.cowboy.app.features.integration.sync.Strava
import bike.cowboy.app.features.profile.PrivacyActivity
import bike.cowboy.app.features.profile.ProfileActivity
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.app.features.settings.advanced.AdvancedSettingsActivity
import deeplinking.DeepLink

class DeepLinkRoute(
    val resources: List<String>,
    val uri: Uri
) : DeepLink() {

    /**
     * This is computed once from the URI at construction, so the fallback never changes
     * afterwards.
     */
    private val authRoute = if (uri.getQueryParameter("code") != null) null else AuthRoute()

    override val fallback: DeepLink? get() = authRoute

    override fun toIntent(): Intent {
        // For example, a segment "strava?code=x" gives "strava". split always returns at least one
        // element, so the result is null only when there are no segments, and that case reaches
        // the default branch.
        val route = resources.firstOrNull()?.let { part ->
            part.split("?", limit = 0).firstOrNull()
        }
        return when (route) {
            "account" -> {
                Intent(AppHolder.context, ProfileActivity::class.java)
            }

            "strava" -> {
                if (uri.getQueryParameter("code") != null) {
                    // The !! holds because the check above reads the same parameter from the same
                    // URI.
                    val code = uri.getQueryParameter("code")!!
                    val args = OAuthActivity.ResultArgs(code)
                    Intent(AppHolder.context, OAuthActivity::class.java).putExtra("args", args)
                } else {
                    val args = IntegrationActivity.Args(Strava)
                    Intent(AppHolder.context, IntegrationActivity::class.java).putExtra("args", args)
                }
            }

            "advanced" -> {
                Intent(AppHolder.context, AdvancedSettingsActivity::class.java)
            }

            "privacy" -> {
                Intent(AppHolder.context, PrivacyActivity::class.java)

            }

            "crash-detection" -> {
                Intent(AppHolder.context, FendeTroActivity::class.java)
            }

            else -> {
                // Together, these flags start a new task and clear the existing one, so Back
                // cannot return to earlier screens.
                val args = HomeActivity.Args(Section.EnabledSection())
                Intent(AppHolder.context, HomeActivity::class.java)
                    .putExtra("args", args)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }
}
