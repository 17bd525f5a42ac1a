/*
 * Receives AppCenter Distribute callbacks. An available release is logged with its short and full
 * version before false is returned, and a check that finds no release logs that instead.
 */
package app.updates

import android.app.Activity
import com.microsoft.appcenter.distribute.DistributeListener
import com.microsoft.appcenter.distribute.ReleaseDetails
import logging.Logger2

/** Logs what AppCenter finds and leaves the update dialog to AppCenter. */
class AppUpdateListener : DistributeListener {
    override fun onReleaseAvailable(activity: Activity, releaseDetails: ReleaseDetails): Boolean {
        Logger2.info("Release ${releaseDetails.shortVersion} (${releaseDetails.version}) available", "AppCenter")
        return false
    }

    override fun onNoReleaseAvailable(activity: Activity) = Logger2.info("No release available", "AppCenter")
}
