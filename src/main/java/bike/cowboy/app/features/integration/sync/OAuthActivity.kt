/*
 * Runs an OAuth round trip. When launched with Args, it shows a loading animation and opens the
 * URL in a Custom Tab. When ResultArgs arrive, at creation or through onNewIntent, it returns the
 * code as code_extra with RESULT_OK and finishes. The paused flag closes the screen if the user
 * comes back without a result.
 */
package bike.cowboy.app.features.integration.sync

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import app.autounlock.HelpActivity
import app.fragment.ParcelableArgs
import app.ui.binding.ActivityContainerBinding
import io.sentry.android.core.internal.util.ActivityHelpers
import extensions.getDeepLinkParcelableArgs
import kotlinx.parcelize.Parcelize

class OAuthActivity : HelpActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityContainerBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) } }

    private var paused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.animationView.visibility = View.VISIBLE
        // Other or missing args match no branch and leave the animation showing.
        when (val args = getDeepLinkParcelableArgs<ParcelableArgs?>()) {
            is Args -> CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(args.url))
            is OAuthActivity.ResultArgs -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("code_extra", args.code))
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reads the extra under the key "args", and only ResultArgs are acted on.
        when (val args = intent?.getParcelableExtra<ParcelableArgs>("args")) {
            is ResultArgs -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("code_extra", args.code))
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Set once the Custom Tab covers this activity.
        paused = true
    }

    /**
     * Android calls onNewIntent before onResume, so a result that arrives that way is set before
     * this finish runs.
     */
    override fun onResume() {
        super.onResume()
        // Coming back after leaving for the browser closes this screen
        if (paused) {
            finish()
        }
    }

    @Parcelize
    data class Args(val url: String) : ParcelableArgs

    @Parcelize
    data class ResultArgs(val code: String) : ParcelableArgs

    companion object
}
