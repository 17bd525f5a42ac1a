/*
 * A shortcut entry activity that opens HomeActivity in a fresh task and then locks or unlocks the
 * bike. With the extra_should_unlock extra, it applies exactly that state. Without the extra, it
 * takes the first connection state passing the unlocked filter and requests the opposite. Either
 * result becomes LiveData observed against this activity's lifecycle.
 */
package bike.cowboy.app.features.home

import app.model.TrackRegistry
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import app.core2.AppHolder
import app.autounlock.HelpActivity
import app.dashboard5.ActivityFinishHandler
import io.reactivex.rxjava3.core.Single
import app.cybenia.ConnectionStatusFilter
import app.cybenia.PairingViewModel
import logging.Logger2 as Logger
import app.dashboard2.ObserverAdapter

class ToggleLockActivity : HelpActivity() {

    val viewModel: PairingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every release except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val intent = Intent(AppHolder.context, HomeActivity::class.java)
        intent.putExtra("args", null as Parcelable?)
        // NEW_TASK is needed when starting from an application context. CLEAR_TASK drops the
        // existing task so HomeActivity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)


        val hasExtra = getIntent().hasExtra("extra_should_unlock")
        if (hasExtra) {
            val shouldUnlock = getIntent().getBooleanExtra("extra_should_unlock", false)

            Logger.log(
                "Shortcut auto unlock: " + shouldUnlock,
                "Auto Unlock",
            )
            if (shouldUnlock) {
                // Only unlocks are tracked, once for each registered listener.
                for (listener in TrackRegistry.listeners) {
                    listener.track("action.bike.unlock", "method" to "shortcut")
                }
            }
            viewModel.toggle(shouldUnlock)
                .observe(this, ObserverAdapter(ActivityFinishHandler(this), 7))
        } else {
            // firstOrError emits the first state passing the filter, mapped to a Boolean, or fails
            // if the stream ends before one arrives.
            val single: Single<Boolean> = viewModel.repository.observeDistinctStates()
                .filter(ConnectionStatusFilter.unlocked)
                .map(ConnectionStatusFilter.unlocked)
                .firstOrError()
            // An unlocked bike is locked and a locked one unlocked.
            val toggle = single.flatMap { unlocked -> viewModel.repository.toggleLock(!unlocked) }
            // singleToLiveData is a member extension, so it is called inside viewModel's scope.
            with(viewModel) { toggle.singleToLiveData() }
                .observe(this, ObserverAdapter(ActivityFinishHandler(this), 7))

            Logger.log(
                "Shortcut auto toggle",
                "Auto Unlock",
            )
        }
    }
}
