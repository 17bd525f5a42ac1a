/*
 * Supplies the confirmation activity's Args on demand by reading the "args" parcelable extra from
 * the activity's intent each time it is invoked.
 */
package care.confirmation.ui

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.confirmation.ServiceRequestConfirmationActivity

class ArgsFromIntent(private val activity: Activity) :
    () -> ServiceRequestConfirmationActivity.Args {
    /**
     * A missing intent or extra makes the cast of null to the non-null Args type throw.
     */
    override fun invoke(): ServiceRequestConfirmationActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as ServiceRequestConfirmationActivity.Args
}
