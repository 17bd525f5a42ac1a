/*
 * Chooses which screen to open from the ride status. A value of exactly "locked" opens the connect
 * subscription screen with Args under "args"; any other value opens FendeTroActivity with no
 * extras. Both paths start from the lock section's root context.
 */
package app.bike.details

import android.content.Intent
import app.core2.AppHolder
import app.integrations.ConnectedRideStatus
import subscriptionmode.SubscriptionMode
import bike.cowboy.app.features.safety.FendeTroActivity
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import ui.view.getRootContext

class SafetyNavigation(
    private val state: ConnectedRideStatus,
    private val host: BikeLockSection
) : Function0<Unit> {
    override fun invoke() {
        // The comparison is exact and case-sensitive.
        val isLocked = state.value == "locked"
        if (isLocked) {
            val context = host.binding.getRootContext()
            val parcel = SubscriptionActivity.Args(null, SubscriptionMode.CONNECT)
            val connectIntent = Intent(AppHolder.context, SubscriptionActivity::class.java)
            connectIntent.putExtra("args", parcel)
            context.startActivity(connectIntent)
        } else {
            host.binding.getRootContext().startActivity(Intent(AppHolder.context, FendeTroActivity::class.java))
        }
    }
}
