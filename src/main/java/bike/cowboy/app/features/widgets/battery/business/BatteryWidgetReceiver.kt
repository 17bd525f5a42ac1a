/*
 * Receives the battery widget's lifecycle broadcasts and keeps WidgetBatteryWorker scheduled while
 * any battery widget is placed. onEnabled queues a periodic refresh plus an immediate
 * network-bound one and records an add event. onDisabled cancels the tagged work only once both
 * this provider and BatteryMiniWidgetReceiver have no widgets left. onDeleted records a delete
 * event, and size changes redraw every BatteryWidget instance. Each tagged request carries the
 * WidgetBatteryWorker tag, which the cancel relies on.
 */
package bike.cowboy.app.features.widgets.battery.business

import analytics.GroupBinding
import app.model.TrackRegistry
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import bike.cowboy.app.features.widgets.shared.StateWorker
import app.core2.AppHolder
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widgets.BatteryWidget

open class BatteryWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BatteryWidget()

    val widgetType = GroupBinding.BATTERY

    /**
     * This is read once per receiver instance, on first use in onEnabled. It serves as both the
     * repeat period and the initial delay.
     */
    private val interval: Duration by lazy { batteryPollFrequency }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // The launch is on AppHolder.scope so the suspending updateAll can run after this callback
        // returns. It redraws all placed instances, not only appWidgetId.
        AppHolder.scope.launch(Dispatchers.Default) {
            BatteryWidget().updateAll(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // GroupBinding.BATTERY is shared by both providers, so deletes from the mini widget report
        // the same type.
        val firstParam = "type" to widgetType.value
        // Each listener gets one event per call, not one per id: removing three widgets in one
        // broadcast still reports a single delete per listener.
        TrackRegistry.listeners.forEach { track ->
            track.trackEvent(
                "action.widgets.delete",
                firstParam
            )
        }
    }

    /**
     * Runs when the last widget of this provider goes away. Cancels every request carrying the
     * shared tag, unless a widget of the other battery provider is still placed.
     */
    override fun onDisabled(context: Context) = super.onDisabled(context).also {
        val widgets = AppWidgetManager.getInstance(context)
        // Both providers are checked because they share the tag. Disabling one while the other
        // still has widgets leaves the shared refresh running.
        if (listOf(BatteryWidgetReceiver::class.java, BatteryMiniWidgetReceiver::class.java)
                .all { widgets.getAppWidgetIds(ComponentName(context, it)).isEmpty() }) {
            // The untagged workaround request does not carry this tag, so it stays queued.
            StateWorker.manager.cancelAllWorkByTag("WidgetBatteryWorker")
        }
    }

    override fun onEnabled(context: Context) = super.onEnabled(context)
        .also {
            // Because interval is both the period and the initial delay, the first periodic run
            // comes one interval after enabling. The one-shot request below covers the immediate
            // refresh.
            val periodicParam = PeriodicWorkRequestBuilder<WidgetBatteryWorker>(interval)
                .addTag("WidgetBatteryWorker")
                .setInitialDelay(interval)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // REPLACE swaps out any existing periodic schedule, so enabling again restarts the
            // timer from now.
            StateWorker.manager.enqueueUniquePeriodicWork(
                "WidgetBatteryWorker-periodic",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicParam
            )

            val workParam = OneTimeWorkRequestBuilder<WidgetBatteryWorker>()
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
            // KEEP avoids queuing a second immediate refresh while one is already pending or
            // running.
            manager.enqueueUniqueWork("WidgetBatteryWorker", ExistingWorkPolicy.KEEP, workParam)
            val firstParam = "type" to widgetType.value
            TrackRegistry.listeners.forEach { track ->
                track.trackEvent(
                    "action.widgets.add",
                    firstParam
                )
            }
        }
}
