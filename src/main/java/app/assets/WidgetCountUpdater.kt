/*
 * Counts the placed battery and activity-trend widgets and reports the sum to every registered
 * tracker as a people property.
 */
package app.assets

import app.model.TrackRegistry
import app.widgets.compose.ActivityTrendWidget
import widgets.BatteryWidget

class WidgetCountUpdater {

    suspend fun update() {
        val batteryWidgetIds =
            WidgetWorkScheduler.manager.value.getGlanceIds(BatteryWidget::class.java).size
        val trendWidgetIds =
            WidgetWorkScheduler.manager.value.getGlanceIds(ActivityTrendWidget::class.java).size
        // For example, two battery widgets and one trend widget report 3. With none placed, 0 is
        // reported.
        val count = trendWidgetIds + batteryWidgetIds
        for (tracker in TrackRegistry.listeners) {
            tracker.setPeopleProperty(count, "device.widgets.home_screen_count")
        }
    }
}
