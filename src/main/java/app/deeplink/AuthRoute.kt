package app.deeplink

import android.content.Intent
import app.core2.AppHolder
import bike.cowboy.app.features.splashscreen.RoutingActivity
import deeplinking.DeepLink

/**
 * The app's start, beneath a link's screen: the routing screen sends a signed-out user to sign in
 * and anyone else home.
 */
class AuthRoute : DeepLink() {

    override val fallback: DeepLink?
        get() = null

    override fun toIntent(): Intent =
        Intent(AppHolder.context, RoutingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
