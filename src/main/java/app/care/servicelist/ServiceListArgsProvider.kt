/*
 * Each call reads the Parcelable "args" extra from the activity's current intent and casts it to
 * ServiceListActivity.Args.
 */
package app.care.servicelist

import android.app.Activity
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.services.ServiceListActivity

class ServiceListArgsProvider(val activity: Activity) :
    () -> ServiceListActivity.Args {
    override fun invoke(): ServiceListActivity.Args =
        activity.intent?.getParcelableExtra<ParcelableArgs>("args") as ServiceListActivity.Args
}
