/*
 * Companion-device service that keeps two Rx subscriptions alive while a paired device is in range
 * and drops them when it leaves. Device appearance and each start command both go through
 * startMonitoring, which checks the Bluetooth permission and then replaces the scan and status
 * subscriptions. Device disappearance and onDestroy dispose those subscriptions and cancel the
 * notification posted under the shared id.
 */
package bike.cowboy.app.features.dashboard_data

import app.adapters2.MultiAdapter
import android.app.NotificationManager
import android.content.Intent
import bike.state.BikeStateRepository
import app.ble.BleClient
import permissions.BluetoothPermissions
import com.bumptech.glide.H
import com.bumptech.glide.I
import app.dashboard.data.DashboardProviderFactory
import app.dashboard.data.NearbyServiceInit
import app.companion2.AbstractCompanionService
import logging.Logger2 as Logger
import org.koin.android.ext.android.inject
import bike.sync.BikeStreams
import app.adapters.TaggedWrapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class NearbyService : AbstractCompanionService() {

    private val repository by inject<BleClient>()

    val bikeDataSource by inject<BikeStateRepository>()

    override fun handleDeviceAppeared(address: String) {
        Logger.log("Companion Device Velora in proximity", "Bluetooth")
        startMonitoring()
    }

    /**
     * This only stops the work and leaves the service alive, so a later appearance or start
     * command can subscribe again.
     */
    override fun handleDeviceDisappeared(address: String) {
        notificationManager.cancel(NOTIFICATION_ID)
        scanDisposable?.dispose()
        statusDisposable?.dispose()
        pairDisposable?.dispose()
    }

    private val notificationManager by lazy { NearbyServiceInit(this, 1)() as NotificationManager }
    private val nearbyObservable by lazy(DashboardProviderFactory.userFlowFactory)
    val nearbyRequest = lazy(DashboardProviderFactory.startSingleProvider)
    private var scanDisposable: Disposable? = null
    private var statusDisposable: Disposable? = null
    private var pairDisposable: Disposable? = null

    /**
     * Without the permission, nothing new is subscribed and any existing subscriptions are left
     * running.
     */
    fun startMonitoring() {
        if (BluetoothPermissions.hasPermission(BluetoothPermissions.bluetoothPermission)) {
            // Disposing before reassigning means repeated calls, such as two start commands, still
            // leave one subscription of each kind.
            scanDisposable?.dispose()
            statusDisposable?.dispose()
            scanDisposable =
                nearbyObservable
                    .switchMapSingle { TaggedWrapper(this, 10).apply(it) as Single<Any> }
                    .I(null)

            statusDisposable =
                BikeStreams
                    .observeBikes()
                    .switchMapCompletable(MultiAdapter(this, 11))
                    .H(NearbyServiceInit(this, 0))
        }
    }

    override fun onDestroy() {
        scanDisposable?.dispose()
        statusDisposable?.dispose()
        super.onDestroy()
        notificationManager.cancel(NOTIFICATION_ID)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        startMonitoring()
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * This id has the same value as NearbyServiceCompat's NOTIFICATION_ID.
         */
        private const val NOTIFICATION_ID = 3434
    }
}
