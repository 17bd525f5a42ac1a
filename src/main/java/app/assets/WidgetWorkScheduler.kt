/*
 * Enqueues refresh work for two widget workers, activity trend and battery, in one call. Each
 * block follows the same order. First comes a unique placeholder with a "-workaround" name and a
 * one-year delay. Then comes the real request, which needs a connected network, under its own
 * unique name, both with KEEP. The battery block reuses WidgetBatteryScheduler's tag as its unique
 * name, so it shares names with the jobs that scheduler enqueues and the two never queue
 * duplicates. The manager property resolves a Glance widget manager only when it is first read.
 */
package app.assets

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import bike.cowboy.app.features.widgets.activity_trend.business.ActivityTrendWorker
import bike.cowboy.app.features.widgets.battery.business.WidgetBatteryWorker
import bike.cowboy.app.features.widgets.shared.StateWorker
import java.time.Duration

internal object WidgetWorkScheduler {
    /**
     * Resolved once, on the first access of .value; the cast throws if NetworkInitializer returns
     * any other type.
     */
    val manager: Lazy<GlanceAppWidgetManager> = lazy { NetworkInitializer.widgetManager() as GlanceAppWidgetManager }

    fun enqueueAll() {
        //ActivityTrendWorker
        run {
            val request = OneTimeWorkRequestBuilder<ActivityTrendWorker>()
                .addTag("ActivityTrendWorker")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
            // The placeholder is enqueued before the real request, in the same order as
            // WidgetBatteryScheduler.
            StateWorker.manager.enqueueUniqueWork(
                "ActivityTrendWorker-workaround",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<ActivityTrendWorker>()
                    .setInitialDelay(Duration.ofDays(365))
                    .build()
            )
            StateWorker.manager.enqueueUniqueWork(
                "ActivityTrendWorker",
                ExistingWorkPolicy.KEEP,
                request.build()
            )
        }
        //WidgetBatteryWorker
        run {
            val request = OneTimeWorkRequestBuilder<WidgetBatteryWorker>()
                .addTag(WidgetBatteryScheduler.WORK_TAG)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
            StateWorker.manager.enqueueUniqueWork(
                "${WidgetBatteryScheduler.WORK_TAG}-workaround",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<WidgetBatteryWorker>()
                    .setInitialDelay(Duration.ofDays(365))
                    .build()
            )
            // If WidgetBatteryScheduler already queued this name and that job is still pending,
            // KEEP drops this request.
            StateWorker.manager.enqueueUniqueWork(
                WidgetBatteryScheduler.WORK_TAG,
                ExistingWorkPolicy.KEEP,
                request.build()
            )
        }
    }
}
