/*
 * Reads the screen arguments from the activity intent's "args" extra; a missing intent or extra,
 * or an extra of another type, makes the cast throw.
 */
package tripdetails

import android.app.Activity
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import app.fragment.ParcelableArgs as ScreenArgs

class TripDetailsArgsLoader(private val activity: Activity) : () -> TripDetailsActivity.Args {

    override fun invoke(): TripDetailsActivity.Args {
        @Suppress("DEPRECATION")
        return activity.intent?.getParcelableExtra<ScreenArgs>("args") as TripDetailsActivity.Args
    }
}
