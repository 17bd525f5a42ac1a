/*
 * Reads the launch arguments from the intent extra "args" and casts them to
 * TripAnalysisActivity.Args. A missing intent or extra makes that cast throw.
 */
package app.trips.analysis

import android.app.Activity
import bike.cowboy.app.features.trips.analysis.TripAnalysisActivity
import app.fragment.ParcelableArgs

internal class TripAnalysisArgsProvider(private val activity: Activity) : () -> TripAnalysisActivity.Args {
    override fun invoke(): TripAnalysisActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as TripAnalysisActivity.Args
}
