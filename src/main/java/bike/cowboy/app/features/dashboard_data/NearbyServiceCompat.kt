/*
 * Foreground service that sets up its subscriptions once, in onCreate, rather than on every start.
 * onCreate goes foreground, calls the shared controller, then subscribes to a nearby stream and to
 * the first bike's status. onStartCommand only re-posts the foreground notification and calls the
 * controller again. onDestroy cancels the notification and disposes both subscriptions, and
 * binding is refused.
 */
package bike.cowboy.app.features.dashboard_data

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.ble.BleClient
import com.bumptech.glide.H
import com.bumptech.glide.I
import si.ConfigHolder
import app.dashboard.data.DashboardProviderFactory
import app.lambda.DispatchLambda
import app.autounlock2.ForegroundServiceController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import app.flow.InRideNotification
import bike.sync.BikeStreams
import app.adapters.TaggedWrapper

@Suppress("unused")
class NearbyServiceCompat : Service() {

    private val notificationManager by lazy { DispatchLambda(this, 19)() as NotificationManager }
    private val nearbyObservable by lazy(DashboardProviderFactory.userFlowFallback)
    val idleObservable by lazy(DashboardProviderFactory.startSingleFallback)
    val connectionManager = inject<BleClient>()
    private var statusDisposable: Disposable? = null
    private var nearbyDisposable: Disposable? = null

    companion object {
        private const val NOTIFICATION_ID = 3434

        /**
         * Without a distinct JVM name, this private property's generated getter would clash with
         * the public getComponentHolder below.
         */
        @get:JvmName("componentHolderValue")
        private val componentHolder by lazy(DashboardProviderFactory.nearbyServiceFactory)

        /**
         * This throws ClassCastException if the factory produces anything other than a
         * ForegroundServiceController.
         */
        fun getComponentHolder(): ForegroundServiceController {
            return componentHolder as ForegroundServiceController
        }
    }

    /**
     * Returning null means clients can only start this service and never bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The service goes foreground before any stream work begins.
        startForeground(9999, InRideNotification.notification)

        NearbyServiceCompat.getComponentHolder().onServiceDestroyed(this)

        nearbyDisposable?.dispose()
        nearbyDisposable =
            nearbyObservable
                .switchMapSingle { ConfigHolder(this, 11).apply(it) as Single<Any> }
                .I(null)

        statusDisposable?.dispose()
        statusDisposable =
            BikeStreams
                .firstBike()
                .flatMapCompletable { TaggedWrapper(this, 11).apply(it) as Completable }
                .H(DashboardProviderFactory.unitProvider)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        val notification = InRideNotification.notification
        startForeground(NOTIFICATION_ID, notification)
        // Each start, also one while the service runs, ends the controller's pending start.
        NearbyServiceCompat.getComponentHolder().onServiceDestroyed(this)
        // After a process kill, the system will not recreate this service until something starts
        // it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the reverse of NearbyService's order, with the notification cancelled before the
        // subscriptions are disposed.
        notificationManager.cancel(NOTIFICATION_ID)
        nearbyDisposable?.dispose()
        statusDisposable?.dispose()
    }
}
