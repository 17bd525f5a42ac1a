/*
 * Fragment screen for a sync integration that shows a header for the health service passed in its
 * arguments. The arguments flow from the bundle through ArgsProvider into args, then through
 * SyncServiceFactory into syncService. Both are lazy, so they resolve on first use in
 * onViewCreated. The view binding is built from the inflated layout by BindingFunction.
 */
package app.strava.sync

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.crash.ui.ClickListener
import app.fragment.ParcelableArgs
import app.integration.IntegrationHeaderBinder
import app.lambda2.DispatchingLambda
import app.strava.sync.StravaSyncFragment as StravaFragment
import app.ui.binding.MainBinding
import viewbinding.viewBinding
import bike.cowboy.app.R
import bike.cowboy.app.features.integration.sync.GoogleFit
import bike.cowboy.app.features.integration.sync.IntegrationLabel
import kotlinx.parcelize.Parcelize
import ui.view.BarType
import ui.view.InsetMode
import ui.view.applySystemBarInsets

class StravaSyncFragment : Fragment(R.layout.fragment_integration_sync_asset) {

    @Parcelize
    data class Args(val healthService: GoogleFit) : ParcelableArgs
    class Placeholder
    val binding: MainBinding by viewBinding(BindingFunction)

    init {
        Placeholder()
    }

    /**
     * Resolved on first access; the first read throws unless the arguments hold an Args under
     * "args".
     */
    val args: StravaFragment.Args by lazy(ArgsProvider(this))
    /**
     * Built from args, so the first read of syncService also forces args.
     */
    val syncService: IntegrationLabel  by lazy(SyncServiceFactory(this))

    // Created eagerly as a lazy holder but never read.
    private val viewModel: Any? by lazy(DispatchingLambda<Any?>(this, 26))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header binding needs the activity, so it can run only while the fragment is
        // attached.
        IntegrationHeaderBinder(requireActivity(), binding)
            .bind( syncService )

        with(binding) {
            stateButton.setOnClickListener(ClickListener(1))
            // The button's margin takes the navigation bar inset so the button stays clear of that
            // bar.
            stateButton.applySystemBarInsets(BarType.NAVIGATION_BAR, InsetMode.MARGIN)
        }
    }
}
