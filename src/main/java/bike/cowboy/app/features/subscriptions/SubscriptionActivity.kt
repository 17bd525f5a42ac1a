/*
 * Activity that hosts SubscriptionFragment in a container layout and forwards only its
 * subscription mode to it. The view binding and Args are both lazy and are first resolved inside
 * onCreate, the binding when the container id is read. The fragment receives its own Args wrapping
 * that mode.
 */
package bike.cowboy.app.features.subscriptions

import android.os.Bundle
import app.autounlock.HelpActivity
import extensions.putArgs as attachArgs
import app.fragment.ParcelableArgs
import subscriptionmode.SubscriptionMode
import app.subscriptions.ui.SubscriptionArgsProvider
import app.subscriptions.ui.SubscriptionHost
import app.ui.binding.ActivityContainerBinding as ActivitySubscriptionBinding
import com.google.android.libraries.navigation.internal.kd.A_2
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize

open class SubscriptionActivity : HelpActivity(), SubscriptionHost {


    /**
     * Parcelable launch arguments. activationCode may be null, and ActivationLauncher reads it
     * from here.
     */
    @Parcelize
    data class Args(
        val activationCode: String?,
        val mode: SubscriptionMode,
    ) : ParcelableArgs

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only be touched from the main thread,
     * as onCreate does.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        A_2.g(this, "getLayoutInflater(...)", this) as ActivitySubscriptionBinding
    }

    private val argsLazy = lazy(
        SubscriptionArgsProvider(
            activity = this
        )
    )
    private val binding: ActivitySubscriptionBinding by bindingLazy
    override val args: Args by argsLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.putParcelable("args", Args(null, SubscriptionMode.CARE))

        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            SubscriptionFragment().apply {
                // This first read of args triggers SubscriptionArgsProvider. Only the mode is
                // passed on to the fragment.
                attachArgs(SubscriptionFragment.Args(this@SubscriptionActivity.args.mode))
            },
            false,
            false,
            false,
            null,
            52
        )
    }
}
