/*
 * Reads the integration screen's arguments from the launching intent's "args" extra and casts them
 * to that screen's Args type.
 */
package app.integration

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.integration.sync.IntegrationActivity

class IntentArgsProvider(private val activity: Activity) : () -> IntegrationActivity.Args
{
    override fun invoke(): IntegrationActivity.Args
    {
        return activity.intent?.getParcelableExtra<ParcelableArgs>("args") as IntegrationActivity.Args
    }
}
