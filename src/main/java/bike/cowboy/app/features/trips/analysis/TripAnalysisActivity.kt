/*
 * Hosts the trip analysis screen: it reads the trip from its launch arguments, passes it to a new
 * TripAnalysisFragment, sets up a cross-style toolbar and swaps the fragment into the container.
 * The status bar icon style follows the current night mode.
 */
package bike.cowboy.app.features.trips.analysis

import android.os.Bundle
import app.autounlock.HelpActivity
import bike.cowboy.app.databinding.TripAnalysisActivityBinding
import app.fragment.ParcelableArgs
import io.sentry.android.core.internal.util.ActivityHelpers
import io.sentry.util.ContextHelpers
import io.sentry.util.FragmentHelpers
import kotlinx.parcelize.Parcelize
import app.navigation2.HomeButtonStyle
import app.navigation2.ToolbarController
import app.trip.Trip2
import app.trips.analysis.TripAnalysisArgsProvider
import extensions.putArgs

class TripAnalysisActivity : HelpActivity() {

    /**
     * The first access inflates the layout and installs it as the content view, so the toolbar
     * setup in onCreate is what puts the layout on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TripAnalysisActivityBinding.inflate(layoutInflater).also { ActivityHelpers.setContentBinding(this, it) }
    }
    private val args by lazy(TripAnalysisArgsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dark status bar icons are used in day mode and light ones in night mode.
        ActivityHelpers.setLightStatusBars(this, !ContextHelpers.isNightMode(this))

        val tripAnalysisFragment = TripAnalysisFragment()
        // The trip is attached as arguments before the fragment is added, so it is available when
        // the fragment reads it.
        tripAnalysisFragment.putArgs(TripAnalysisFragment.Args(args.trip))

        // Initialize the toolbar
        ToolbarController(
            binding.toolbar,
            HomeButtonStyle.CROSS,
            "",
            this
        ).setNavigationIcon(2131231055)

        // Apply the fragment
        FragmentHelpers.replaceFragment(
            supportFragmentManager,
            containerIdRes = binding.fragmentContainer.id,
            fragment = tripAnalysisFragment,
            addToBackStack = false,
            tag = null
        )
    }

    /**
     * Parcelable holder for the trip to be analysed.
     */
    @Parcelize
    data class Args(val trip: Trip2) : ParcelableArgs
}
