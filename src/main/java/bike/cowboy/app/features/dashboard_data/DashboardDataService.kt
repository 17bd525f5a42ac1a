/*
 * Runs a foreground service that cannot be bound and collects dashboard data while a ride is in
 * progress. When its coroutine scope is supplied, it goes foreground with the in-ride notification
 * and launches a collector inside that scope. Each start command repeats startForeground with the
 * same id. The companion keeps one lazily built controller for this service class. It also offers
 * a helper that subscribes to the upload request registered in Koin and logs any errors.
 */
package bike.cowboy.app.features.dashboard_data

import android.content.Intent
import android.os.IBinder
import app.autounlock2.ForegroundServiceController
import app.core2.AppHolder
import app.dashboard7.DashboardProvider
import app.dashboard.data.DashboardDataCollector
import app.dashboard.data.DashboardProviderFactory
import app.flow.InRideNotification
import logging.Logger2
import bike.state.BikeStateRepository
import com.bumptech.glide.RxHelpers
import coroutines.CoroutineService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.qualifier.named

class DashboardDataService : CoroutineService() {

    companion object {
        val dashboardDataHandler by lazy {
            ForegroundServiceController(AppHolder.context, DashboardDataService::class.java)
        }

        /**
         * The returned Disposable is the caller's only handle for cancelling this subscription.
         */
        fun enqueueDashboardDataUpload(): Disposable =
            RxHelpers.subscribeSingleLoggingErrors(AppHolder.koin.get<Single<*>>(named("enqueueDashboardDataUploadRequest")), null)
    }

    /**
     * Resolved from Koin on first access, with synchronized initialisation so concurrent first
     * reads share one instance.
     */
    internal val injectedService: DashboardProvider by AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    internal val injectedRepository: BikeStateRepository by AppHolder.koin.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    internal val injectedNotification by lazy(DashboardProviderFactory.notification)


    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        Logger2.verbose("Dashboard Data Service Closed")
    }

    override fun onServiceScope(serviceScope: CoroutineScope) {
        // Both startForeground calls use id 9999, so a repeated call updates the same notification
        // rather than posting a second one.
        startForeground(9999, InRideNotification.notification)
        Logger2.info("Dashboard Data Service Started")
        dashboardDataHandler.onServiceDestroyed(this@DashboardDataService)

        // The collector runs in the service scope and is tied to that scope's lifetime, not to
        // individual start commands.
        serviceScope.launch(block = DashboardDataCollector(this@DashboardDataService, null))
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        val rideInfo = InRideNotification.rideState

        startForeground(9999, InRideNotification.notification)

        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY
    }
}
