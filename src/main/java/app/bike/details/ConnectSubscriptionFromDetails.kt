/*
 * Opens the subscription screen in connect mode from a BikeLockSection. The intent is built on
 * AppHolder.context but launched from the section binding's root context.
 */
package app.bike.details

import android.content.Intent
import app.core2.AppHolder
import subscriptionmode.SubscriptionMode
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import ui.view.getRootContext

class ConnectSubscriptionFromDetails(private val host: BikeLockSection) : Function0<Unit> {
    override fun invoke() {
        val context = host.binding.getRootContext()
        val parcel = SubscriptionActivity.Args(null, SubscriptionMode.CONNECT)
        val intent = Intent(AppHolder.context, SubscriptionActivity::class.java)
        intent.putExtra("args", parcel)
        context.startActivity(intent)
    }
}
