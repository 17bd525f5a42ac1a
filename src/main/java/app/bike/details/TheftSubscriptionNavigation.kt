/*
 * Opens SubscriptionActivity for theft mode, passing Args with a null first value and
 * SubscriptionMode.THEFT under the "args" extra. The owner's binding root context performs the
 * launch.
 */
package app.bike.details

import android.content.Intent
import app.core2.AppHolder
import subscriptionmode.SubscriptionMode
import app.ui.widgets.StatefulView
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import ui.view.getRootContext

class TheftSubscriptionNavigation(private val owner: StatefulView) : Function0<Unit> {
    override fun invoke() {
        val context = owner.binding.getRootContext()
        val parcel = SubscriptionActivity.Args(null, SubscriptionMode.THEFT)
        val intent = Intent(AppHolder.context, SubscriptionActivity::class.java)
        intent.putExtra("args", parcel)
        context.startActivity(intent)
    }
}
