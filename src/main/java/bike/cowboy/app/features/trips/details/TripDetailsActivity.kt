/*
 * Hosts a TripDetailsFragment in a single fragment container, passing on the trip id and trip read
 * from the activity's own arguments, and colors the status bar from the theme. The companion is an
 * activity result contract: callers launch the activity with Args and get back whether the trip
 * was removed, or null.
 */
package bike.cowboy.app.features.trips.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.commit
import app.core2.AppHolder
import app.fragment.ParcelableArgs
import app.autounlock.HelpActivity
import bike.cowboy.app.R
import app.ui.binding.FragmentPairBinding
import app.trip.Trip2
import extensions.putArgs
import kotlinx.parcelize.Parcelize
import tripdetails.TripDetailsArgsLoader

class TripDetailsActivity : HelpActivity() {
    /**
     * Inflated on first access, which in onCreate is the read of the container id just before the
     * fragment is added.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.fragment_pair, null, false)
            ?: throw NullPointerException("rootView")
        // The root is a FragmentContainerView and serves as both the binding root and
        // primaryFragment.
        val containerView = view as FragmentContainerView
        FragmentPairBinding(containerView, containerView).also {
            io.sentry.android.core.internal.util.ActivityHelpers.setContentBinding(this, it)
        }
    }
    private val args: Args by lazy(TripDetailsArgsLoader(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = TripDetailsFragment().also {
            it.putArgs(TripDetailsFragment.Args(args.tripId, args.trip))
        }
        supportFragmentManager.commit {
            add(binding.primaryFragment.id, fragment)
        }
        // Light status bars are requested only when the context is not in night mode.
        window.statusBarColor =
            io.sentry.util.ContextHelpers.themeColor(R.attr.colorSurfaceContainer, this)
        io.sentry.android.core.internal.util.ActivityHelpers.setLightStatusBars(this, !io.sentry.util.ContextHelpers.isNightMode(this))

    }

    @Parcelize
    data class Args(
        val tripId: Long?,
        val trip: Trip2?
    ) : ParcelableArgs

    companion object : ActivityResultContract<Any, Boolean?>() {
        override fun createIntent(context: Context, input: Any): Intent {
            // Input must be an Args or the cast throws; the intent is built from AppHolder.context
            // rather than the context given.
            return Intent(AppHolder.context, TripDetailsActivity::class.java)
                .putExtra("args", input as Args)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
            // Returns the extra_did_remove flag, or false when the extra is absent, only for
            // RESULT_OK with data; any other result or a missing intent gives null.
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getBooleanExtra("extra_did_remove", false)
            } else {
                null
            }
        }
    }
}
