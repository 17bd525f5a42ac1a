/*
 * Opens SubscriptionActivity from the app-wide context, passing Args in CONNECT mode under the
 * "args" extra, as the subscribe action of cells.
 */
package app.companion

import android.content.Intent
import app.core2.AppHolder
import subscriptionmode.SubscriptionMode
import bike.cowboy.app.features.subscriptions.SubscriptionActivity

object SubscriptionLauncher : () -> Unit {
  override fun invoke() {
    AppHolder.context.startActivity(Intent(AppHolder.context, SubscriptionActivity::class.java).apply {
      putExtra("args", SubscriptionActivity.Args(null, SubscriptionMode.CONNECT))

    })
  }

}
