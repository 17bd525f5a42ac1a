package app.routing

import android.content.Intent
import android.os.Parcelable
import app.assets.AnalyticsScreen
import app.assets.AssetUrls
import app.core2.AppHolder
import livedata.LiveDataObservers as LiveDataObserver
import app.jalbevik.ui.FindMyBikeViewModel
import app.jalbevik.ui.PreferenceFlowContinuation
import account.ConnectionState
import app.state.StateObserver
import app.util.BleScanner
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.onboarding.setup.qrcode.QrCodeScannerActivity
import bike.cowboy.app.features.onboarding.welcome.WelcomeActivity
import bike.cowboy.app.features.safety.crash.CrashActivity
import bike.cowboy.app.features.splashscreen.RoutingActivity
import datastore.isTrue
import io.sentry.android.core.internal.util.ActivityHelpers
import ui.view.liveDataWithContext

/**
 * Dispatches to the initial app screen - home / qr scanner / find my bike / crash / welcome
 */
class RoutingDispatcher(val activity: RoutingActivity) : (ConnectionState) -> Unit {
    /**
     * Each call launches one destination. In every branch but find-my-bike the routing activity is
     * finished here.
     */
    override fun invoke(state: ConnectionState) {
        if (state !is ConnectionState.Connected) {
            // Any state other than Connected is treated as signed out and goes to the welcome
            // screen.
            AssetUrls.evictAssetSet(activity, AnalyticsScreen.WELCOME)
            val b = WelcomeActivity.Args(null)
            val intent = Intent(AppHolder.context, WelcomeActivity::class.java)
            intent.putExtra("args", b)
            // NEW_TASK together with CLEAR_TASK empties the back stack, so back never returns to
            // routing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            ActivityHelpers.overrideTransition(activity, 0, 0, false)
            activity.finish()
        } else {
            // We had a connection, extract the user's bike
            val bikeRenderer = state.user.bike
            // Checks run in order: missing bike, stolen, crashed, then home. A bike that is both
            // stolen and crashed therefore goes to find-my-bike.
            val bike = if (bikeRenderer != null) BikeRenderer(bikeRenderer) else null

            // Dispatch to the next screen
            if (bike == null) {
                // No bike yet, scan its QR code
                val b = QrCodeScannerActivity.Args(null)
                val intent = Intent(AppHolder.context, QrCodeScannerActivity::class.java)
                intent.putExtra("args", b)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinish(intent, activity)
            } else if (bike.isStolen.isTrue()) {
                // Bike has been marked as stolen, launch directly in find my bike state
                val viewModel = activity.viewModel.value as FindMyBikeViewModel

                // Navigation waits until this live data emits a state with data.
                // RoutingStateHandler then picks home or find-my-bike and finishes this activity.
                val data = liveDataWithContext(block = PreferenceFlowContinuation())

                // Observe the live data to route to the next screen
                val obsLen = 0
                // An empty observer array means the handler notifies no one and only navigates.
                val observers = arrayOfNulls<StateObserver?>(obsLen) as Array<StateObserver>
                LiveDataObserver.observe(
                    data,
                    activity,
                    RoutingStateHandler(observers, activity)
                )
            } else if (bike.isCrashed.isTrue()) {
                // Bike has crashed, launch the crash screen
                val a = CrashActivity.Args(null)
                val intent = Intent(AppHolder.context, CrashActivity::class.java)
                intent.putExtra("args", a)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinish(intent, activity)
            } else {
                // Default case is the main home screen
                val intent = Intent(AppHolder.context, HomeActivity::class.java)
                // Sets an explicit null "args", the same as the home launch in
                // RoutingStateHandler.
                intent.putExtra("args", null as Parcelable?)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                BleScanner.startActivityAndFinish(intent, activity)
            }
        }
    }
}
