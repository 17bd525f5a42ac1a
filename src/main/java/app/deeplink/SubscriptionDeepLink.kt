/*
 * Maps a subscription keyword from a link to the subscription screen for the matching
 * SubscriptionMode, with the home rides section as the fallback route. A known keyword produces a
 * SubscriptionActivity intent carrying Args(null, mode) under "args".
 */
package app.deeplink

import android.content.Intent
import android.os.Parcelable
import app.core2.AppHolder
import subscriptionmode.SubscriptionMode
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import deeplinking.DeepLink

class SubscriptionDeepLink(
    private val subscription: String
) : DeepLink() {

    private val homeArgs = HomeSectionRoute(HomeActivity.Args.Section.RidesSection())

    override val fallback: DeepLink?
        get() = homeArgs

    override fun toIntent(): Intent {
        val handler = when (subscription) {
            "easy-rider" -> SubscriptionMode.EASY_RIDER
            "cowboy-connect" -> SubscriptionMode.CONNECT
            "cowboy-care" -> SubscriptionMode.CARE
            "theft-insurance" -> SubscriptionMode.THEFT
            "warranty-extension" -> SubscriptionMode.WARRANTY_EXTENSION
            else -> null
        }

        // An unknown keyword yields a home intent with a null "args" extra. CLEAR_TASK together
        // with NEW_TASK clears the existing task and starts home as its new root.
        if (handler == null) {
            return Intent(AppHolder.context, HomeActivity::class.java).apply {
                putExtra("args", null as Parcelable?)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        val args = SubscriptionActivity.Args(null, handler)
        return Intent(AppHolder.context, SubscriptionActivity::class.java).apply {
            putExtra("args", args)
        }
    }
}
