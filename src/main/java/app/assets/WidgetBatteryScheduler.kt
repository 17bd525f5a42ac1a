/*
 * Turns each battery value from a flow into WorkManager jobs for the battery widget worker. Each
 * emitted value is cast to Battery, and a one-time request that needs a connected network is built
 * for it. Two unique works are then enqueued with KEEP: a placeholder delayed by a year, then the
 * real request. While a job under either name is still pending, later emissions add nothing.
 */
package app.assets

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import bike.cowboy.app.features.widgets.battery.business.WidgetBatteryWorker
import bike.cowboy.app.features.widgets.shared.StateWorker
import bike.cowboy.corebusiness.battery.Battery
import java.time.Duration
import kotlinx.coroutines.flow.FlowCollector

internal object WidgetBatteryScheduler : FlowCollector<Any?> {
    const val WORK_TAG = "WidgetBatteryWorker"

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if the flow emits anything other than a Battery.
        val battery = value as Battery

        val request = OneTimeWorkRequestBuilder<WidgetBatteryWorker>()
            .addTag(WORK_TAG)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
        // The far-delayed "workaround" job is enqueued before the real one.
        StateWorker.manager.enqueueUniqueWork(
            "$WORK_TAG-workaround",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<WidgetBatteryWorker>()
                .setInitialDelay(Duration.ofDays(365))
                .build()
        )
        // With KEEP, a pending or running job under this name turns this call into a no-op, so a
        // burst of changes yields one job.
        StateWorker.manager.enqueueUniqueWork(
            WORK_TAG,
            ExistingWorkPolicy.KEEP,
            request.build()
        )
    }
}
