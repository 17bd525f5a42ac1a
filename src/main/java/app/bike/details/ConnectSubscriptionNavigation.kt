/*
 * Launches SubscriptionActivity with Args holding null and SubscriptionMode.CONNECT under the
 * "args" extra. The owner's binding supplies the context that starts it, while AppHolder.context
 * only names the target.
 */
package app.bike.details

import android.content.Intent
import app.core2.AppHolder
import subscriptionmode.SubscriptionMode
import app.ui.widgets.StatefulView
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import ui.view.getRootContext

class ConnectSubscriptionNavigation(private val owner: StatefulView) : Function0<Unit> {
    override fun invoke() {
        val context = owner.binding.getRootContext()
        val parcel = SubscriptionActivity.Args(null, SubscriptionMode.CONNECT)
        val intent = Intent(AppHolder.context, SubscriptionActivity::class.java)
        intent.putExtra("args", parcel)
        context.startActivity(intent)
    }
}
