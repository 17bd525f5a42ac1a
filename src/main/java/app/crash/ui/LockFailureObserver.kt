/*
 * Runs when the crash bottom sheet is dismissed and branches on whether the bike locked. On
 * success it reopens HomeActivity as a fresh task. Otherwise it switches to the lock-failure
 * screen with a warning icon, a call-support button and the bike's image.
 */
package app.crash.ui

import android.content.Intent
import android.os.Parcelable
import app.core2.AppHolder
import bike.cowboy.app.R
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.safety.crash.CrashActivity
import clicks.IndexedClickListener
import livedata.observeState as observeLiveData
import app.navigation.launchActivity
import app.model.TrackRegistry
import androidx.lifecycle.LiveData
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.coreui.State

class LockFailureObserver(
    val locked: Boolean,
    val activity: CrashActivity,
) : () -> Unit {
    override fun invoke() {
        if (locked) {
            val intent = Intent(AppHolder.context, HomeActivity::class.java)
            // Puts an explicit null under "args" so HomeActivity receives the key with no value.
            intent.putExtra("args", null as Parcelable?)
            // NEW_TASK together with CLEAR_TASK finishes the existing task, this crash screen
            // included, so Back cannot return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            launchActivity(intent, activity)
        } else {
            with(TrackRegistry) {
                setTrack(activity, "screenview.bike_crash.failed_to_lock")
            }
            // Switches the screen to its LOCK state before the icon, button and image are set up.
            activity.setScreenState(ScreenState.LOCK)
            with(activity.binding.stateImageView) {
                setImageResource(R.drawable.ic_warning)
                // Tints the warning icon with colorOnSurfaceVariant, resolved against the
                // activity's theme.
                setColorFilter(io.sentry.util.ContextHelpers.themeColor(R.attr.colorOnSurfaceVariant, activity))
            }
            with(activity.binding.actionButton) {
                text = activity.getString(R.string.lock_failure_call_support)
                setOnClickListener(IndexedClickListener(activity, 9))
            }
            // Bike status from the reset view model feeds BikeImageObserver, which loads the bike
            // picture into the lock image view.
            observeLiveData(
                activity.resetViewModel.statusData as LiveData<State<BikeRenderer>>,
                activity,
                BikeImageObserver(emptyArray(), activity)
            )
        }
    }
}
