package app.bikesetup

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.onboarding.setup.bikealreadyactivated.BikeAlreadyActivatedActivity

class ActivityArgsProvider(
    private val activity: Activity
) : () -> BikeAlreadyActivatedActivity.Args {
    /**
     * Throws if the intent is null or holds no Args extra under "args".
     */
    override fun invoke() = activity.intent?.getParcelableExtra<ParcelableArgs>(
        "args"
    ) as BikeAlreadyActivatedActivity.Args
}
