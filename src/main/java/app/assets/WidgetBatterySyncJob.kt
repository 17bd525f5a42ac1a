/*
 * Collects battery changes and passes each one to WidgetBatteryScheduler, suspending until that
 * flow ends.
 */
package app.assets

import app.battery3.BatteryUpdater

internal object WidgetBatterySyncJob {
    suspend fun run() {
        BatteryUpdater.listenBatteryChanges().collect(
            WidgetBatteryScheduler
        )
    }
}
