/*
 * Opens ProfileActivity for the settings link; DeepLink.build starts AuthRoute's intents first,
 * beneath it.
 */
package deeplink

import android.content.Intent
import app.core2.AppHolder
import app.deeplink.AuthRoute
import bike.cowboy.app.features.profile.ProfileActivity
import deeplinking.DeepLink

/**
 * The account settings screen, above the app's start.
 */
class SettingsRoute : DeepLink() {

    private val authRoute = AuthRoute()

    /**
     * One AuthRoute, made with the route and never reassigned.
     */
    override val fallback: DeepLink?
        get() = authRoute

    override fun toIntent(): Intent = Intent(AppHolder.context, ProfileActivity::class.java)
}
