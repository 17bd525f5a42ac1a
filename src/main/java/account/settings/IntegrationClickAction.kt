/*
 * Opens the screen behind the Strava integration row. A ConnectedRideStatus whose value is
 * "locked" leads to SubscriptionActivity in CONNECT mode, and any other value leads to
 * IntegrationActivity for Strava. Both intents carry their Args under the "args" extra and start
 * from the binding's root context.
 */
package account.settings

import android.content.Intent
import app.core2.AppHolder
import app.integrations.ConnectedRideStatus
import subscriptionmode.SubscriptionMode
import bike.cowboy.app.features.integration.sync.IntegrationActivity
import bike.cowboy.app.features.integration.sync.Strava
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import ui.view.getRootContext

class IntegrationClickAction(
    private val integration: ConnectedRideStatus,
    private val views: SettingsViews,
) : Function0<Unit> {
    override fun invoke() {
        // Only the exact string "locked" opens the subscription screen; every other value,
        // including an empty one, opens the integration screen.
        when (integration.value == "locked") {
            true -> {
                val context = getRootContext(views.binding)
                val args = SubscriptionActivity.Args(null, SubscriptionMode.CONNECT)
                val intent = Intent(AppHolder.context, SubscriptionActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }

            else -> {
                val context = getRootContext(views.binding)
                val args = IntegrationActivity.Args(Strava)
                val intent = Intent(AppHolder.context, IntegrationActivity::class.java)
                intent.putExtra("args", args)
                context.startActivity(intent)
            }
        }
    }
}
