/*
 * Handles a tap on the battery widget through the LockBackend contract. In debug builds it queues
 * a network-bound one-shot WidgetBatteryWorker run under the same unique names and tag that
 * BatteryWidgetReceiver uses, so the widget data is reloaded. In other builds it opens
 * HomeActivity instead.
 */
package bike.cowboy.app.features.widgets.battery

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import bike.cowboy.app.features.home.HomeActivity
import bike.cowboy.app.features.widgets.battery.business.WidgetBatteryWorker
import bike.cowboy.app.features.widgets.shared.StateWorker
import app.bootstrap.BuildInfo
import app.core2.AppHolder
import java.time.Duration
import widgetaction.LockBackend

class BatteryActionCallback : LockBackend {

    override fun performAction(context: Context) {
        // BuildInfo is fetched from Koin on every tap, so the branch follows whatever instance the
        // container currently holds.
        if (AppHolder.koin.get<BuildInfo>().isDebugBuild) {
            val workerIOT = OneTimeWorkRequestBuilder<WidgetBatteryWorker>()
                .addTag("WidgetBatteryWorker")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            val manager = StateWorker.manager
            // Placeholder work delayed by a year, enqueued ahead of the refresh request
            manager.enqueueUniqueWork(
                "WidgetBatteryWorker-workaround",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<WidgetBatteryWorker>()
                    .setInitialDelay(Duration.ofDays(365))
                    .build()
            )
            // KEEP makes a tap do nothing new while a request named WidgetBatteryWorker is still
            // pending or running, for example one queued by onEnabled.
            manager.enqueueUniqueWork("WidgetBatteryWorker", ExistingWorkPolicy.KEEP, workerIOT)
        } else {
            val intent = Intent(AppHolder.context, HomeActivity::class.java).apply {
                // The cast to Parcelable? selects the Parcelable overload of putExtra, so the args
                // extra is present with a null value.
                putExtra("args", null as Parcelable?)

                // NEW_TASK is needed when context is not an Activity. CLEAR_TASK drops the
                // existing task stack so HomeActivity becomes its root.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
