/*
 * Function object that opens the activation screen from a subscription fragment. It combines the
 * mode from the fragment's args with the activation code from the hosting activity, and always
 * starts with isActivated set to false. Nothing happens when the activity is not a
 * SubscriptionHost.
 */
package bike.cowboy.app.features.subscriptions

import android.content.Intent
import app.core2.AppHolder
import app.subscriptions.ui.SubscriptionHost
import bike.cowboy.app.features.subscriptions.activation.ActivationActivity

class ActivationLauncher(private val fragment: SubscriptionFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        if (activity is SubscriptionHost) {
            val mode = fragment.args.mode
            val hostActivity = activity as SubscriptionActivity
            val initialArgs = ActivationActivity.Args(
                activationCode = hostActivity.args.activationCode,
                mode = mode,
                isActivated = false
            )
            // The intent is built from the application context but started from the host activity.
            // Args travel under the "args" key.
            val intent = Intent(AppHolder.context, ActivationActivity::class.java)
            intent.putExtra("args", initialArgs)
            hostActivity.startActivity(intent)
        }
    }
}
