/*
 * Hosts the sync screen for one integration. It reads Args through getDeepLinkParcelableArgs,
 * picks a fragment by the sealed Integration type, gives it matching args and places it in the
 * container. Both the binding and the args resolve lazily on first use inside onCreate.
 */
package bike.cowboy.app.features.integration.sync

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.autounlock.HelpActivity
import app.fragment.ParcelableArgs
import app.ui.binding.ActivityContainerBinding
import io.sentry.android.core.internal.util.ActivityHelpers
import extensions.getDeepLinkParcelableArgs
import extensions.putArgs as setArgs
import app.strava.sync.StravaSyncFragment as GoogleFitSyncFragment
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize
import app.strava.StravaSyncFragment

class IntegrationActivity : HelpActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityContainerBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) } }

    /**
     * Thread-safe lazy; it is first read in onCreate when choosing the fragment.
     */
    private val args by lazy { getDeepLinkParcelableArgs<Args>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextHelpers.themeColor(2130968809, this)
        val fragmentManager = supportFragmentManager
        val containerId = binding.fragmentContainer.id
        // The when is exhaustive over the sealed Integration, so any new subtype needs a branch
        // here.
        val fragment: Fragment = when (args.integration) {
            is Strava -> StravaSyncFragment().also {
                // Only the Strava branch passes isFromOnboarding along.
                it.setArgs(StravaSyncFragment.Args(args.integration as Strava, args.isFromOnboarding))
            }
            is GoogleFit -> GoogleFitSyncFragment().also {
                it.setArgs(GoogleFitSyncFragment.Args(args.integration as GoogleFit))
            }
        }
        // Shows the sync screen of the chosen integration in the container
        FragmentHelpers.replaceFragment(fragmentManager, containerId, fragment, false, false, false, null, 52)
    }

    @Parcelize
    data class Args(
        val integration: Integration,
        val isFromOnboarding: Boolean = false,
    ) : ParcelableArgs {

        /**
         * Sealed so that when expressions over integrations stay exhaustive; each object subtype
         * writes and reads its own parcel form.
         */
        sealed class Integration : ParcelableArgs
    }
}
