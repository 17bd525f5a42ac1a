/*
 * When invoked, returns the DalmeRoActivity.Args stored under the "args" parcelable extra of the
 * activity's intent.
 */
package dalmero

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.theft_alerts.DalmeRoActivity

class TheftAlertArgsProvider(private val activity: Activity) : () -> DalmeRoActivity.Args {

    /**
     * A missing intent or extra gives null, and the cast to the non-null type then throws.
     */
    override fun invoke(): DalmeRoActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as DalmeRoActivity.Args

}
