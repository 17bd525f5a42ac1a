/*
 * When invoked, opens the subscription screen in care mode. It sends SubscriptionActivity.Args
 * with a null first value and SubscriptionMode.CARE under the "args" extra, started from the
 * owner's root context.
 */
package app.bike.details

import android.content.Intent
import app.core2.AppHolder
import subscriptionmode.SubscriptionMode
import app.ui.widgets.StatefulView
import bike.cowboy.app.features.subscriptions.SubscriptionActivity
import ui.view.getRootContext

class CareSubscriptionNavigation(private val owner: StatefulView) : Function0<Unit> {
    override fun invoke() {
        val context = owner.binding.getRootContext()
        val parcel = SubscriptionActivity.Args(null, SubscriptionMode.CARE)
        val intent = Intent(AppHolder.context, SubscriptionActivity::class.java)
        intent.putExtra("args", parcel)
        context.startActivity(intent)
    }
}
