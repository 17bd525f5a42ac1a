/*
 * On each call, reads the "args" parcelable extra from the activity's intent and casts it to
 * ServiceRequestActivity.Args; a missing intent or extra fails that cast.
 */
package app.care.servicerequest

import android.app.Activity
import bike.cowboy.app.features.care.service.service_requests.ServiceRequestActivity
import app.fragment.ParcelableArgs

/**
 * IntentArgsProvider extracts the Args from the Activity's Intent.
 */
class IntentArgsProvider(
    private val activity: Activity
) : () -> ServiceRequestActivity.Args {
    override fun invoke(): ServiceRequestActivity.Args {
        val args: ParcelableArgs? = activity.intent?.getParcelableExtra("args")
        return args as ServiceRequestActivity.Args
    }
}
