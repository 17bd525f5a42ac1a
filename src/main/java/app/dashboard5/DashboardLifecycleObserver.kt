/*
 * Applies a place section's optional destination to the dashboard once the owner is created,
 * deferring each update to the fragment's next resume.
 */
package app.dashboard5

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.util.coordinatesToLatLng
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.home.HomeActivity

internal class DashboardLifecycleObserver(
    private val args: HomeActivity.Args.Section.PlaceSection,
    private val fragment: DashboardFragment
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // A null coordinate, or one that does not convert to a LatLng, skips this step; the text
        // below is still handled on its own.
        args.coordinates?.coordinatesToLatLng()?.let {
            io.sentry.util.FragmentHelpers.runOnNextResume({
                fragment.setDestinationInternal(it)
            }, fragment)
        }
        args.text?.let {
            io.sentry.util.FragmentHelpers.runOnNextResume({
                fragment.setDestinationTextInternal(it)
            }, fragment)
        }
    }

}
