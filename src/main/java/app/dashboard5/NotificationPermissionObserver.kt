/*
 * Shows an error snickers for one notification channel when enabledState carries true and removes
 * it when it carries false. Each time the fragment resumes, the observer rebinds the view model's
 * check for that channel, driven by the theft-alerts setting stream. enabledState is observed on
 * the fragment's view lifecycle. Tapping the snickers requests POST_NOTIFICATIONS on API 33 and
 * above, or opens the channel's system notification settings on older versions. The fragment is
 * held weakly, and requireReferent is called each time it is needed.
 */
package app.dashboard5

import bike.cowboy.app.R
import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core2.AppHolder
import app.settings.TheftAlertsToggle
import app.beldeno.SnickersFactory
import app.beldeno.SnickersPresenter
import bike.cowboy.business.settings.BikeSettingsManager
import bike.cowboy.coreui.State
import callbacks.PermissionResultCallback
import datastore.requireReferent
import java.lang.ref.WeakReference
import livedata.observeState as observeWith
import app.state.StateObserver
import permissions.SinglePermissionContract

class NotificationPermissionObserver(
    val context: WeakReference<Fragment>,
    val viewModel: PermissionViewModel,
    val snickersInstanciator: SnickersPresenter,
    val channelId: String
) : LifecycleObserver {

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment reaches STARTED. This means the observer has to be created early in the
     * fragment's life.
     */
    val permissionLauncher = context.requireReferent()
        .registerForActivityResult(SinglePermissionContract(), PermissionResultCallback(this, 29))

    init {
        context.requireReferent()
            .lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Runs on every resume, so returning from the system settings screen rebinds
                    // and rechecks the channel.
                    viewModel.bindChannel(channelId, BikeSettingsManager.listenIsEnabled(TheftAlertsToggle))
                }
            })

        // A fragment is observed through its view lifecycle
        var owner: LifecycleOwner = context.requireReferent()
        val observers = arrayOf<StateObserver>()
        if (owner is Fragment) {
            // viewLifecycleOwner throws while the fragment has no view, so this constructor must
            // run once the view exists.
            owner = owner.viewLifecycleOwner
        }
        viewModel.enabledState.observeWith(owner) { state: State<Boolean> ->
            observers.forEach { observer -> observer.onStateChanged(state) }
            // States without data leave the snickers as it is.
            state.tryGetData()?.let { isEnabled ->
                if (isEnabled) showDisabledSnickers()
                else hideDisabledSnickers()
            }
        }
    }

    private fun showDisabledSnickers() {
        // A detached fragment has no context, so no snickers is shown.
        val fragmentContext = context.requireReferent().context ?: return
        // The snickers text comes from the application context, while the settings intent below is
        // started from the fragment's context.
        val appContext = AppHolder.context

        // This key must match the one hideDisabledSnickers removes.
        SnickersFactory.createError(
            appContext,
            appContext.getString(R.string.notifications_off_title),
            "snickers_notifications_disabled",
            -1L,
            false,
        ) {
            it.onClick = {
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val intent = Intent()
                    intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppHolder.context.packageName)
                    fragmentContext.startActivity(intent)
                }
            }
        }.also { snickersInstanciator.show(it) }
    }

    private fun hideDisabledSnickers() {
        // Uses the same key as showDisabledSnickers.
        snickersInstanciator.removeSnickers("snickers_notifications_disabled")
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
