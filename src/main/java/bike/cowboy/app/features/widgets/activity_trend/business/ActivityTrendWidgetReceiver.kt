/*
 * Schedules and cancels the background refreshes that feed the activity trend widget, and reports
 * widget additions and removals to analytics. When the first instance is placed, onEnabled queues
 * an hourly periodic ActivityTrendWorker, a year-delayed placeholder and an immediate one-time
 * refresh, all through the shared StateWorker manager and all but the placeholder requiring a
 * network connection. onDisabled cancels the one-time refresh by its unique name, and onDeleted
 * only records a removal event.
 */
package bike.cowboy.app.features.widgets.activity_trend.business

import analytics.GroupBinding
import app.model.TrackRegistry
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import bike.cowboy.app.features.widgets.shared.StateWorker
import java.time.Duration
import app.widgets.compose.ActivityTrendWidget

class ActivityTrendWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = ActivityTrendWidget()
    private val widgetType = GroupBinding.TREND
    /**
     * One hour serves both as the period and as the initial delay, so the first periodic run comes
     * an hour after enabling; the one-time request below covers the gap.
     */
    private val interval by lazy { Duration.ofHours(1) }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val job =
            PeriodicWorkRequestBuilder<ActivityTrendWorker>(interval)
                .addTag("ActivityTrendWorker")
                .setInitialDelay(interval)
                .setConstraints(constraints)
                .build()

        val stateWorkManager = StateWorker.manager

        // KEEP leaves an already scheduled periodic job untouched, so re-enabling does not reset
        // its timing.
        stateWorkManager
            .enqueueUniquePeriodicWork(
                "ActivityTrendWorker-periodic",
                ExistingPeriodicWorkPolicy.KEEP,
                job,
            )

        val workRequest =
            OneTimeWorkRequestBuilder<ActivityTrendWorker>()
                .addTag("ActivityTrendWorker")
                .setConstraints(constraints)
                .build()

        //create one time workaround
        val workaround =
            OneTimeWorkRequestBuilder<ActivityTrendWorker>()
                .setInitialDelay(Duration.ofDays(365))
                .build()

        stateWorkManager.enqueueUniqueWork(
            "ActivityTrendWorker-workaround",
            ExistingWorkPolicy.KEEP,
            workaround,
        )
        stateWorkManager
            .enqueueUniqueWork(
                "ActivityTrendWorker",
                ExistingWorkPolicy.KEEP,
                workRequest,
            )
        val analyticsListeners = TrackRegistry.listeners
        // Each registered listener receives the same event with the widget type's value under
        // "type".
        for (analyticsListener in analyticsListeners) {
            analyticsListener.track(
                "action.widgets.add",
                "type" to widgetType.value,
            )
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val stateWorkManager = StateWorker.manager
        stateWorkManager.cancelUniqueWork("ActivityTrendWorker")
    }

    override fun onDeleted(
        context: Context,
        appWidgetIds: IntArray,
    ) {
        super.onDeleted(context, appWidgetIds)
        val analyticsListeners = TrackRegistry.listeners
        // One delete event is sent per call and listener, however many ids appWidgetIds holds.
        for (analyticsListener in analyticsListeners) {
            analyticsListener.track(
                "action.widgets.delete",
                "type" to widgetType.value,
            )
        }
    }
}
